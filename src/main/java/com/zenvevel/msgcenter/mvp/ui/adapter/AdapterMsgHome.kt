/*
 * Fills one msg_item_home row per MsgHomeE: the relation name, the unread count shown only when
 * above 0, and msg_count put into the msg_total format string.
 */
package com.zenvevel.msgcenter.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.msgcenter.R
import com.zenvevel.msgcenter.entity.MsgHomeE

class AdapterMsgHome : BaseAdapter<MsgHomeE>(R.layout.msg_item_home) {

    override fun convert(helper: BaseViewHolder, item: MsgHomeE) {
        helper.setText(R.id.tvName, item.relation_name)
                .setText(R.id.tvUnread, item.unread_count.toString())
                .setGone(R.id.tvUnread, item.unread_count > 0)
                .setText(R.id.tvTotal, mContext.getString(R.string.msg_total, item.msg_count))
    }
}
