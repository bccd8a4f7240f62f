/*
 * Loads the safety-check history for one organ node and hands the list to the view.
 * querySafeHistory wraps the node in an RQuerySafeHistory request and runs the model's stream
 * through RxUtils.load with the view and this presenter. It then maps the response with
 * NetListExtFunc into a List<QuerySafeHistoryE> and passes the result to setQuerySafeHistorySuc,
 * while failures go to the injected RxErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.QuerySafeHistoryE
import com.zenvevel.safe.mvp.contract.SafeHistoryContract
import com.zenvevel.safe.request.RQuerySafeHistory
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class SafeHistoryPresenter
@Inject
constructor(model: SafeHistoryContract.Model, rootView: SafeHistoryContract.View) :
    BasePresenter<SafeHistoryContract.Model, SafeHistoryContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    // Nothing is returned; each call starts a new request, results reach the view only through
    // onNext, and errors are passed to mErrorHandler instead.
    fun querySafeHistory(organNode: Int) {
        mModel.querySafeHistory(RQuerySafeHistory(organNode))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc<QuerySafeHistoryE>())
            .subscribe(object : ErrorHandleSubscriber<List<QuerySafeHistoryE>>(mErrorHandler) {
                override fun onNext(value: List<QuerySafeHistoryE>) {
                    mRootView.setQuerySafeHistorySuc(value)
                }
            })
    }
}
