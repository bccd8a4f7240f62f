/*
 * Declares two Retrofit POST endpoints for environmental data. Each sends its request object as
 * the body and emits the reply as an RxJava Observable of a NetResponse wrapping a NetListExt
 * list.
 */
package com.zenvevel.environment

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.environment.entity.QueryEnvironmentalLastE
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalE
import com.zenvevel.environment.request.RQueryEnvironmentalLast
import com.zenvevel.environment.request.RQueryProtectionEnvironmental

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both calls use the same HZXS path and differ only in the op query value and in their request and
 * item types.
 */
interface EnvironmentApi {
    /**
     * 最新成果与信息
     */
     @POST("HZXS?op=QueryProtectionEnvironmentalLast")
    fun queryEnvironmentalLast(@Body request: RQueryEnvironmentalLast?): Observable<NetResponse<NetListExt<QueryEnvironmentalLastE>>>

    /**
     * 常规数据
     */
    @POST("HZXS?op=QueryProtectionEnvironmental")
    fun queryProtectionEnvironmental(@Body request: RQueryProtectionEnvironmental?): Observable<NetResponse<NetListExt<QueryProtectionEnvironmentalE>>>

}
