/*
 * Model for the detail screen that adds no data calls; Gson and Application are field-injected
 * after construction, and onDestroy only defers to BaseModel.
 */
package com.zenvevel.dynamic.mvp.model

import android.app.Application

import com.zenvevel.dynamic.mvp.contract.DynamicDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class DynamicDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), DynamicDetailContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
