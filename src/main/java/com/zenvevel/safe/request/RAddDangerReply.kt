/*
 * Holds one rectification reply, linked to a trouble through trouble_id_union.
 */
package com.zenvevel.safe.request

data class RAddDangerReply(
        val trouble_id_union: Int,
        val trouble_rectify_item: String,
        val trouble_rectify_desc: String,
        val trouble_rectify_id: Int = 0,
        val trouble_rectify_date: String = "",
        var trouble_rectify_files: String = ""
)
