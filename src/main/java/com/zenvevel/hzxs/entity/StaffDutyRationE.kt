/*
 * Wraps one non-null ration string in an immutable data class.
 */
package com.zenvevel.hzxs.entity

data class StaffDutyRationE(
    val ration: String
)
