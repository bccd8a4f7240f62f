/*
 * Single-selection list of inspected units: each row shows its trouble_check_unit, and only the
 * row at oldPos shows the ivSelect mark.
 */
package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.QuerySafeHistoryE

class AdapterSafeHistory : BaseAdapter<QuerySafeHistoryE>(R.layout.safe_item_safe_history) {
    // Position of the selected item, -1 when nothing is selected
    var oldPos = -1

    fun chengePos(pos: Int) {
        oldPos = pos
        // Rebinds every row so the previously selected row hides its mark.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: QuerySafeHistoryE) {
        val layoutPosition = helper.layoutPosition
        helper.setText(R.id.tvName, item.trouble_check_unit)
        if (oldPos == layoutPosition) {
            helper.setVisible(R.id.ivSelect, true)
        } else {
            helper.setVisible(R.id.ivSelect, false)
        }
    }
}
