/*
 * Presenter that submits the leave form. It picks the create or update call from the leave id,
 * runs the call through the shared load transformer and reports success to the view.
 */
package com.zenvevel.attendance.mvp.presenter

import com.zenvevel.attendance.mvp.contract.LeaveAddContract
import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LeaveAddPresenter @Inject
constructor(model: LeaveAddContract.Model, rootView: LeaveAddContract.View)
    : BasePresenter<LeaveAddContract.Model, LeaveAddContract.View>(model, rootView) {
    // Every subscription in this presenter hands its errors to this handler, so it must be
    // injected before submit runs.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * A leave with an id is changed (and goes back to review), one without is asked for.
     */
    fun submit(r: RLeaveAdd) {
        (if (r.leave_id == 0) mModel.uploadWorkerLeave(r) else mModel.updateWorkerLeave(r))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Any emitted value counts as success. Failures go to mErrorHandler and never
                    // reach submitSuccessful.
                    override fun onNext(t: Any) {
                        mRootView.submitSuccessful()
                    }
                })
    }
}
