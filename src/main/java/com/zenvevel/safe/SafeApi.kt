/*
 * Declares a Retrofit service in which every call is a POST to the same HZXS path, with the server
 * operation chosen by the op query value and the request object sent as the body. Each method
 * returns an RxJava Observable that carries out the call when subscribed and emits the parsed
 * NetResponse. Four ops are declared twice as Kotlin overloads with different request types, so
 * the static type of the argument decides which body shape reaches the same endpoint.
 */
package com.zenvevel.safe

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.QueryOrganTreeE
import com.zenvevel.safe.entity.QuerySafeHistoryE
import com.zenvevel.safe.entity.QueryYsyVideoListE
import com.zenvevel.safe.entity.TroubleProblemE
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.zenvevel.safe.request.RAddTroubleDanger
import com.zenvevel.safe.request.RAddTroubleReply
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryOrganTree
import com.zenvevel.safe.request.RQuerySafeHistory
import com.zenvevel.safe.request.RQueryYsyVideoList
import com.zenvevel.safe.request.RTroubleProblem
import com.zenvevel.safe.request.RVideoTop

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations, so the op string in each path must
 * match the server operation name exactly; any change to it sends the body to a different
 * operation.
 */
interface SafeApi {

    /**
     * Query endpoints wrap rows in NetResponse<NetListExt<...>>. Upload and update endpoints
     * declare NetResponse<Any>, so callers get the response envelope but no typed payload.
     */
    @POST("HZXS?op=QuerySafeSmartCapture")
    fun querySafeSmartCapture(@Body r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>

    /**
     * 查询机构接口
     */
    @POST("HZXS?op=QueryOrganTree")
    fun queryOrganTree(@Body r: RQueryOrganTree): Observable<NetResponse<NetListExt<QueryOrganTreeE>>>


    /**
     * 抓拍定责
     */
    @POST("HZXS?op=FineSafeSmartCapture")
    fun fineSafeSmartCapture(@Body r: RCaptureFk): Observable<NetResponse<Any>>


    /**
     * 查询领导重大事故识别结果
     */
    @POST("HZXS?op=QuerySafeTrouble")
    fun querySafeTrouble(@Body r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>>



    /**
     * 添加领导重大隐患
     */
    @POST("HZXS?op=UploadSafeTrouble")
    fun uploadSafeTrouble(@Body r: RAddDanger): Observable<NetResponse<Any>>


    /**
     * 修改领导重大隐患
     */
    @POST("HZXS?op=UpdateSafeTrouble")
    fun updateSafeTrouble(@Body r: RAddDanger): Observable<NetResponse<Any>>


    /**
     * 添加领导重大隐患处理
     */
    @POST("HZXS?op=UploadSafeTroubleRectify")
    fun uploadSafeTroubleRectify(@Body r: RAddDangerReply): Observable<NetResponse<Any>>


    /**
     * 修改领导重大隐患处理
     */
    @POST("HZXS?op=UpdateSafeTroubleRectify")
    fun updateSafeTroubleRectify(@Body r: RAddDangerReply): Observable<NetResponse<Any>>

    // The same four ops with the requests of the screen with problem rows
    @POST("HZXS?op=UploadSafeTrouble")
    fun uploadSafeTrouble(@Body r: RAddTroubleDanger): Observable<NetResponse<Any>>

    /**
     * Overload resolution picks this method over the RAddDanger one when the argument is an
     * RAddTroubleDanger; the URL is identical, so only the serialized body differs.
     */
    @POST("HZXS?op=UpdateSafeTrouble")
    fun updateSafeTrouble(@Body r: RAddTroubleDanger): Observable<NetResponse<Any>>

    /**
     * Chosen when the argument is an RAddTroubleReply rather than an RAddDangerReply; it posts to
     * the same op as the overload above.
     */
    @POST("HZXS?op=UploadSafeTroubleRectify")
    fun uploadSafeTroubleRectify(@Body r: RAddTroubleReply): Observable<NetResponse<Any>>

    /**
     * Same op as the RAddDangerReply version; the argument's type alone decides which overload
     * runs.
     */
    @POST("HZXS?op=UpdateSafeTroubleRectify")
    fun updateSafeTroubleRectify(@Body r: RAddTroubleReply): Observable<NetResponse<Any>>

    //查询隐患具体问题
    @POST("HZXS?op=QuerySafeTroubleProblem")
    fun querySafeTroubleProblem(@Body r: RTroubleProblem): Observable<NetResponse<NetListExt<TroubleProblemE>>>

    //查询历史检查单位
    @POST("HZXS?op=QuerySafeHistory")
    fun querySafeHistory(@Body r: RQuerySafeHistory): Observable<NetResponse<NetListExt<QuerySafeHistoryE>>>

    //巡视云查询视频列表
    @POST("HZXS?op=QueryYsyVideoList")
    fun queryYsyVideoList(@Body r: RQueryYsyVideoList): Observable<NetResponse<NetListExt<QueryYsyVideoListE>>>

    /**
     * Posts to QueryOrgan, not QueryOrganTree, and yields OrganE rows in the list wrapper rather
     * than tree rows.
     */
    @POST("HZXS?op=QueryOrgan")
    fun queryOrgan(@Body r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>


    /**
     * This call returns no list, so rows already fetched through queryYsyVideoList keep their old
     * order until they are queried again.
     */
    @POST("HZXS?op=UpdateYsyVideoOrder")
    fun updateYsyVideoOrder(@Body r: RVideoTop): Observable<NetResponse<Any>>

}
