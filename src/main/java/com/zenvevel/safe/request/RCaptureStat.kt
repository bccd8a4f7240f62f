/*
 * Holds an organ node and a capture date range, all required.
 */
package com.zenvevel.safe.request

data class RCaptureStat(
        val organ_node: Int,
        val smart_capture_date_end: String,
        val smart_capture_date_start: String
)
