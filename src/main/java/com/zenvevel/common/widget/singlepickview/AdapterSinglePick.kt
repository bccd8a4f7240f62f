package com.zenvevel.common.widget.singlepickview

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter

/**
 * Rows of the single-choice dialog. The chosen row shows its name in the highlight colour with
 * a check mark; the others show the plain colour and no mark. The dialog flips isSelect and
 * calls notifyItemChanged, so each bind sets both states.
 */
class AdapterSinglePick : BaseAdapter<SinglePickE>(R.layout.item_single_pick) {

    override fun convert(helper: BaseViewHolder, item: SinglePickE) {
        val context = helper.itemView.context
        val color = ContextCompat.getColor(
            context,
            if (item.isSelect) R.color.picker_item_selected else R.color.picker_item_normal
        )
        helper.setText(R.id.tvName, item.name)
            .setTextColor(R.id.tvName, color)
            .setVisible(R.id.tvCheck, item.isSelect)
        helper.itemView.isSelected = item.isSelect
    }
}
