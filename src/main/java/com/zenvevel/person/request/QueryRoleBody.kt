/*
 * Bundles account, organ, role and paging fields into one immutable value that callers build by
 * naming only the properties they want to set.
 */
package com.zenvevel.person.request

/**
 * Strings default to empty and most integers to zero, except page at -1 and page_size at 20. Being
 * a data class, it compares by value, and copy(page = 2) yields a new instance that changes only
 * page and keeps every other field.
 */
data class QueryRoleBody(
    val account: String = "",
    val account_attend_method: Int = 0,
    val account_id: Int = 0,
    val account_ids: String = "",
    val account_job: String = "",
    val account_name: String = "",
    val account_password: String = "",
    val account_search: String = "",
    val account_status: Int = 0,
    val account_type: String = "",
    val organ: String = "",
    val organ_child_node: String = "",
    val organ_company: String = "",
    val organ_id: Int = 0,
    val organ_id_union: Int = 0,
    val organ_ids: String = "",
    val organ_node: Int = 0,
    val organ_parent_node: String = "",
    val organ_parent_node_name: String = "",
    val organ_pid: Int = 0,
    val organ_search: String = "",
    val organ_token: String = "",
    val organ_token_name: String = "",
    val organ_type: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20,
    val role: String = "",
    val role_access_modules: String = "",
    val role_accounts: String = "",
    val role_id: Int = 0,
    val role_ids: String = "",
    val role_search: String = "",
    val role_staus: Int = 0,
    val role_submit_account_id_union: Int = 0,
    val role_submit_time: String = "",
    val role_type: Int = 0,
    val service_company_id_union: Int = 0,
    val staff_status: Int = 0
)
