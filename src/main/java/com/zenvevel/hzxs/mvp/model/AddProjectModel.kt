/*
 * Activity-scoped model for adding and editing projects. Each method gets the AppApi service from
 * the inherited repository manager and passes the body straight through, with no change. It
 * returns the Observable unsubscribed, so the presenter decides the threading and when the request
 * runs.
 */
package com.zenvevel.hzxs.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.hzxs.entity.AddProjectInfoBody
import com.zenvevel.hzxs.entity.EditProjectInfoBody
import com.zenvevel.hzxs.mvp.AppApi
import com.zenvevel.hzxs.mvp.contract.AddProjectContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class AddProjectModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), AddProjectContract.Model {
    /**
     * These lateinit fields are filled by injection. Touching them before injection throws.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Passes the body through unchanged. Any error only shows up when the Observable is subscribed
     * to.
     */
    override fun uploadProjectInfoProject(r: AddProjectInfoBody): Observable<NetResponse<NetListExt<Any>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java)
            .uploadProjectInfoProject(r)
    }

    /**
     * Same pass-through as the upload, but it sends the edit body to the update op.
     */
    override fun updateProjectInfoProject(r: EditProjectInfoBody): Observable<NetResponse<NetListExt<Any>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java)
            .updateProjectInfoProject(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
