/*
 * Drives the home screen with two independent queries, each keyed by organ node and upload time,
 * that are triggered separately and answered through separate view callbacks. Each stream goes
 * through RxUtils.load and then NetListExtFunc. As the subscriber types show, this turns the
 * NetListExt container into a plain list before it reaches the view. Failures are handed to the
 * injected RxErrorHandler, so the view hears only of successes.
 */
package com.zenvevel.environment.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.environment.entity.QueryEnvironmentalLastE
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalE
import com.zenvevel.environment.mvp.contract.HomeContract
import com.zenvevel.environment.request.RQueryEnvironmentalLast
import com.zenvevel.environment.request.RQueryProtectionEnvironmental
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HomePresenter @Inject
constructor(model: HomeContract.Model, rootView: HomeContract.View)
    : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // Fixes isExcessive to 1 and sends no page, start or end, unlike the data screen's query;
    // uploadTime and organNode go in as given.
    fun queryProtectionEnvironmental(organNode: Int, uploadTime: String) {
        mModel.queryProtectionEnvironmental(RQueryProtectionEnvironmental(isExcessive = 1, upload_time = uploadTime, organ_node = organNode))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<QueryProtectionEnvironmentalE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryProtectionEnvironmentalE>) {
                        mRootView.setQueryProtectionEnvironmentalSuc(t)
                    }
                })


    }

    // Uses the same chain as above but for the latest readings; it shares no state with the other
    // query, so the two results can arrive in either order.
    fun queryEnvironmentalLast(organNode: Int, uploadTime: String) {
        mModel.queryEnvironmentalLast(RQueryEnvironmentalLast(upload_time = uploadTime, organ_node = organNode))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<QueryEnvironmentalLastE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryEnvironmentalLastE>) {
                        mRootView.setQueryEnvironmentalLastSuc(t)
                    }
                })
    }

}
