/*
 * Fills one msg_item_msg row per MsgE: title, content and time as text, the red point visible only
 * while msg_status is 1, and taps on btnDel reported as child clicks.
 */
package com.zenvevel.msgcenter.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.msgcenter.R

class AdapterMsg : BaseAdapter<MsgE>(R.layout.msg_item_msg) {

    override fun convert(helper: BaseViewHolder, item: MsgE) {
        helper.setText(R.id.tvTitle, item.msg_title)
                .setText(R.id.tvContent, item.msg_content)
                .setText(R.id.tvTime, item.msg_time)
                .setGone(R.id.redPoint, item.msg_status == 1)
                .addOnClickListener(R.id.btnDel)
    }
}
