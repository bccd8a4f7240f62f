/*
 * Drives the environmental data screen by building a paged query request from the caller's date
 * range, organ node and page. It asks the model for that request and hands the result to the view.
 * The response passes through RxUtils.load before subscription, and as the subscriber's type
 * shows, the stream then carries the NetListExt container rather than the raw response.
 */
package com.zenvevel.environment.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalE
import com.zenvevel.environment.mvp.contract.EnvironDataContract
import com.zenvevel.environment.request.RQueryProtectionEnvironmental
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class EnvironDataPresenter @Inject
constructor(model: EnvironDataContract.Model, rootView: EnvironDataContract.View)
    : BasePresenter<EnvironDataContract.Model, EnvironDataContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // Errors go to the injected RxErrorHandler through ErrorHandleSubscriber, so the view callback
    // runs only on success; start and end are passed on as strings without checking.
    fun queryProtectionEnvironmental(start: String, end: String, organNode: Int, page: Int) {
        mModel.queryProtectionEnvironmental(RQueryProtectionEnvironmental(start = start, end = end, organ_node = organNode, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<QueryProtectionEnvironmentalE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<QueryProtectionEnvironmentalE>) {
                        mRootView.setQueryProtectionEnvironmentalSuc(t)
                    }
                })
    }
}
