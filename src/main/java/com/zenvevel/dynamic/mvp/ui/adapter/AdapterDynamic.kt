/*
 * Binds each DynamicE in the list to the dynamic_item_project_dynamic layout, showing its news
 * title and news time as plain text.
 */
package com.zenvevel.dynamic.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.dynamic.R
import com.zenvevel.dynamic.entity.DynamicE

class AdapterDynamic : BaseAdapter<DynamicE>(R.layout.dynamic_item_project_dynamic) {

    override fun convert(helper: BaseViewHolder, item: DynamicE) {
        helper.setText(R.id.tvName,item.news_title)
            .setText(R.id.tvDate,item.news_time)
    }

}
