/*
 * Binds road base statistics into the same row layout the bridge adapter uses, showing a part-type
 * label, a total amount and a done amount. Each amount is a fixed label followed by the value in a
 * color at the dm_tv_l size, then a unit that UnitUtil picks from road_base_part_type. Here the
 * total reads the monthly plan amount, and the done amount is drawn in the red mark color.
 */
package com.zenvevel.bim.mvp.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.RoadBaseStatDetail
import com.zenvevel.bim.util.UnitUtil
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil

class AdapterRoad : BaseAdapter<RoadBaseStatDetail>(R.layout.bim_item_bridge) {

    override fun convert(helper: BaseViewHolder, item: RoadBaseStatDetail) {
        helper.apply {
            setText(R.id.tvName, getRoadType(item.road_base_part_type))
                .setText(
                    R.id.tvTotal,
                    StringUtil.changeTextColorAndSize(
                        "总共", item.rate_month_plan_detail_num, ContextCompat.getColor(
                            mContext,
                            R.color.color_blue
                        )
                        , mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l)
                    )
                        .append(UnitUtil.getRoadUnit(item.road_base_part_type))
                )
                .setText(
                    R.id.tvDone,
                    StringUtil.changeTextColorAndSize(
                        "完成", item.rate_daily_progress_detail_num, ContextCompat.getColor(
                            mContext,
                            R.color.color_tv_mark_red
                        )
                        , mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l)
                    )
                        .append(UnitUtil.getRoadUnit(item.road_base_part_type))
                )
        }
    }

    /**
     * Maps the part type code to a fixed label. Any code outside the five listed, such as 100,
     * gives an empty string and leaves the name blank.
     */
    private fun getRoadType(type: Int): String {
        return when (type) {
            101 -> "填方"
            102 -> "挖方"
            110 -> "涵洞"
            120 -> "防护"
            130 -> "排水"
            else -> ""
        }
    }
}
