/*
 * Declares the Retrofit call that posts a news query and gets back one page of news items, wrapped
 * in the server's response envelope, as an Observable.
 */
package com.zenvevel.dynamic

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.request.RQueryArticleNews

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface DynamicApi {

    @POST("HZXS?op=QueryArticleNews")
    fun queryArticleNews(@Body request: RQueryArticleNews): Observable<NetResponse<NetListExt<DynamicE>>>
}
