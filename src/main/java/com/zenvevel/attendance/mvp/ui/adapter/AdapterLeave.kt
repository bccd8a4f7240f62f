/*
 * Binds one leave request row: the leave type, the job wrapped in 【】, the applicant, the start and
 * end shown as date then time in parentheses, and an approval status whose text, color and
 * background all come from the LeaveE item.
 */
package com.zenvevel.attendance.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.addPrefixAndSuffix

class AdapterLeave : BaseAdapter<LeaveE>(R.layout.attend_item_leave) {

    override fun convert(helper: BaseViewHolder, item: LeaveE) {
        helper.setText(R.id.tvType, item.getLeaveTypeStr(helper.itemView.context))
            .setText(R.id.tvOrg, item.account_job.addPrefixAndSuffix("【", "】"))
            .setText(R.id.tvName, item.account_name)
            .setText(R.id.tvTimeStart, "${item.leave_start_date} (${item.leave_start_time})")
            .setText(R.id.tvTimeEnd, "${item.leave_end_date} (${item.leave_end_time})")
            .setText(R.id.tvStatus, item.getExamStatusStr(helper.itemView.context))
            .setTextColor(R.id.tvStatus, item.getExamStatusColor(helper.itemView.context))
            .setBackgroundRes(R.id.tvStatus, item.getExamStatusBac())
    }

}
