/*
 * Presenter for the detail screen that receives the model and view through its constructor and the
 * error handler, Application and AppManager through field injection; it defines no methods of its
 * own.
 */
package com.zenvevel.dynamic.mvp.presenter

import android.app.Application

import com.zenvevel.dynamic.mvp.contract.DynamicDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class DynamicDetailPresenter @Inject constructor(model: DynamicDetailContract.Model, rootView: DynamicDetailContract.View)
    : BasePresenter<DynamicDetailContract.Model, DynamicDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
