/*
 * Holds five required capture fields: id, number, status, result and examine name.
 */
package com.zenvevel.safe.request

data class RCaptureFk(
        val smart_capture_id: Int,
        val smart_capture_number: String,
        val smart_capture_status: Int,
        val smart_capture_result: String,
        val examine_name: String
)
