/*
 * Backs a month picker list of DateBean rows. convert paints checked rows with theme colours and
 * unchecked rows with hint colours. chooseDate moves the check to a new row and redraws only the
 * rows that changed.
 */
package com.zenvevel.common.widget.datechooseview

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter

class MonthChooseAdapter : BaseAdapter<DateBean>(R.layout.datechooseview_month_item) {

    /**
     * Index of the row chooseDate last checked. It starts at 0 before any call.
     */
    var choosePosition = 0

    override fun convert(helper: BaseViewHolder, item: DateBean) {
        if (item.check) {
            helper.setBackgroundRes(R.id.tvYear, R.drawable.shape_c_theme_r_top)
                    .setTextColor(R.id.tvMonth, helper.itemView.context.resources.getColor(R.color.color_theme))
        } else {
            helper.setBackgroundRes(R.id.tvYear, R.drawable.shape_c_hint_r_top)
                    .setTextColor(R.id.tvMonth, helper.itemView.context.resources.getColor(R.color.color_tv_hint))
        }
        helper.setText(R.id.tvYear, item.yearStr)
                .setText(R.id.tvMonth, item.monthStr)
    }

    /**
     * Positions outside the list are ignored. Choosing the current row again only rechecks it if
     * it was unchecked. Moving from row 2 to row 5 unchecks and redraws row 2, then checks and
     * redraws row 5.
     */
    fun chooseDate(position: Int) {
        if (position in 0 until data.size) {
            if (position == choosePosition) {
                if (!data[position].check) {
                    data[position].check = true
                    notifyItemChanged(position)
                }
            } else {
                data[choosePosition].check = false
                data[position].check = true
                notifyItemChanged(choosePosition)
                choosePosition = position
                notifyItemChanged(position)
            }
        }
    }
}
