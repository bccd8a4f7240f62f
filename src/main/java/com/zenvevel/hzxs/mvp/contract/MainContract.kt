/*
 * Contract for the main screen. The Model exposes eight queries covering progress, accounts, staff
 * duty, projects, units, version and monitor tokens, and the View exposes six update callbacks.
 * Some types differ between the two sides. The Model returns ProgressParentE and
 * QueryAllUnitEntity, while the View takes ProgressE, QueryUnitProjE and a single ProjectEntity,
 * so the caller must convert or pick from the lists before calling the View.
 */
package com.zenvevel.hzxs.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RQueryUnitProj
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.hzxs.entity.MonitorTokenE
import com.zenvevel.hzxs.entity.ProgressE
import com.zenvevel.hzxs.entity.ProgressParentE
import com.zenvevel.hzxs.entity.ProjectBody
import com.zenvevel.hzxs.entity.QueryAllUnitBody
import com.zenvevel.hzxs.entity.QueryAllUnitEntity
import com.zenvevel.hzxs.entity.StaffDutyRationE
import com.zenvevel.hzxs.request.RPerson
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.hzxs.request.RStaffDutyRation
import com.zenvevel.hzxs.request.RToken
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface MainContract {
    interface View : BaseView {
        /**
         * Takes a count, but queryAccount yields an Any-typed list, so the caller must work out
         * this number.
         */
        fun updatePersonCount(count: Int)

        fun updateStaffDutyRation(data: List<StaffDutyRationE>)

        fun updateUnitProj(data: List<QueryUnitProjE>)

        /**
         * Takes one ProgressE, while the matching query returns ProgressParentE items.
         */
        fun updateProjectProgress(progressE: ProgressE)

        /**
         * Takes a single project, while queryProjectInfoProject returns a list.
         */
        fun updateProjectInfo(info: ProjectEntity)

        fun updateVersionInfo(versionInfo: VersionE)
    }

    interface Model : IModel {
        fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>

        fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<Any>>>

        fun queryStaffDutyRation(r: RStaffDutyRation): Observable<NetResponse<NetListExt<StaffDutyRationE>>>

        /**
         * Implemented with AppApi.queryProjectList.
         */
        fun queryProjectInfoProject(r: ProjectBody): Observable<NetResponse<NetListExt<ProjectEntity>>>

        fun queryAllUnitProjectInfo(r: QueryAllUnitBody): Observable<NetResponse<NetListExt<QueryAllUnitEntity>>>

        /**
         * Unlike the other queries, this one comes from CommonApi, not AppApi.
         */
        fun queryUnitProj(r: RQueryUnitProj): Observable<NetResponse<NetListExt<QueryUnitProjE>>>

        /**
         * The url is supplied by the caller, as in HomeContract.
         */
        fun queryVersion(url: String, r : RVersion): Observable<NetResponse<NetListExt<VersionE>>>

        fun queryYsyToken(r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>>
    }
}
