package com.zenvevel.msgcenter.request

/** msg_status: 1 unread, 2 read; msg_ids: several ids joined by ",". */
data class RUpdateMsg(val account_id_union: Int, val msg_id: Int, val msg_status: Int, val msg_ids: String)
