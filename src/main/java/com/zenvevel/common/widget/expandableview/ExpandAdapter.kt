/*
 * Shows a two-level expandable list of PersonEntity. Parents and leaves use separate layouts, and
 * each row is indented by its level. Tapping a parent toggles its sub-items in place through the
 * base adapter's expand and collapse.
 */
package com.zenvevel.common.widget.expandableview

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.util.defaultValue

class ExpandAdapter(data: MutableList<PersonEntity>) : BaseMultiItemQuickAdapter<PersonEntity, BaseViewHolder>(data) {

    init {

        // These type keys match PersonEntity.getItemType: 0 for items with children, 1 for items
        // without.
        addItemType(0, R.layout.item_expand_parent_layout)
        addItemType(1, R.layout.item_expand_child_layout)
    }

    override fun convert(helper: BaseViewHolder, item: PersonEntity) {
        // The indent is 50 px per level, so level 2 gives 100 px of left padding.
        helper.itemView.setPadding(item.level * 50, 0, 0, 0)
        when (helper.itemViewType) {
            1 -> {
                helper.setText(R.id.tvChild, item.name.defaultValue())
            }
            else -> {
                helper.setText(R.id.tvParent, item.name.defaultValue())
                helper.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The position is read at click time, because rows shift when siblings
                        // expand or collapse.
                        val pos = helper.adapterPosition
                        if (item.isExpanded) collapse(pos, false)
                        else expand(pos, false)
                    }
                })
            }
        }
    }
}
