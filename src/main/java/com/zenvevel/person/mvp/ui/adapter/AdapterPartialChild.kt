/*
 * Binds one section entry per row, showing its name and number and a selection marker that mirrors
 * the item's checked flag. Taps on btnContent go to the item-child click listener.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.R

/**
 * description 标段底下的列表
 */
class AdapterPartialChild(val type: Int = 0) :
    BaseAdapter<PartialChildE>(R.layout.person_item_partial_list) {

    override fun convert(helper: BaseViewHolder, item: PartialChildE) {
        helper.setText(R.id.tvName, item.getNameAndNo())
            .addOnClickListener(R.id.btnContent)
        // Selected state is set on every bind, so recycled rows never keep a stale mark.
        val tv = helper.getView<TextView>(R.id.rb)
        tv.isSelected = item.checked
    }
}
