/*
 * Loads the child items of one partial by id and hands the unwrapped list to the view. The request
 * goes through the shared RxUtils.load transformer and is unwrapped by NetListExtFunc. It then
 * passes through a per-type consumer before it reaches the view. Errors go to the injected
 * RxErrorHandler instead of the view.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.mvp.contract.PartialListContract
import com.zenvevel.person.request.RPartialChild
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class PartialListPresenter @Inject constructor(model: PartialListContract.Model, rootView: PartialListContract.View)
    : BasePresenter<PartialListContract.Model, PartialListContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun getPartial(id: Int, type: Int) {
        // The type argument only reaches PartialListGetPartialConsumer, and doOnNext runs before
        // onNext, so that consumer sees each list before the view is updated.
        mModel.queryProjectInfoProjectItem(RPartialChild(id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .doOnNext(PartialListGetPartialConsumer(type))
                .subscribe(object : ErrorHandleSubscriber<List<PartialChildE>>(mErrorHandler) {
                    override fun onNext(t: List<PartialChildE>) {
                        mRootView.updatePartial(t)
                    }
                })
    }

}
