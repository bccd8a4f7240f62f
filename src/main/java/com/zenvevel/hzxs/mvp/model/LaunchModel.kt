/*
 * Model for the launch screen. It adds no operations and only holds the injected Gson and
 * Application for an activity-scoped lifetime.
 */
package com.zenvevel.hzxs.mvp.model

import android.app.Application

import com.zenvevel.hzxs.mvp.contract.LaunchContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class LaunchModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LaunchContract.Model {
    /**
     * These lateinit fields are filled by injection after construction. Reading them earlier
     * throws.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
