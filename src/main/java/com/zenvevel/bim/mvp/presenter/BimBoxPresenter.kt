package com.zenvevel.bim.mvp.presenter

import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.mvp.contract.BimBoxContract
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class BimBoxPresenter @Inject
constructor(model: BimBoxContract.Model, rootView: BimBoxContract.View)
    : BasePresenter<BimBoxContract.Model, BimBoxContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun getProgresses(r: RQueryProgress) {
        mModel.queryProgressRateSummary(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ProgressParentE>>(mErrorHandler) {
                    override fun onNext(t: List<ProgressParentE>) {
                        mRootView.updateProgresses(t)
                    }
                })
    }

    fun getRoadProgresses() {
        mModel.queryRoadBaseBuildStat()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<RoadBaseStat>>(mErrorHandler) {
                    override fun onNext(t: List<RoadBaseStat>) {
                        mRootView.updateRoadProgresses(t)
                    }
                })
    }
}
