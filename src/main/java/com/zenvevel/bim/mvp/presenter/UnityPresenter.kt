package com.zenvevel.bim.mvp.presenter

import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.mvp.contract.UnityContract
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class UnityPresenter @Inject
constructor(model: UnityContract.Model, rootView: UnityContract.View)
    : BasePresenter<UnityContract.Model, UnityContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    // The details of the first summary; isAll goes back with them.
    fun getProgresses(r: RQueryProgress, isAll: Boolean) {
        mModel.queryProgressRateSummary(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .map { it.details ?: emptyList() }
                .subscribe(object : ErrorHandleSubscriber<List<ProgressE>>(mErrorHandler) {
                    override fun onNext(t: List<ProgressE>) {
                        mRootView.upodateProgress(t, isAll)
                    }
                })
    }
}
