/*
 * Binds progress entries into rows built around a circular progress widget, with the component
 * type as the hint and the value shown as a percent. Each row also shows a plan amount and an
 * actual amount, each followed by the same unit. A single adapter-wide flag, set through setType,
 * chooses between overall figures and finished_percent with monthly plan figures.
 */
package com.zenvevel.bim.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.util.UnitUtil
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.CircleProgress

class AdapterLayerProgress : BaseAdapter<ProgressE>(R.layout.bim_layer_item_progress) {
    override fun convert(helper: BaseViewHolder, item: ProgressE) {
        helper.getView<CircleProgress>(R.id.item_progress_circle).apply {
            setHint(item.bridge_component_type_string.defaultValue())
            setUnit("%")
            if (mIsAll) {
                setValue(item.total_finished_percent.toFloat())
                helper.setText(R.id.item_progress_plan_tv, item.total_num2)
            } else {
                setValue(item.finished_percent.toFloat())
                helper.setText(R.id.item_progress_plan_tv, item.rate_month_plan_detail_num2)
            }
        }
        helper.setText(R.id.item_progress_actual_tv, item.rate_daily_progress_detail_num2)
            .setText(
                R.id.item_progress_plan_unit_tv,
                UnitUtil.getBridgeUnit(item.bridge_component_type)
            )
            .setText(
                R.id.item_progress_actual_unit_tv,
                UnitUtil.getBridgeUnit(item.bridge_component_type)
            )
    }

    //是否显示全部
    private var mIsAll = false
    /**
     * Only stores the flag. Rows already bound keep their old values until they are bound again,
     * so call it before setting data or refresh the list afterwards.
     */
    fun setType(isAll: Boolean) {
        mIsAll = isAll
    }

}
