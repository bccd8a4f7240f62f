/*
 * Presenter for the download-file screen that adds no behaviour to BasePresenter; it ties the
 * contract's model and view together and holds an injected error handler, AppManager and
 * Application.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application

import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class DownloadFilePresenter @Inject
constructor(model: DownloadFileContract.Model, rootView: DownloadFileContract.View) : BasePresenter<DownloadFileContract.Model, DownloadFileContract.View>(model, rootView) {
    @Inject lateinit var mErrorHandler: RxErrorHandler
    @Inject lateinit var mAppManager: AppManager
    @Inject lateinit var mApplication: Application
}
