/*
 * Holds one account's fields, with its roles as one string, for an add or edit request.
 */
package com.zenvevel.person.request

/**
 * Every property is mutable and has a default, so an empty instance can be filled in field by
 * field.
 */
data class RPersonAddEditRole(
    var account_id: Int = 0,
    var account: String? = "",
    var account_name: String? = "",
    var account_job: String? = "",
    var account_type: String? = "",
    var account_status: Int = 0,
    var account_pic: String? = "",
    var organ_id_union: Int = 0,
    var account_password: String? = "",
    var account_attend_method: Int = 0,
    var service_company_id_union: Int = 0,
    var account_company:String? = "",
    var account_team: String? = "",
    var staff_status: Int = 0,
    var account_roles: String = ""
)
