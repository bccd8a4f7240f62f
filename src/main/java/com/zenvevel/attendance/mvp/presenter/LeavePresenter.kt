/*
 * Fragment-scoped presenter that loads one page of leaves for an account and passes each whole
 * NetListExt page to the list view.
 */
package com.zenvevel.attendance.mvp.presenter

import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveContract
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class LeavePresenter @Inject
constructor(model: LeaveContract.Model, rootView: LeaveContract.View)
    : BasePresenter<LeaveContract.Model, LeaveContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * The leaves the account asked for and those it reviews, newest first.
     */
    fun queryWorkerLeave(accountId: Int, page: Int) {
        // The same id fills both account_id and exam_account_id in a single request, and the
        // caller's page number goes to the server unchanged.
        mModel.queryWorkerLeave(RLeave(account_id = accountId, exam_account_id = accountId, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<LeaveE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<LeaveE>) {
                        // Each page is forwarded as received. Merging it with earlier pages is
                        // left to the view.
                        mRootView.setQueryWorkerLeaveSuc(t)
                    }
                })
    }
}
