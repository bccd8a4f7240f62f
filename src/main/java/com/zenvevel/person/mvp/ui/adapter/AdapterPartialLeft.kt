/*
 * Fills the left-hand column of section nodes. The selected node gets the theme background with
 * white text, and every other node is transparent with auxiliary-colour text.
 */
package com.zenvevel.person.mvp.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.PartialNode
import com.zenvevel.person.R

/**
 * description 标段左侧列表
 */
class AdapterPartialLeft : BaseAdapter<PartialNode>(R.layout.person_item_partial_left) {

    override fun convert(helper: BaseViewHolder, item: PartialNode) {
        helper.setText(R.id.tvName, item.project_build_name)
        // Both branches set background and text colour, because a recycled row may still carry the
        // previous node's highlight.
        if (item.selected) {
            helper.setBackgroundRes(R.id.tvName, R.color.color_theme)
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, android.R.color.white))
        } else {
            helper.setBackgroundRes(R.id.tvName, android.R.color.transparent)
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_tv_aux))
        }

    }
}
