/*
 * Flattens a role, its organ and one account into one record, with a list of child accounts and a
 * selection flag.
 */
package com.zenvevel.person.entity

/**
 * showSelect is the only mutable property and defaults to false; as a constructor property it
 * counts in equals and hashCode, so toggling it changes equality.
 */
data class QueryRoleE(
    val role_id: Int,
    val organ_id_union: Int,
    val role_type: Int,
    val role: String,
    val role_desc: String,
    val role_staus: Int,
    val role_accounts: String,
    val role_access_modules: String,
    val role_submit_account_id_union: Int,
    val role_submit_time: String,
    val organ_id: Int,
    val organ: String,
    val organ_pid: Int,
    val organ_type: Int,
    val account_id: Int,
    val account: String,
    val account_name: String,
    val account_job: String,
    val account_type: String,
    val account_status: Int,
    val role_account_ids: String,
    val role_account_names: String,
    val account_list: List<AccountChildE>,
    var showSelect: Boolean = false
)
