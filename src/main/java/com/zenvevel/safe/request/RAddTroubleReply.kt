/*
 * Rectification reply for a trouble record; trouble_rectify_files alone is var, so it can be set
 * after construction.
 */
package com.zenvevel.safe.request

data class RAddTroubleReply(
        val trouble_rectify_id: Int = 0,
        val trouble_id_union: Int = 0,
        val trouble_rectify_item: String = "",
        val trouble_rectify_desc: String = "",
        val trouble_rectify_date: String = "",
        var trouble_rectify_files: String = ""
)
