/*
 * Declares the message centre's server calls: counts per category, the message types under a
 * category, one page of messages, and deleting or updating messages. Each call posts its request
 * object as the body to the same HZXS path and picks the operation by the op query value.
 */
package com.zenvevel.msgcenter

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation
import com.zenvevel.msgcenter.request.RUpdateMsg

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface MsgApi {

    @POST("HZXS?op=QueryMessageMsgRelationTypeStat")
    fun queryMessageMsgRelationTypeStat(@Body request: RQueryMsg): Observable<NetResponse<NetListExt<MsgHomeE>>>

    @POST("HZXS?op=QueryModuleRelation")
    fun queryRelation(@Body request: RModuleRelation): Observable<NetResponse<NetListExt<ModuleRelationE>>>

    @POST("HZXS?op=QueryMessageMsg")
    fun queryMessageMsg(@Body request: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>

    /**
     * Delete and update carry untyped data; callers rely only on the call succeeding.
     */
    @POST("HZXS?op=DelMessageMsg")
    fun delMessageMsg(@Body request: RDelMsg): Observable<NetResponse<Any>>

    @POST("HZXS?op=UpdateMessageMsg")
    fun updateMessageMsg(@Body request: RUpdateMsg): Observable<NetResponse<Any>>
}
