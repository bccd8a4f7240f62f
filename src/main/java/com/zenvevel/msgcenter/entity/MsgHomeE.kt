package com.zenvevel.msgcenter.entity

/** A message category with the account's message and unread counts. */
data class MsgHomeE(val relation_tag: String = "", val relation_name: String = "", val msg_count: Int = 0, val unread_count: Int = 0)
