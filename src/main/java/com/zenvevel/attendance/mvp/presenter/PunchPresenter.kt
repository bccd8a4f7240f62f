/*
 * Loads one account's monthly punch records and one day's leave details through the injected model
 * and passes the results to the view. queryData builds a "year-MM" month key, fetches that month's
 * records, and expands them into one entry per day, newest day first. Days with no server record
 * get an entry that holds only the date. queryLeave takes the account id from the stored "user"
 * login data and requests leave details for a single date. Both requests go through RxUtils.load
 * and NetAnyFunc, and then an RxErrorHandler-backed subscriber forwards the unwrapped result to
 * the view.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application

import com.zenvevel.attendance.entity.AttendE
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.attendance.mvp.contract.PunchContract
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.LoginE
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

@FragmentScope
class PunchPresenter @Inject constructor(model: PunchContract.Model, rootView: PunchContract.View)
    : BasePresenter<PunchContract.Model, PunchContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * 查询 人员月度考勤情况表
     */
    fun queryData(accountId: Int, year: Int, month: Int) {
        // The month is zero-padded to two digits, so month 3 becomes "<year>-03"; each day's key
        // below appends a padded day to this string.
        val date = String.format(Locale.CHINA, "%02d", month).let { "$year-$it" }
        mModel.queryAccountMonthAttend(RAttend(accountId, accountId, date))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .map { attendE ->
                    val now = Calendar.getInstance()
                    // Calendar.MONTH counts from 0 while month counts from 1, hence the month - 1.
                    // For the current month the list stops at today's day of the month, so future
                    // days are not listed; any other month covers every day up to its last one.
                    val max =
                            if (now[Calendar.YEAR] == year && now[Calendar.MONTH] == month - 1) now[Calendar.DAY_OF_MONTH]
                            else TimeUtil.getMaxDayOfMonth(year, month)
                    // 从当月最后一天（当前月为今天）倒序生成每天的记录，有考勤数据的用考勤数据
                    mutableListOf<PunchE>().apply {
                        (max downTo 1).forEach { date_sub ->
                            val dateSub = date_sub.let { String.format(Locale.CHINA, "%02d", it) }
                            val date = "$date-$dateSub"
                            val punchE = PunchE(date = date)
                            // The placeholder carries only the date, so this lookup depends on
                            // PunchE equality. When a record matches, the server record replaces
                            // the placeholder; otherwise the empty placeholder keeps that day in
                            // the list.
                            val index = attendE.date_list.indexOf(punchE)
                            if (index != -1)
                                add(attendE.date_list[index])
                            else
                                add(punchE)
                        }
                    }
                }
                .subscribe(object : ErrorHandleSubscriber<List<PunchE>>(mErrorHandler) {
                    override fun onNext(punchList: List<PunchE>) {
                        mRootView.updateData(punchList)
                    }
                })
    }

    /**
     * 查询 用工请假表
     */
    fun queryLeave(date: String, afternoon_status: Int = 0, morning_status: Int = 0) {
        // The !! throws if no "user" login data is stored, so this must only be called while a
        // login is saved.
        mModel.queryWorkerLeave(RLeave(account_id = DataHelper.getDeviceData<LoginE>(mApplication, "user")!!.account_id, date = date, afternoon_status = afternoon_status, morning_status = morning_status))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<LeaveE>(mErrorHandler) {
                    override fun onNext(leaveE: LeaveE) {
                        mRootView.updateLeave(leaveE)
                    }
                })
    }
}
