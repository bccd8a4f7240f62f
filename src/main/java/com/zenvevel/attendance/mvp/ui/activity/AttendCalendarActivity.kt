/*
 * Shows a month calendar of one account's attendance. The account id arrives through the intent
 * that newsIntent builds. Whenever the calendar reports a page change, onPagerChanged stores the
 * year and month, updates the header text and asks the presenter for that month. The presenter's
 * reply comes back through setQueryStaffDutyListTableSuc, which marks the days on the calendar. If
 * no login is stored, the login screen opens instead of running the query.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerAttendCalendarComponent
import com.zenvevel.attendance.di.module.AttendCalendarModule
import com.zenvevel.attendance.mvp.contract.AttendCalendarContract
import com.zenvevel.attendance.mvp.presenter.AttendCalendarPresenter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.attend_activity_attend_calendar.*

import java.util.Locale

class AttendCalendarActivity : IBaseActivity<AttendCalendarPresenter>(), AttendCalendarContract.View, OnPagerChangeListener {
    companion object {
        fun newsIntent(activity: Activity, accountId: Int): Intent {
            return Intent(activity, AttendCalendarActivity::class.java).putExtra("accountId", accountId)
        }
    }

    private var accountId: Int = 0
    private var month: Int = 0
    private var year: Int = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAttendCalendarComponent.builder().appComponent(appComponent)
                .attendCalendarModule(AttendCalendarModule(this))
                .build().inject(this)

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_attend_calendar
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.attend_personnel_calendar)
        // A missing extra falls back to 0, which is then sent to the presenter as the account id.
        accountId = intent.getIntExtra("accountId", 0)

        // The listener is registered before init, so any page change that init raises also reaches
        // onPagerChanged.
        calendarView.setOnPagerChangeListener(this)
        calendarView.init()
    }

    /**
     * The previous and next buttons only page the calendar; any resulting page change is then
     * handled in onPagerChanged.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnLast -> {
                calendarView.lastMonth()
            }
            R.id.btnNext -> {
                calendarView.nextMonth()
            }
        }
    }

    /**
     * date[0] is the year and date[1] the month starting at 1; for example, month 2 shows as
     * "<year>年02月". The header and fields update before the login check, so they change even when
     * the login screen opens instead.
     */
    override fun onPagerChanged(date: IntArray) {
        year = date[0]
        month = date[1]
        tvTime.text = "${date[0]}年${String.format(Locale.CHINA, "%02d", date[1])}月"

        if (DataHelper.getDeviceData<LoginE>(this, "user") == null) {
            launchActivity(LoginActivity::class.java)
            return
        }
        mPresenter?.queryStaffDutyListTable(accountId, year, month)
    }

    /**
     * The day pairs are passed to the calendar unchanged.
     */
    override fun setQueryStaffDutyListTableSuc(days: List<Pair<Int, Int>>) {
        calendarView.refreshViewAttendOnce(days)
    }
}
