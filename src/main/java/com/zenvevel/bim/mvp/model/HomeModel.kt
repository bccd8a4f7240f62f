/*
 * Serves as the activity-scoped home model and issues two network queries. Unit projects go
 * through the shared CommonApi service, and progress summaries go through BimApi. Each method only
 * builds the Observable; the request is sent when a subscriber attaches, and again for every
 * further subscription.
 */
package com.zenvevel.bim.mvp.model

import android.app.Application

import com.zenvevel.bim.BimApi
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.request.RQueryUnitProj
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class HomeModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Only delegates to BaseModel and adds no cleanup of its own.
    override fun onDestroy() {
        super.onDestroy()
    }

    // Uses the common module's service and request types, not this module's BimApi.
    override fun queryUnitProj(r: RQueryUnitProj): Observable<NetResponse<NetListExt<QueryUnitProjE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryUnitProj(r)
    }

    // Forwards the request unchanged, the same way BimBoxModel and UnityModel do.
    override fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java).queryProgressRateSummary(r)
    }
}
