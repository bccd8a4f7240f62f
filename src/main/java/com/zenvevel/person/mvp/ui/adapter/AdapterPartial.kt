/*
 * Shows project sections (标段) as an expandable tree, using the same layout rules as the
 * organization adapter. Item type 1 gets the child layout and any other type gets the parent
 * layout. Rows are indented by level, parent arrows expand or collapse the node, and only
 * child-row taps reach the callback. The type constructor argument is stored but not read here.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.person.R

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * description 标段列表
 */
class AdapterPartial(val type: Int = 0) :
    BaseMultiItemQuickAdapter<PartialE, BaseViewHolder>(ArrayList()) {
    init {
        addItemType(0, R.layout.person_item_partial_parent_layout)
        addItemType(1, R.layout.person_item_partial_child_layout)
    }

    override fun convert(helper: BaseViewHolder, item: PartialE) {
        // The indent is 30mm per level, so a level-1 row is pushed in by one step.
        val i = AutoSizeUtils.mm2px(helper.itemView.context, 30f) * item.level

        //设置间距
        val topB = AutoSizeUtils.mm2px(helper.itemView.context, 6f)
        val bottomB = AutoSizeUtils.mm2px(helper.itemView.context, 6f)
        DeviceUtil.setMargins(helper.itemView, i, topB, 0, bottomB)
        if (helper.itemViewType != 1) {
            helper.setText(R.id.tvParentName, item.node.project_build_name.defaultValue())
            if (item.isExpanded)
                helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowdown)
            else
                helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowright)
            // The position is taken when the tap happens, so that rows that shift after another
            // node expands still act on the right item.
            helper.getView<View>(R.id.icon).setOnClickListener {
                val position = helper.adapterPosition
                if (item.isExpanded)
                    collapse(position, false)
                else
                    expand(position, false)
            }
        } else {
            helper.setText(R.id.tvName, item.node.project_build_name.defaultValue())
            // Parent rows have no body click listener; they respond only through their arrow.
            helper.itemView.setOnClickListener {
                callback?.onChildClick(item, helper.adapterPosition)
            }
        }
    }

    var callback: OnChildClickListener? = null

    interface OnChildClickListener {
        fun onChildClick(org: PartialE, position: Int)
    }
}
