/*
 * Contract for the home screen. The Model fetches version info, project summaries and project
 * lists, and the View gets each result through its own callback. The summary and build-count
 * callbacks also carry a buildState, so one screen can handle replies for several states.
 */
package com.zenvevel.hzxs.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.hzxs.entity.ProjectBody
import com.zenvevel.hzxs.entity.ProjectInfoSummaryBody
import com.zenvevel.hzxs.entity.ProjectInfoSummaryEntity
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HomeContract {
    interface View : BaseView {
        fun updateVersionInfo(versionInfo: VersionE)

        /**
         * buildState comes back with the list, so the view knows which state this summary answers.
         */
        fun setQueryProjectInfoSummarySuc(listExt: NetListExt<ProjectInfoSummaryEntity>, buildState: Int)

        /**
         * Note the argument order here: state first, then list, the reverse of the summary
         * callback.
         */
        fun setQueryBuildCountSuc(buildState: Int, listExt: NetListExt<ProjectEntity>)

        fun setQueryProjectListSuc(listExt: NetListExt<ProjectEntity>)
    }

    interface Model : IModel {
        /**
         * The url is passed in by the caller, so the version endpoint is not fixed by this
         * contract.
         */
        fun queryVersion(url: String, r : RVersion): Observable<NetResponse<NetListExt<VersionE>>>

        fun queryProjectInfoSummary(r : ProjectInfoSummaryBody): Observable<NetResponse<NetListExt<ProjectInfoSummaryEntity>>>

        fun queryProjectList(r : ProjectBody): Observable<NetResponse<NetListExt<ProjectEntity>>>
    }
}
