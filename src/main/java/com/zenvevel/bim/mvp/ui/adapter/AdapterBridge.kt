/*
 * Binds bridge progress entries into rows showing the component type name, a total amount and a
 * done amount. Both amounts are built the same way: a fixed label, then the value in a color at
 * the dm_tv_l size, then a unit that UnitUtil picks from bridge_component_type. The total is blue
 * and the done amount is yellow.
 */
package com.zenvevel.bim.mvp.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.util.UnitUtil
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil

class AdapterBridge : BaseAdapter<ProgressE>(R.layout.bim_item_bridge) {

    override fun convert(helper: BaseViewHolder, item: ProgressE) {
        helper.apply {
            // The same unit string is appended to both amounts, so the total and done values
            // always share one unit.
            setText(R.id.tvName, item.bridge_component_type_string)
                .setText(
                    R.id.tvTotal,
                    StringUtil.changeTextColorAndSize(
                        "总共", item.total_num2, ContextCompat.getColor(
                            mContext,
                            R.color.color_blue
                        )
                        , mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l)
                    )
                        .append(UnitUtil.getBridgeUnit(item.bridge_component_type))
                )
                .setText(
                    R.id.tvDone,
                    StringUtil.changeTextColorAndSize(
                        "完成", item.rate_daily_progress_detail_num2, ContextCompat.getColor(
                            mContext,
                            R.color.color_yellow
                        )
                        , mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l)
                    )
                        .append(UnitUtil.getBridgeUnit(item.bridge_component_type))
                )
        }
    }
}
