package com.zenvevel.attendance.request

/**
 * A new leave (leave_id 0) or the leave to change; the times are "上午" or "下午".
 */
data class RLeaveAdd(
    val leave_id: Int = 0,
    val leave_type: Int,
    val leave_start_date: String,
    val leave_start_time: String,
    val leave_end_date: String,
    val leave_end_time: String,
    val leave: String
)
