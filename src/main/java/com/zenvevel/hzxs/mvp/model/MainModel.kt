/*
 * Activity-scoped model for the main screen. Each override is a one-line pass-through that gets a
 * Retrofit service from the inherited repository manager and returns its Observable unchanged.
 * Most calls use AppApi, while the unit-project and version queries use the shared CommonApi. The
 * model does no mapping or error handling, so the presenter must subscribe to each result and
 * adapt it to the View's types.
 */
package com.zenvevel.hzxs.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RQueryUnitProj
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.hzxs.entity.MonitorTokenE
import com.zenvevel.hzxs.entity.ProgressParentE
import com.zenvevel.hzxs.entity.ProjectBody
import com.zenvevel.hzxs.entity.QueryAllUnitBody
import com.zenvevel.hzxs.entity.QueryAllUnitEntity
import com.zenvevel.hzxs.entity.StaffDutyRationE
import com.zenvevel.hzxs.mvp.AppApi
import com.zenvevel.hzxs.mvp.contract.MainContract
import com.zenvevel.hzxs.request.RPerson
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.hzxs.request.RStaffDutyRation
import com.zenvevel.hzxs.request.RToken
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class MainModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MainContract.Model {
    /**
     * These lateinit fields are filled by injection. Reading them before that throws.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns the Any-typed account list. Turning it into the count for updatePersonCount is left
     * to the caller.
     */
    override fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<Any>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryAccount(r)
    }

    override fun queryStaffDutyRation(r: RStaffDutyRation): Observable<NetResponse<NetListExt<StaffDutyRationE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryStaffDutyRation(r)
    }

    /**
     * CommonApi, not AppApi, provides this query.
     */
    override fun queryUnitProj(r: RQueryUnitProj): Observable<NetResponse<NetListExt<QueryUnitProjE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryUnitProj(r)
    }

    /**
     * Returns ProgressParentE items. The View's updateProjectProgress takes a ProgressE, so the
     * caller must pick or convert one.
     */
    override fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryProgressRateSummary(r)
    }

    /**
     * The contract name is queryProjectInfoProject, but it calls AppApi.queryProjectList, which
     * maps to the QueryProjectInfoProject op.
     */
    override fun queryProjectInfoProject(r: ProjectBody): Observable<NetResponse<NetListExt<ProjectEntity>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryProjectList(r)
    }

    /**
     * Returns QueryAllUnitEntity items, a different type from the QueryUnitProjE list the View's
     * updateUnitProj expects.
     */
    override fun queryAllUnitProjectInfo(r: QueryAllUnitBody): Observable<NetResponse<NetListExt<QueryAllUnitEntity>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryAllUnitProjectInfo(r)
    }

    /**
     * The caller's url is passed through unchanged to CommonApi, as in HomeModel.
     */
    override fun queryVersion(url: String, r: RVersion): Observable<NetResponse<NetListExt<VersionE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java)
            .queryVersion(url, r)
    }

    /**
     * The token list comes from AppApi's QueryYsyToken op, and this method does not cache the
     * result.
     */
    override fun queryYsyToken(r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryYsyToken(r)
    }
}
