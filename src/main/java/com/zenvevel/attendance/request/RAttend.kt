package com.zenvevel.attendance.request

/**
 * A person's punches of a month (date "yyyy-MM").
 */
data class RAttend(
    val account_id: Int,
    val account_id_union: Int,
    val date: String
)
