/*
 * Carries one staff account's fields plus a list of QueryStaffDutyListDetailChildE entries in a
 * read-only data class.
 */
package com.zenvevel.attendance.entity

/**
 * All properties are non-null vals, so equality and copy compare every field, the list included.
 */
data class QueryStaffDutyListDetailE(
    val account_id: Int,
    val account: String,
    val account_name: String,
    val account_job: String,
    val account_type: String,
    val account_status: Int,
    val account_pic: String,
    val organ_id_union: Int,
    val account_password: String,
    val account_identify: String,
    val account_attend_method: Int,
    val service_company_id_union: Int,
    val account_company: String,
    val account_team: String,
    val staff_status: Int,
    val list: List<QueryStaffDutyListDetailChildE>
)
