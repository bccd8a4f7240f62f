/*
 * Serves as the activity-scoped model with one query, which forwards a progress summary request to
 * the Retrofit BimApi service. Its Gson and Application fields are injected after construction and
 * are not used by the methods here.
 */
package com.zenvevel.bim.mvp.model

import android.app.Application

import com.zenvevel.bim.BimApi
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.mvp.contract.UnityContract
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class UnityModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), UnityContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    // Sends nothing until the returned Observable is subscribed, and each subscription sends a new
    // request.
    override fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java).queryProgressRateSummary(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
