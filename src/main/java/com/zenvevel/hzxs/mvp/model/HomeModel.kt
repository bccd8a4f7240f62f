/*
 * Activity-scoped model for the home screen. It turns each contract method into one Retrofit call.
 * The version check goes through the shared CommonApi, and the project summary and project list go
 * through AppApi. The model adds no caching, mapping or error handling, so the returned
 * Observables are cold and the presenter must subscribe to them and handle failures itself.
 */
package com.zenvevel.hzxs.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.hzxs.entity.ProjectBody
import com.zenvevel.hzxs.entity.ProjectInfoSummaryBody
import com.zenvevel.hzxs.entity.ProjectInfoSummaryEntity
import com.zenvevel.hzxs.mvp.AppApi
import com.zenvevel.hzxs.mvp.contract.HomeContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {
    /**
     * These lateinit fields are filled by injection. Reading them earlier throws.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Uses CommonApi and passes the caller's url through, so the target endpoint comes from the
     * caller and not from this model.
     */
    override fun queryVersion(url: String, r: RVersion): Observable<NetResponse<NetListExt<VersionE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java)
            .queryVersion(url, r)
    }

    /**
     * Uses AppApi's QueryProjectInfoSummary op. The buildState the View later receives is not part
     * of this call, so the presenter must keep it.
     */
    override fun queryProjectInfoSummary(r: ProjectInfoSummaryBody): Observable<NetResponse<NetListExt<ProjectInfoSummaryEntity>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java)
            .queryProjectInfoSummary(r)
    }

    /**
     * Passes straight through to AppApi.queryProjectList.
     */
    override fun queryProjectList(r: ProjectBody): Observable<NetResponse<NetListExt<ProjectEntity>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java)
            .queryProjectList(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
