/*
 * Presenter for one leave. queryData loads the leave through the list query and passes the single
 * LeaveE to the view. approvalLeave sends a review decision and tells the view when it succeeds.
 */
package com.zenvevel.attendance.mvp.presenter

import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveDetailContract
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.attendance.request.RLeaveApproval
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LeaveDetailPresenter @Inject
constructor(model: LeaveDetailContract.Model, rootView: LeaveDetailContract.View)
    : BasePresenter<LeaveDetailContract.Model, LeaveDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun queryData(id: Int) {
        // Sends the leave id with page -1. NetAnyFunc then maps the list response to the one
        // LeaveE that the subscriber expects, so the subscriber's type depends on that map step.
        mModel.queryWorkerLeave(RLeave(leave_id = id, page = -1))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<LeaveE>(mErrorHandler) {
                    override fun onNext(t: LeaveE) {
                        mRootView.updateInfo(t)
                    }
                })
    }

    /**
     * status 1 approves, 2 rejects with content as the reason.
     */
    fun approvalLeave(status: Int, leaveId: Int, content: String = "") {
        // The three arguments fill RLeaveApproval in order: status, leave id, content.
        mModel.approvalLeave(RLeaveApproval(status, leaveId, content))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // The view is told only on success. Errors go to mErrorHandler instead.
                        mRootView.approvalSuccessful()
                    }
                })
    }
}
