/*
 * Model for the reset-password screen that satisfies ResetPasswordContract.Model without any
 * requests of its own; it keeps an injected Gson and Application, and onDestroy only calls
 * BaseModel's version.
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application

import com.zenvevel.common.view.mvp.contract.ResetPasswordContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class ResetPasswordModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ResetPasswordContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
