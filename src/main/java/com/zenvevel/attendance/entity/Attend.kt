package com.zenvevel.attendance.entity

/**
 * One punch of a day; app_attend_bak is the note written with it.
 */
data class Attend(
    val app_attend_id: Int,
    val app_attend_bak: String?,
    val app_attend_time: String?,
    val app_attend_location: String?
)
