/*
 * Binds each punch record in one staff member's attendance detail list: the shared account name,
 * time, location and a look label whose text and color depend on whether a photo exists. Taps on
 * that label go to the adapter's child-click listener.
 */
package com.zenvevel.attendance.mvp.ui.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.QueryStaffDutyListDetailChildE
import com.zenvevel.common.base.BaseAdapter

class AdapterAttendDetail : BaseAdapter<QueryStaffDutyListDetailChildE>(R.layout.attend_item_attend_detail) {

    /**
     * Every row shows this same name, so call setAccountName before rows are bound; otherwise they
     * show the empty default.
     */
    private var accountName: String = ""

    fun setAccountName(account_name: String) {
        this.accountName = account_name
    }

    override fun convert(helper: BaseViewHolder, item: QueryStaffDutyListDetailChildE) {
        val tvLook = helper.getView<TextView>(R.id.tvLook)

        helper.setText(R.id.tvName, accountName)
            .setText(R.id.tvTime, item.duty_detail_time)
            .setText(R.id.tvLocation, item.duty_detail_name)
            .setText(R.id.tvLook, setStrLook(tvLook, item.duty_detail_photo))
            .addOnClickListener(R.id.tvLook)
    }

    /**
     * Colors tv as a side effect and returns the label text. For example, a blank photo gives the
     * main text color and default_no_str; any other value gives blue and attend_look.
     */
    private fun setStrLook(tv: TextView, dutyPhoto: String): String {
        if (dutyPhoto.isBlank()) {
            tv.setTextColor(ContextCompat.getColor(mContext, com.zenvevel.common.R.color.color_tv_main))
            return mContext.getString(com.zenvevel.common.R.string.default_no_str)
        }

        tv.setTextColor(ContextCompat.getColor(mContext, com.zenvevel.common.R.color.color_main_blue))
        return mContext.getString(R.string.attend_look)
    }

}
