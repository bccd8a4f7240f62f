/*
 * Holds one capture record; every property defaults to 0 or an empty string, so the class can be
 * built with no arguments, and money, number and timestamps stay as text.
 */
package com.zenvevel.safe.entity

data class CaptureE (

    val account_id_union: Int = 0,

    val organ_id_union: Int = 0,

    val smart_capture_content: String = "",

    val smart_capture_id: Int = 0,

    val smart_capture_money: String = "",

    val smart_capture_number: String = "",

    val smart_capture_pic: String = "",

    val smart_capture_status: Int = 0,

    val smart_capture_time: String = "",

    val smart_capture_timestamp: String = "",

    val smart_capture_result: String = "",

    val examine_name: String = "",

    val url: String = ""
)
