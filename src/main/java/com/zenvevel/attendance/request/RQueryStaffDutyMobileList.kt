/*
 * An immutable holder for a staff duty list query; every field has a default, so a caller can name
 * only the values it wants to set.
 */
package com.zenvevel.attendance.request

/**
 * Paging starts at page 0 with page_size 20 unless overridden; being a data class, it gets value
 * equality and copy() for changing single fields.
 */
data class RQueryStaffDutyMobileList(
        val account_id: Int = 0,
        val account_name: String = "",
        val account_team: String = "",
        val duty_status: Int = 0,
        val duty_time: String = "",
        val model: Int = 0,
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
        val organ_type: Int = 0,
        val page: Int = 0,
        val page_size: Int = 20
)
