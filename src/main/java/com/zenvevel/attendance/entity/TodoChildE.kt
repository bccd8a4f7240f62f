/*
 * Carries a single education count, held as an integer.
 */
package com.zenvevel.attendance.entity

data class TodoChildE(
    val education_counts: Int
)
