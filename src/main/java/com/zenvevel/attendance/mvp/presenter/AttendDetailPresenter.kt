/*
 * Loads one page of staff duty details for an account and duty time and passes the result to the
 * view. The request goes through the model and is composed with RxUtils.load, which is given the
 * view and this presenter. Errors go to the injected RxErrorHandler, so onNext receives only
 * successful data.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application
import com.zenvevel.attendance.entity.QueryStaffDutyListDetailE
import com.zenvevel.attendance.mvp.contract.AttendDetailContract
import com.zenvevel.attendance.request.RQueryStaffDutyMobileList
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class AttendDetailPresenter : BasePresenter<AttendDetailContract.Model, AttendDetailContract.View> {

    @Inject
    constructor(model: AttendDetailContract.Model, rootView: AttendDetailContract.View) : super(model, rootView)

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager

    fun queryStaffDutyListDetail(accountId: Int, dutyTime: String, page: Int) {
        // Unlike the calendar query, this passes the caller's page through and delivers the raw
        // NetListExt without unwrapping or mapping it.
        mModel.queryStaffDutyListDetail(RQueryStaffDutyMobileList(accountId, duty_time = dutyTime, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<QueryStaffDutyListDetailE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<QueryStaffDutyListDetailE>) {
                        mRootView.setQueryStaffDutyListDetailSuc(t)
                    }
                })
    }
}
