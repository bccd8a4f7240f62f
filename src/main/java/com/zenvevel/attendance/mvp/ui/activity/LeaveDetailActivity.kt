/*
 * Shows one leave request and lets the reviewer approve or reject it, or lets the applicant
 * reapply after a rejection. initData takes the request id from a parcelled LeaveE or an int extra
 * and asks the presenter to load it. The presenter answers through updateInfo, which stores the
 * record and fills the views. Button taps and the reason dialog send status 1 or 2 back through
 * the presenter. On success, approvalSuccessful shows a confirmation, posts an "update_leave"
 * event and closes the screen after two seconds.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerLeaveDetailComponent
import com.zenvevel.attendance.di.module.LeaveDetailModule
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveDetailContract
import com.zenvevel.attendance.mvp.presenter.LeaveDetailPresenter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.attend_activity_leave_detail.*

import org.simple.eventbus.EventBus

import per.goweii.anylayer.Layer

class LeaveDetailActivity : IBaseActivity<LeaveDetailPresenter>(), LeaveDetailContract.View,
    DialogUtil.OnDetermineListener {
    private var layer: Layer? = null
    private var leaveE: LeaveE? = null
    /**
     * Copied from the loaded record in setViewData. It is the id sent with every approval or
     * rejection, so those calls use 0 until data has arrived.
     */
    private var leaveId: Int = 0


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLeaveDetailComponent
            .builder()
            .appComponent(appComponent)
            .leaveDetailModule(LeaveDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_leave_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.attend_leave_detail)
        // A parcelled record supplies only its id here. The screen always shows the freshly
        // queried record. Without it, the "id" extra is used, which defaults to 0 when absent.
        if (intent.hasExtra("leaveInfo")) {
            leaveE = intent.getParcelableExtra("leaveInfo") as LeaveE
            mPresenter?.queryData(leaveE!!.leave_id)
        } else {
            mPresenter?.queryData(intent.getIntExtra("id", 0))
        }
    }

    override fun updateInfo(info: LeaveE) {
        leaveE = info
        setViewData()
    }


    private fun setViewData() {
        // updateInfo assigns leaveE just before calling this, so the non-null assertion holds on
        // that path.
        leaveId = leaveE?.leave_id!!
        tvType.text = leaveE?.getLeaveTypeStr(this)
        tvTimeStart.text = "${leaveE?.leave_start_date} (${leaveE?.leave_start_time})"
        tvTimeEnd.text = "${leaveE?.leave_end_date} (${leaveE?.leave_end_time})"
        tvReviewer.text = leaveE?.exam_account_name
        tvReviewerJob.text = leaveE?.exam_account_job.addPrefixAndSuffix("【", "】")
        tvReason.text = leaveE?.leave
        tvPerson.text = leaveE?.account_name
        // Gathers every picture url. A null pic_list leaves this empty, so the no-picture label is
        // shown and the grid is hidden.
        val picList: ArrayList<String> = ArrayList()
        leaveE?.pic_list?.run {
            forEach { item ->
                picList.add(item.url!!)
            }
        }
        if (picList.isEmpty()) {
            tvNoPicture.visibility = View.VISIBLE
            pictureList.visibility = View.GONE
        } else {
            pictureList.addItem(picList)
        }

        when {
            (leaveE?.exam_status == 0) -> {
                if (DataHelper.getIntergerSF(this, "accountId") == leaveE?.exam_account_id_union) {
                    llApproval.visibility = View.VISIBLE
                }
            }
            else -> {
                approvalStatus.visibility = View.VISIBLE
                if (leaveE?.exam_status == 1) {
                    tvApprovalStatus.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
                    tvApprovalStatus.text = getString(R.string.approved)
                } else {
                    rlFailReason.visibility = View.VISIBLE
                    // Only the applicant, whose account matches account_id_union, gets the reapply
                    // button.
                    if (leaveE?.account_id_union == DataHelper.getIntergerSF(baseContext, "accountId"))
                        reapply.visibility = View.VISIBLE
                    tvApprovalStatus.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_tv_mark_red
                        )
                    )
                    tvApprovalStatus.text = getString(R.string.approval_fail)
                    tvFailReason.text = leaveE?.exam_content
                }
            }
        }


    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnApprovalFail -> {
                DialogUtil.showEditReasonDialog(
                    this,
                    getString(R.string.please_input_approval_fail_reason),
                    this
                )
            }
            R.id.btnApproved -> {
                // Approval sends status 1 with no reason. Rejection first opens the reason dialog
                // and finishes in onDetermine.
                mPresenter?.approvalLeave(1, leaveId)
            }
            R.id.btnReapply -> {
                // Reopens the record in LeaveAddActivity in "edit" mode, then finishes this screen
                // so Back does not return to the rejected detail.
                val intent= Intent(this, LeaveAddActivity::class.java)
                intent.putExtra("leaveInfo",leaveE)
                intent.putExtra("type","edit")
                launchActivity(intent)
                killMyself()
            }
        }
    }

    override fun approvalSuccessful() {
        //显示提交成功界面
        layer = DialogUtil.showSuccess(this, tip = "")
        layer?.show()
        //两秒后关闭提示并返回
        Observable.timer(2, TimeUnit.SECONDS)
            .compose(RxUtils.io_main())
            .subscribe {
                layer?.dismiss()
                // Posts the value 1 under the "update_leave" tag before closing, so subscribers
                // can react to the changed status.
                EventBus.getDefault().post(1, "update_leave")
                killMyself()
            }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Called by the reason dialog with the typed text. It sends a rejection, status 2, for the
     * loaded leaveId.
     */
    override fun onDetermine(content: String) {
        mPresenter?.approvalLeave(2, leaveId, content)
    }
}
