package com.zenvevel.attendance.entity

/**
 * One punch: its time ("yyyy-MM-dd HH:mm:ss"), place and photo url ("" when none).
 */
data class QueryStaffDutyListDetailChildE(
    val duty_detail_time: String,
    val duty_detail_name: String,
    val duty_detail_photo: String
)
