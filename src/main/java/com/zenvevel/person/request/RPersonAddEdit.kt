package com.zenvevel.person.request

/**
 * An account to add (account_id 0) or to update, without its roles (see RPersonAddEditRole).
 */
data class RPersonAddEdit(
    var account_id: Int = 0,
    var account: String? = "",
    var account_name: String? = "",
    var account_type: String? = "",
    var organ_id_union: Int = 0
)
