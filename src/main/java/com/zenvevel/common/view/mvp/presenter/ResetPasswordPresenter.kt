/*
 * Presenter of the reset-password screen. Dagger creates it with its contract's model and view,
 * and it holds injected helpers but adds no logic.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application

import com.zenvevel.common.view.mvp.contract.ResetPasswordContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class ResetPasswordPresenter @Inject
constructor(model: ResetPasswordContract.Model, rootView: ResetPasswordContract.View) :
        BasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View>(model, rootView) {
    // Field injection fills these after the constructor has run, so they must not be read during
    // construction.
    @Inject lateinit var mErrorHandler: RxErrorHandler
    @Inject lateinit var mApplication: Application
    @Inject lateinit var mAppManager: AppManager
}
