package com.zenvevel.safe

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.CommunicationE
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.EduMonthlyStatisticsE
import com.zenvevel.safe.entity.EducationAndInspectionE
import com.zenvevel.safe.entity.HiddenDangerE
import com.zenvevel.safe.entity.InspectionLocateE
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.entity.QueryOrganTreeE
import com.zenvevel.safe.entity.QueryYsyVideoListE
import com.zenvevel.safe.entity.QueryYsyVideoOrganE
import com.zenvevel.safe.entity.RectificationDetailE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.entity.RectificationLocateE
import com.zenvevel.safe.entity.VideoOrgE
import com.zenvevel.safe.entity.YsyE
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.REduMonthlyStatistics
import com.zenvevel.safe.request.RInspection
import com.zenvevel.safe.request.RInspectionAdd
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryLocate
import com.zenvevel.safe.request.RQueryOrganTree
import com.zenvevel.safe.request.RQueryYsyVideoList
import com.zenvevel.safe.request.RQueryYsyVideoOrgan
import com.zenvevel.safe.request.RRectification
import com.zenvevel.safe.request.RRectificationAdd
import com.zenvevel.safe.request.RRectificationDetailList
import com.zenvevel.safe.request.RRectificationReject
import com.zenvevel.safe.request.RRectificationReply
import com.zenvevel.safe.request.RSafeAssessment
import com.zenvevel.safe.request.RSafeCommunication
import com.zenvevel.safe.request.RSafePreEducation
import com.zenvevel.safe.request.RToken
import com.zenvevel.safe.request.RUploadPreEducation
import com.zenvevel.safe.request.RVideo
import com.zenvevel.safe.request.RVideoOrg
import com.zenvevel.safe.request.RVideoTop
import com.zenvevel.safe2.request.REducationAndInspection
import com.zenvevel.safe2.request.REducationAndInspectionAdd

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Every call posts to the same HZXS path relative to the configured base URL and picks the
 * operation with the op query parameter. Each method returns a cold Observable, so nothing is sent
 * until it is subscribed.
 */
interface SafeApi {

    /**
     * Query endpoints wrap rows in NetResponse<NetListExt<...>>. Upload, update and deny endpoints
     * declare NetResponse<Any>, so callers get the response envelope but no typed payload.
     */
    @POST("HZXS?op=QuerySafeSmartCapture")
    fun querySafeSmartCapture(@Body r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>

    /**
     * Shares the RQueryLocate request type with the rectification position query below, so a field
     * added for one is also sent by the other.
     */
    @POST("HZXS?op=QuerySafeDailyInspectionPosition")
    fun querySafeDailyInspectionPosition(@Body r: RQueryLocate): Observable<NetResponse<NetListExt<InspectionLocateE>>>

    @POST("HZXS?op=QuerySafeRectifyPosition")//隐患定位查询接口
    fun querySafeRectifyPosition(@Body r: RQueryLocate): Observable<NetResponse<NetListExt<RectificationLocateE>>>

    //得到隐患列表
    @POST("HZXS?op=QuerySafeTroubleList")
    fun querySafeTroubleList(@Body r: RDanger): Observable<NetResponse<NetListExt<HiddenDangerE>>>

    /**
     *整改部分接口
     */
    //查询整改
    @POST("HZXS?op=QuerySafeRectify")
    fun querySafeRectify(@Body r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>

    //查询整改反馈
    @POST("HZXS?op=QuerySafeRectifyReply")
    fun querySafeRectifyReply(@Body r: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>>

    //整改上报
    @POST("HZXS?op=UploadSafeRectify")
    fun uploadSafeRectify(@Body r: RRectificationAdd): Observable<NetResponse<Any>>

    //整改修改
    @POST("HZXS?op=UpdateSafeRectify")
    fun updateSafeRectify(@Body r: RRectificationAdd): Observable<NetResponse<Any>>

    //整改反馈
    @POST("HZXS?op=UploadSafeRectifyReply")
    fun uploadSafeRectifyReply(@Body r: RRectificationReply): Observable<NetResponse<Any>>
    //消息驳回
    @POST("HZXS?op=DenySafeRectifyReply")
    fun denySafeRectifyReply(@Body r: RRectificationReject): Observable<NetResponse<Any>>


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

    //------------------------------------日常------------------------------------------------


    //查询日常检查列表
    @POST("HZXS?op=QuerySafeDailyInspection")
    fun querySafeDailyInspection(@Body r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>>

    //日常上报
    @POST("HZXS?op=UploadSafeDailyInspection")
    fun uploadSafeDailyInspection(@Body r: RInspectionAdd): Observable<NetResponse<Any>>


    //查询安全教育列表
    @POST("HZXS?op=QuerySafeEducation")
    fun querySafeEducation(@Body rPre: RSafePreEducation): Observable<NetResponse<NetListExt<PreEducationE>>>

    //上传安全教育
    @POST("HZXS?op=UploadSafeEducation")
    fun uploadSafeEducation(@Body r: RUploadPreEducation): Observable<NetResponse<Any>>

    //查询安全教育考试列表
    @POST("HZXS?op=QuerySafeExamine")
    fun querySafeExamine(@Body r: RSafeAssessment): Observable<NetResponse<NetListExt<AssessmentE>>>

    //查询沟通联络列表
    @POST("HZXS?op=QuerySafeCommunicate")
    fun querySafeCommunicate(@Body r: RSafeCommunication): Observable<NetResponse<NetListExt<CommunicationE>>>

    //教育统计查询
    @POST("HZXS?op=QuerySafeEducationAndInspection")
    fun querySafeEducationAndInspection(@Body r: REducationAndInspection): Observable<NetResponse<NetListExt<EducationAndInspectionE>>>

    //教育统计添加
    @POST("HZXS?op=FineSafeEducationAndInspection")
    fun uploadSafeEducationAndInspection(@Body r: REducationAndInspectionAdd): Observable<NetResponse<Any>>

    //教育月度统计列表
    @POST("HZXS?op=QuerySafeEducationMonthStat")
    fun querySafeEducationMonthStat(@Body r: REduMonthlyStatistics): Observable<NetResponse<NetListExt<EduMonthlyStatisticsE>>>

    /**
     * 萤石云请求
     */
    @POST("HZXS?op=QueryYsyToken")
    fun queryYsyToken(@Body r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>>

    /**
     * The two queryYsyVideoOrgan overloads below post to the same op and differ only in their
     * request and result types. Kotlin picks one by the static type of the argument, so passing
     * the wrong request class silently selects the other result mapping.
     */
    @POST("HZXS?op=QueryYsyVideo")
    fun queryYsyVideo(@Body r: RVideo): Observable<NetResponse<NetListExt<MonitorE>>>
    //巡视云查询视频
    @POST("HZXS?op=QueryYsyVideoOrgan")
    fun queryYsyVideoOrgan(@Body r: RVideoOrg): Observable<NetResponse<NetListExt<VideoOrgE>>>

    //巡视云查询视频列表
    @POST("HZXS?op=QueryYsyVideoList")
    fun queryYsyVideoList(@Body r: RQueryYsyVideoList): Observable<NetResponse<NetListExt<QueryYsyVideoListE>>>

    //巡视云查询视频机构
    @POST("HZXS?op=QueryYsyVideoOrgan")
    fun queryYsyVideoOrgan(@Body r: RQueryYsyVideoOrgan): Observable<NetResponse<NetListExt<QueryYsyVideoOrganE>>>

    /**
     * Flat organ query, as opposed to the nested structure requested through queryOrganTree above.
     */
    @POST("HZXS?op=QueryOrgan")
    fun queryOrgan(@Body r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>


    /**
     * Declares no typed payload. The new order is seen only when the video list is queried again.
     */
    @POST("HZXS?op=UpdateYsyVideoOrder")
    fun updateYsyVideoOrder(@Body r: RVideoTop): Observable<NetResponse<Any>>

    @FormUrlEncoded
    @POST
    fun control(@Url url: String, @FieldMap params: Map<String, Any>): Observable<YsyE>

}
