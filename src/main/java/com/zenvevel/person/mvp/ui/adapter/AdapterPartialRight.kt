/*
 * Fills the right-hand column of section entries. A checked entry shows selIcon and
 * accent-coloured text, and an unchecked one hides the icon and uses the main text colour. Taps on
 * the content view go to the item-child click listener.
 */
package com.zenvevel.person.mvp.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.R

/**
 * description 标段右侧列表
 */
class AdapterPartialRight : BaseAdapter<PartialChildE>(R.layout.person_item_partial_right) {

    override fun convert(helper: BaseViewHolder, item: PartialChildE) {
        helper.setText(R.id.tvName, item.getNameAndNo())
        helper.addOnClickListener(R.id.content)
        // Each branch sets both the icon and the text colour, so that reused rows fully reflect
        // the current item.
        if (item.checked) {
            helper.setVisible(R.id.selIcon, true)
            helper.setTextColor(
                R.id.tvName,
                ContextCompat.getColor(mContext, R.color.color_gradual_a_end)
            )
        } else {
            helper.setVisible(R.id.selIcon, false)
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_tv_main))
        }

    }

}
