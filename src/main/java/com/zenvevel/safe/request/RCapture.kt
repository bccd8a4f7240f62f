/*
 * Query parameters with defaults, so callers set only what they need; page defaults to -2 and
 * page_size to 20.
 */
package com.zenvevel.safe.request

data class RCapture(
        val organ_id_union: Int = 0,
        val page: Int = -2,
        val smart_capture_date_start: String = "",
        val smart_capture_date_end: String = "",
        val smart_capture_status: Int = 0,
        val account_id_union: Int = 0,
        val page_size: Int = 20,
        val smart_capture_id: Int = 0,
        val smart_capture_ids: String = ""
)
