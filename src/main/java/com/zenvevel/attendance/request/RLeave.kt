package com.zenvevel.attendance.request

/**
 * Leaves: one by leave_id, or those of account_id and those exam_account_id reviews; with a date
 * ("yyyy-MM-dd"), only the leave over that day's morning (morning_status 2) or afternoon
 * (afternoon_status 2).
 */
data class RLeave(
    val account_id: Int = 0,
    val exam_account_id: Int = 0,
    val leave_id: Int = 0,
    val date: String = "",
    val afternoon_status: Int = 0,
    val morning_status: Int = 0,
    val page: Int = 0,
    val page_size: Int = 20
)
