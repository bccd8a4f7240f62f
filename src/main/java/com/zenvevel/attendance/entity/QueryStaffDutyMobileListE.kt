/*
 * Holds one staff account's identity, company, team and status fields together with duty totals
 * and the last duty time, as one row of a duty list.
 */
package com.zenvevel.attendance.entity

/**
 * Every property is declared non-null, so each field must be present when an instance is built.
 */
data class QueryStaffDutyMobileListE (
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
    val total: Int,
    val month_total: Int,
    val last_duty_time: String
)
