package com.zenvevel.attendance.entity

/**
 * A person's month: only the days with a punch or a leave.
 */
data class AttendE(
    val date_list: List<PunchE>
)
