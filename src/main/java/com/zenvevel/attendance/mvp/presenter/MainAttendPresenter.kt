/*
 * Activity-scoped presenter for the staff attendance list. It builds a staff duty query from
 * search text, date, status filter, project node and page, and hands each returned page to the
 * list view.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application

import com.zenvevel.attendance.entity.QueryStaffDutyMobileListE
import com.zenvevel.attendance.mvp.contract.MainAttendContract
import com.zenvevel.attendance.request.RQueryStaffDutyMobileList
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MainAttendPresenter @Inject
constructor(model: MainAttendContract.Model, rootView: MainAttendContract.View)
    : BasePresenter<MainAttendContract.Model, MainAttendContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * The people of the project (organNode) with their attendance on dutyTime; dutyStatus 0 all,
     * 1 attended, 2 not attended.
     */
    fun queryStaffDutyMobileList(keywords: String, dutyTime: String, dutyStatus: Int, organNode: Int, page: Int) {
        // keywords is sent as account_name, and the other arguments fill the fields of the same
        // meaning. The request is rebuilt on every call, so no filter is remembered between pages.
        mModel.queryStaffDutyMobileList(RQueryStaffDutyMobileList(account_name = keywords, duty_time = dutyTime,
                duty_status = dutyStatus, organ_node = organNode, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<QueryStaffDutyMobileListE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<QueryStaffDutyMobileListE>) {
                        // Only successful pages reach this method. Failures go to mErrorHandler.
                        mRootView.setQueryStaffDutyMobileListSuc(t)
                    }
                })
    }
}
