package com.zenvevel.attendance.entity

/**
 * A day of my punches ("yyyy-MM-dd"). Status of a half day: 1 punched, 2 on leave, 0 none.
 * Two days are equal when their dates are, so a placeholder finds the server's row.
 */
class PunchE(
    val date: String,
    val day: String? = date.substringAfterLast("-"),
    val attend_date: String? = date,
    val morning_app_attend_id_union: Int = 0,
    val afternoon_app_attend_id_union: Int = 0,
    val attend_morning_status: Int = 0,
    val attend_afternoon_status: Int = 0,
    val attend_list: List<Attend>? = null
) {
    override fun equals(other: Any?) = other is PunchE && other.date == date

    override fun hashCode() = date.hashCode()
}
