/*
 * Binds one person per row. The name and duty are dimmed unless account_status is 1. The adapter's
 * type switches between a swipeable management list (type 0) and a selection list. Content, edit
 * and delete taps go to the item-child click listener.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.SwipeMenuView
import com.zenvevel.person.R

class AdapterPerson(val type: Int = 0) :
    BaseAdapter<PersonE>(R.layout.person_item_person) {

    override fun convert(helper: BaseViewHolder, item: PersonE) {
        // Only status 1 counts as active. Every other value, including 0, gets the hint colour.
        val statusColor = if (item.account_status == 1) {
            helper.itemView.context.resources.getColor(R.color.color_tv_main)
        } else {
            helper.itemView.context.resources.getColor(R.color.color_tv_hint)
        }
        helper.setTextColor(R.id.tvName, statusColor)
            .setTextColor(R.id.tvDuty, statusColor)
        // Type 0 hides the selector and allows swiping to reveal the edit and delete buttons. Any
        // other type turns swiping off.
        if (type == 0) {
            helper.setGone(R.id.rb, false)
            helper.getView<SwipeMenuView>(R.id.swipe).setSwipeEnable(true)
        } else {
            helper.getView<SwipeMenuView>(R.id.swipe).setSwipeEnable(false)
            // In selection mode only active people show a selector, so inactive accounts cannot be
            // picked from the row.
            if (item.account_status == 1) {
                helper.setGone(R.id.rb, true)
            } else {
                helper.setGone(R.id.rb, false)
            }
        }
        val rbSelect = helper.getView<TextView>(R.id.rb)
        rbSelect.isSelected = item.checked

        helper.setText(R.id.tvName, item.account_name.defaultValue())
            .setText(R.id.tvDuty, item.account_type.defaultValue())
            .addOnClickListener(R.id.btnContent)
            .addOnClickListener(R.id.btnEdit)
            .addOnClickListener(R.id.btnDel)
    }
}
