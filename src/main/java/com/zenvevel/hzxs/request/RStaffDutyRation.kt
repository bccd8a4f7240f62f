/*
 * Holds one staff duty record, with account, duty and organization fields, as an immutable value
 * whose fields all default to zero or empty strings.
 */
package com.zenvevel.hzxs.request

/**
 * Being a data class, equality, hashCode and copy use all eighteen properties.
 */
data class RStaffDutyRation(
    val account_id: Int = 0,
    val account_name: String = "",
    val account_team: String = "",
    val duty_status: Int = 0,
    val duty_time: String = "",
    val organ: String = "",
    val organ_child_node: String = "",
    val organ_company: String = "",
    val organ_id: Int = 0,
    val organ_ids: String = "",
    val organ_node: Int = 0,
    val organ_parent_node: String = "",
    val organ_parent_node_name: String = "",
    val organ_pid: Int = 0,
    val organ_search: String = "",
    val organ_token: String = "",
    val organ_token_name: String = "",
    val organ_type: Int = 0
)
