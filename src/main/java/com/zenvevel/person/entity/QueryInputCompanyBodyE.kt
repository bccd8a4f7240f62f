/*
 * Holds one account's values as read-only properties: ids, login and display names, job, type,
 * status, picture, organ and service-company links, company, team and staff status.
 */
package com.zenvevel.person.entity

/**
 * Generated equals, hashCode and copy use every listed property.
 */
data class QueryInputCompanyBodyE(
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
    val staff_status: Int
)
