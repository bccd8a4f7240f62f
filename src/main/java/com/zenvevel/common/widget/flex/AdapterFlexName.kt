/*
 * Binds items into item_flex_name rows. Only PersonE items get their account_name written to
 * tvFlexName. Every row registers ivFlexDel for the adapter's child-click callback.
 */
package com.zenvevel.common.widget.flex

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.PersonE

class AdapterFlexName<T : Any> : BaseAdapter<T>(R.layout.item_flex_name){

    override fun convert(helper: BaseViewHolder, item: T) {
        if(item is PersonE){

            helper.setText(R.id.tvFlexName, item.account_name)
        }
        helper.addOnClickListener(R.id.ivFlexDel)
    }
}
