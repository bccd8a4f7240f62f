/*
 * Binds beam entries into list rows, each showing the entry name and its count followed by a fixed
 * suffix. The count is styled by changeColor according to the row's layout position. The first
 * three rows get distinct colors and a larger text size, while every later row shows plain text.
 */
package com.zenvevel.bim.mvp.ui.adapter

import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.BimBeamE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil

class AdapterBeam : BaseAdapter<BimBeamE>(R.layout.bim_item_beam) {

    override fun convert(helper: BaseViewHolder, item: BimBeamE) {

        helper.apply {
            setText(R.id.tvName, item.name)
                .setText(
                    R.id.tvNum, changeColor(layoutPosition, item.num.toString())
                        .append("片")
                )
        }

    }

    fun changeColor(pos: Int, str: String): SpannableStringBuilder {

        // Position 0 gets blue, 1 yellow and 2 pink, each at the dm_tv_l size with an empty
        // prefix. Any other position, for example 3, returns the string unstyled.
        return when (pos) {
            0 -> {
                StringUtil.changeTextColorAndSize(
                    "", str, ContextCompat.getColor(mContext, R.color.color_blue)
                    , mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l)
                )
            }
            1 -> {
                StringUtil.changeTextColorAndSize(
                    "", str, ContextCompat.getColor(mContext, R.color.color_yellow)
                    , mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l)
                )
            }
            2 -> {
                StringUtil.changeTextColorAndSize(
                    "", str
                    , ContextCompat.getColor(mContext, R.color.color_pink)
                    , mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l)
                )
            }
            else -> {
                SpannableStringBuilder(str)
            }
        }
    }

}
