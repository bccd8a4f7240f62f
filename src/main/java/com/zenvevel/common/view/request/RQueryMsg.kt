/*
 * Immutable request payload for querying messages, where every field except account and page has a
 * default.
 */
package com.zenvevel.common.view.request

/**
 * Callers must pass account_id_union and page, while page_size falls back to 20.
 */
data class RQueryMsg(
    val account_id_union: Int,
    val module_eng_union: String = "",
    val relation_root: String = "",
    val msg_type: Int = 0,
    val msg_status: Int = 0,
    val page: Int,
    val relation_msg_type: Int = 0,
    val relation_level: Int = 0,
    val page_size: Int = 20
)
