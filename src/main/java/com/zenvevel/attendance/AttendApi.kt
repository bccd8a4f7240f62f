/*
 * Declares the Retrofit endpoints for attendance: punch settings and uploads, punch records, leave
 * requests with editing and approval, monthly attendance, and staff duty lists. Every call is a
 * POST to the same HZXS path, and the op query parameter selects the server operation. The body is
 * the given request object, serialized by whatever converter the Retrofit instance is configured
 * with. Each method returns an RxJava Observable of NetResponse, so no request goes out until a
 * caller subscribes. Query calls wrap their rows in NetListExt, while upload, update and approval
 * calls leave the payload typed as Any.
 */
package com.zenvevel.attendance

import com.zenvevel.attendance.entity.AttendE
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.entity.QueryStaffDutyListDetailE
import com.zenvevel.attendance.entity.QueryStaffDutyListTableE
import com.zenvevel.attendance.entity.QueryStaffDutyMobileListE
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.attendance.request.RLeaveApproval
import com.zenvevel.attendance.request.RPunch
import com.zenvevel.attendance.request.RPunchAdd
import com.zenvevel.attendance.request.RPunchSet
import com.zenvevel.attendance.request.RQueryStaffDutyMobileList
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface AttendApi {

    @POST("HZXS?op=QueryWorkerAppAttendConfig")
    fun queryWorkerAppAttendConfig(@Body r: RPunchSet): Observable<NetResponse<NetListExt<PunchSetE>>>

    @POST("HZXS?op=UploadWorkerAppAttend")
    fun uploadWorkerAppAttend(@Body r: RPunchAdd): Observable<NetResponse<Any>>

    @POST("HZXS?op=QueryWorkerAttend")
    fun queryWorkerAttend(@Body r: RPunch): Observable<NetResponse<NetListExt<PunchE>>>

    @POST("HZXS?op=QueryWorkerLeave")
    fun queryWorkerLeave(@Body r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>>

    @POST("HZXS?op=UploadWorkerLeave")
    fun uploadWorkerLeave(@Body r: RLeaveAdd): Observable<NetResponse<Any>>

    /**
     * Takes the same RLeaveAdd body as uploadWorkerLeave; only the op value tells the server to
     * update an existing leave rather than create one.
     */
    @POST("HZXS?op=UpdateWorkerLeave")
    fun updateWorkerLeave(@Body r: RLeaveAdd): Observable<NetResponse<Any>>

    /**
     * The Kotlin name differs from the op value ExamWorkerLeave, so search by the op string when
     * matching server-side operations.
     */
    @POST("HZXS?op=ExamWorkerLeave")
    fun approvalLeave(@Body r: RLeaveApproval): Observable<NetResponse<Any>>

    @POST("HZXS?op=QueryAccountMonthAttend")
    fun queryAccountMonthAttend(@Body r: RAttend): Observable<NetResponse<NetListExt<AttendE>>>


    /**
     * The three staff duty queries share RQueryStaffDutyMobileList as their body and differ only
     * in the op value and in the row type parsed from the response.
     */
    @POST("HZXS?op=QueryStaffDutyMobileList")
    fun queryStaffDutyMobileList(@Body r: RQueryStaffDutyMobileList): Observable<NetResponse<NetListExt<QueryStaffDutyMobileListE>>>

    @POST("HZXS?op=QueryStaffDutyListTable")
    fun queryStaffDutyListTable(@Body r: RQueryStaffDutyMobileList): Observable<NetResponse<NetListExt<QueryStaffDutyListTableE>>>

    @POST("HZXS?op=QueryStaffDutyListDetail")
    fun queryStaffDutyListDetail(@Body r: RQueryStaffDutyMobileList): Observable<NetResponse<NetListExt<QueryStaffDutyListDetailE>>>
}
