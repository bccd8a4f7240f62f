/*
 * Draws an organization tree as a flat list, where rows of item type 1 use the child layout and
 * every other type uses the parent layout. Each row is indented in proportion to its level. Parent
 * rows show the head count and an arrow, and tapping the arrow expands or collapses the node
 * through the base adapter. Taps on row bodies go to the callback. The constructor's type picks
 * one of three modes for the whole adapter: 0 is plain, 1 is selection with the count hidden, and
 * 2 highlights how many members are checked.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.R

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 组织架构的adapter
 */
class AdapterOrg(val type: Int = 0) :
    BaseMultiItemQuickAdapter<OrgEntity, BaseViewHolder>(ArrayList()) {
    /**
     * These item types must match the values the OrgEntity items report, or the base adapter
     * cannot find a layout for them.
     */
    init {
        addItemType(0, R.layout.person_item_org_parent_layout)
        addItemType(1, R.layout.person_item_org_child_layout)
    }

    override fun convert(helper: BaseViewHolder, item: OrgEntity) {
        // The indent grows linearly with depth: a level-2 node gets 60mm worth of pixels and a
        // root at level 0 gets none.
        val i = AutoSizeUtils.mm2px(helper.itemView.context, 30f) * item.level

        //设置间距
        val topB = AutoSizeUtils.mm2px(helper.itemView.context, 6f)
        val bottomB = AutoSizeUtils.mm2px(helper.itemView.context, 6f)
        // Margins are set on every bind because recycled views may come from a row at another
        // depth.
        DeviceUtil.setMargins(helper.itemView, i, topB, 0, bottomB)
        // Any item type other than 1, not only 0, takes the parent branch.
        if (helper.itemViewType != 1) {
            helper.setText(R.id.tvParentName, item.node.organ.defaultValue())
            helper.setText(
                R.id.tvParentCount,
                item.node.account_counts.toString().addPrefixAndSuffix("【", "人】")
            )
            if (item.isExpanded)
                helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowdown)
            else
                helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowright)
            // The position is read when the tap happens, not at bind time, because expanding or
            // collapsing earlier nodes shifts the rows below them.
            helper.getView<View>(R.id.icon).setOnClickListener {
                val position = helper.adapterPosition
                if (item.isExpanded)
                    collapse(position, false)
                else
                    expand(position, false)
            }
            // If no callback is set, the tap does nothing.
            helper.getView<View>(R.id.list_item).setOnClickListener {
                callback?.onChildClick(item, helper.adapterPosition)
            }
            // In selection mode the count is always hidden, and the row and name show the checked
            // state. Since type never changes, the rows never need to be set back to visible.
            if (type == 1) {
                helper.getView<View>(R.id.list_item).isSelected = item.node.checked
                helper.setGone(R.id.tvParentCount, false)
                helper.getView<TextView>(R.id.tvParentName).isSelected = item.node.checked
            }

            // When nothing is checked, the plain total set above stays. With 3 of 10 checked, the
            // count reads 【3人/10人】 with "3人" in the theme colour.
            if (type == 2 && item.node.checked_counts > 0) {
                helper.setText(
                    R.id.tvParentCount,
                    StringUtil.matcherKeyword(
                        "${item.node.checked_counts}人",
                        "【${item.node.checked_counts}人/${item.node.account_counts}人】",
                        helper.itemView.context.resources.getColor(R.color.color_theme)
                    )
                )
            }
        } else {
            // The child row puts the name and the 【n人】 count into one TextView, with the count's
            // colour and size changed.
            helper.setText(
                R.id.tvName,
                StringUtil.changeTextColorAndSize(
                    item.node.organ.defaultValue(),
                    item.node.account_counts.toString().addPrefixAndSuffix("【", "人】"),
                    ContextCompat.getColor(mContext, R.color.color_tv_aux),
                    mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_m)
                )
            )
            helper.itemView.setOnClickListener {
                callback?.onChildClick(item, helper.adapterPosition)
            }
            // In selection mode the count is dropped and only the name is kept.
            if (type == 1) {
                helper.itemView.isSelected = item.node.checked
                helper.setText(R.id.tvName, item.node.organ.defaultValue())
                helper.getView<TextView>(R.id.tvName).isSelected = item.node.checked
            }

            // This is the mode-2 form of the child text, using the same checked/total string as
            // parent rows.
            if (type == 2 && item.node.checked_counts > 0) {
                helper.setText(
                    R.id.tvName,
                    StringUtil.changeTextColorAndSize(
                        item.node.organ.defaultValue(),
                        StringUtil.matcherKeyword(
                            "${item.node.checked_counts}人",
                            "【${item.node.checked_counts}人/${item.node.account_counts}人】",
                            helper.itemView.context.resources.getColor(R.color.color_theme)
                        ).toString(),
                        ContextCompat.getColor(mContext, R.color.color_tv_aux),
                        mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_m)
                    )
                )
            }
        }
    }

    /**
     * This callback is shared by parent and child rows. Parent rows report taps on list_item and
     * child rows report taps on the whole row.
     */
    var callback: OnChildClickListener? = null

    interface OnChildClickListener {
        fun onChildClick(org: OrgEntity, position: Int)
    }
}
