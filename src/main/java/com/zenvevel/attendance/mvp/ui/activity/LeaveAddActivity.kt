/*
 * Leave request form. initData fills the form from a parceled LeaveE when the intent asks for an
 * edit, and keeps that leave's id and type. btnClick opens pickers for the type, dates and half
 * days, then checks the form before submit. submitSuccessful posts an update event and closes the
 * screen.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerLeaveAddComponent
import com.zenvevel.attendance.di.module.LeaveAddModule
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveAddContract
import com.zenvevel.attendance.mvp.presenter.LeaveAddPresenter
import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.SimpleDataPickerDialog
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.attend_activity_leave_add.*

import org.simple.eventbus.EventBus

/**
 * Ask for a leave, or with "leaveInfo" and type "edit" change a rejected one and send it again.
 */
class LeaveAddActivity : IBaseActivity<LeaveAddPresenter>(), LeaveAddContract.View {

    /**
     * Stays 0 for a new leave. Once set from an edited leave, it makes the presenter send an
     * update instead of a create.
     */
    private var leaveId = 0
    /**
     * 1-based index into attend_leave_type. A value of 0 means no type has been chosen, and it
     * blocks submit.
     */
    private var leaveType = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLeaveAddComponent.builder().appComponent(appComponent)
                .leaveAddModule(LeaveAddModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_leave_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.attend_leave_add)
        val leaveE = intent.getParcelableExtra<LeaveE>("leaveInfo")
        // Needs both the edit type and a leave. Without them the form stays empty and leaveId
        // stays 0.
        if (intent.getStringExtra("type") == "edit" && leaveE != null) {
            leaveId = leaveE.leave_id
            leaveType = leaveE.leave_type
            tvType.text = leaveE.getLeaveTypeStr(this)
            tvStartDate.text = leaveE.leave_start_date
            tvStartTime.text = leaveE.leave_start_time
            tvEndDate.text = leaveE.leave_end_date
            tvEndTime.text = leaveE.leave_end_time
            etReason.setText(leaveE.leave)
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvType -> {
                val types = resources.getStringArray(R.array.attend_leave_type).toList()
                // Opens the picker on the current type's row. With no type chosen, leaveType - 1
                // is -1 and maxOf clamps it to row 0. Picking row 2 stores leaveType 3.
                DialogUtil.showDataPickerDialog(this, types, maxOf(leaveType - 1, 0),
                        SimpleDataPickerDialog.OnDataSelectedListener { position, value ->
                            leaveType = position + 1
                            tvType.text = value
                        })
            }
            // One listener serves both date fields. The clicked view receives the picked date, so
            // start and end are filled independently.
            R.id.tvStartDate, R.id.tvEndDate -> DialogUtil.showDatePickerDialog(this,
                    DatePickerDialog.OnDateSelectedListener { _, _, date -> (view as TextView).text = date }, needTime = false)
            R.id.tvStartTime, R.id.tvEndTime -> {
                val halves = resources.getStringArray(R.array.attend_half_day).toList()
                // The half-day picker always opens on row 0, even when the field already holds a
                // value.
                DialogUtil.showDataPickerDialog(this, halves, 0,
                        SimpleDataPickerDialog.OnDataSelectedListener { _, value -> (view as TextView).text = value })
            }
            R.id.btnSubmit -> {
                // Field order is start date, start time, end date, end time, matching the order of
                // the RLeaveAdd arguments.
                val fields = listOf(tvStartDate, tvStartTime, tvEndDate, tvEndTime).map { it.text.toString() }
                val reason = etReason.text.toString().trim()
                // Submit needs a chosen type, all four fields non-blank and a reason that is not
                // empty after trimming.
                if (leaveType == 0 || fields.any { it.isBlank() } || reason.isEmpty()) {
                    ToastUtil.show(this, R.string.attend_please_input_full)
                    return
                }
                mPresenter?.submit(RLeaveAdd(leaveId, leaveType, fields[0], fields[1], fields[2], fields[3], reason))
            }
        }
    }

    override fun submitSuccessful() {
        ToastUtil.show(this, R.string.attend_submit_success)
        // Posts 1 under the tag "update_leave" so listeners on that tag can reload, before
        // killMyself closes the screen.
        EventBus.getDefault().post(1, "update_leave")
        killMyself()
    }
}
