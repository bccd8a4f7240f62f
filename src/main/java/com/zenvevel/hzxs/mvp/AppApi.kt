/*
 * Declares a Retrofit service whose methods each POST a request object as the body to the same
 * HZXS endpoint, and the op query parameter picks the server operation. Every reply is typed as an
 * RxJava Observable of NetResponse wrapping a NetListExt of the result type. The model classes get
 * this interface from the repository manager and call one method per request. With Retrofit's
 * RxJava adapter, nothing is sent until the returned Observable is subscribed to.
 */
package com.zenvevel.hzxs.mvp

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.BridgeUnitE
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.hzxs.entity.AddProjectInfoBody
import com.zenvevel.hzxs.entity.EditProjectInfoBody
import com.zenvevel.hzxs.entity.MonitorTokenE
import com.zenvevel.hzxs.entity.ProgressParentE
import com.zenvevel.hzxs.entity.ProjectBody
import com.zenvevel.hzxs.entity.ProjectInfoSummaryBody
import com.zenvevel.hzxs.entity.ProjectInfoSummaryEntity
import com.zenvevel.hzxs.entity.QueryAllUnitBody
import com.zenvevel.hzxs.entity.QueryAllUnitEntity
import com.zenvevel.hzxs.entity.StaffDutyRationE
import com.zenvevel.hzxs.request.RDevice
import com.zenvevel.hzxs.request.RPerson
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.hzxs.request.RStaffDutyRation
import com.zenvevel.hzxs.request.RToken

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface AppApi {
    @POST("HZXS?op=QueryProgressRateSummary")
    fun queryProgressRateSummary(@Body r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>

    /**
     * The op is QueryOrganAccount even though the method is named queryAccount. Items are typed
     * Any, so callers must read the response shape themselves.
     */
    @POST("HZXS?op=QueryOrganAccount")
    fun queryAccount(@Body r: RPerson): Observable<NetResponse<NetListExt<Any>>>

    @POST("HZXS?op=QueryStaffDutyRation")
    fun queryStaffDutyRation(@Body r: RStaffDutyRation): Observable<NetResponse<NetListExt<StaffDutyRationE>>>

    /**
     * The Kotlin name differs from the op QueryProjectInfoProject.
     * MainModel.queryProjectInfoProject also routes here.
     */
    @POST("HZXS?op=QueryProjectInfoProject")
    fun queryProjectList(@Body r: ProjectBody): Observable<NetResponse<NetListExt<ProjectEntity>>>

    @POST("HZXS?op=QueryAllUnitProjectInfo")
    fun queryAllUnitProjectInfo(@Body r: QueryAllUnitBody): Observable<NetResponse<NetListExt<QueryAllUnitEntity>>>

    @POST("HZXS?op=QueryProjectInfoSummary")
    fun queryProjectInfoSummary(@Body r: ProjectInfoSummaryBody): Observable<NetResponse<NetListExt<ProjectInfoSummaryEntity>>>

    /**
     * Creates a project record. The Any-typed list means callers only look at the overall
     * response, not at typed items.
     */
    @POST("HZXS?op=UploadProjectInfoProject")
    fun uploadProjectInfoProject(@Body r: AddProjectInfoBody): Observable<NetResponse<NetListExt<Any>>>

    /**
     * Same reply shape as the upload, but it takes the separate edit body type.
     */
    @POST("HZXS?op=UpdateProjectInfoProject")
    fun updateProjectInfoProject(@Body r: EditProjectInfoBody): Observable<NetResponse<NetListExt<Any>>>

    @POST("HZXS?op=QueryEquipmentDevice")
    fun queryEquipmentDevice(@Body r: RDevice): Observable<NetResponse<NetListExt<Any>>>

    /**
     * The list carries MonitorTokenE items built from an RToken request.
     */
    @POST("HZXS?op=QueryYsyToken")
    fun queryYsyToken(@Body r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>>

    @POST("HZXS?op=QueryProjectInfoBridgeUnit")
    fun queryProjectInfoBridgeUnit(@Body r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>>
}
