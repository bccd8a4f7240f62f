package com.zenvevel.msgcenter.request

/** msg_ids: several ids joined by ",". */
data class RDelMsg(val account_id_union: Int, val msg_id: Int, val msg_ids: String)
