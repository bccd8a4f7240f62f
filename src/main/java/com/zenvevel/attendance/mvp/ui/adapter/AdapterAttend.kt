/*
 * Binds one staff attendance summary row: name, this month's and overall attendance counts with a
 * day suffix, latest punch time and account type, then loads account_pic into the avatar through
 * GlideUtil.
 */
package com.zenvevel.attendance.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.QueryStaffDutyMobileListE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil

class AdapterAttend : BaseAdapter<QueryStaffDutyMobileListE>(R.layout.attend_item_attend) {

    override fun convert(helper: BaseViewHolder, item: QueryStaffDutyMobileListE) {
        helper.setText(R.id.tvName, item.account_name)
            .setText(R.id.tvAttendMonth, "${item.month_total}天")
            .setText(R.id.tvAttendTotal, "${item.total}天")
            .setText(R.id.tvAttendLastest, item.last_duty_time)
            .setText(R.id.tvWorker, item.account_type)
            .setGone(R.id.tvWorker, item.account_type.isNotBlank())
        GlideUtil.display(mContext, item.account_pic, helper.getView(R.id.ivHead), R.mipmap.img_personal_mine)
    }

}
