/*
 * Holds the fields of a trouble record plus its list of RProblems; every scalar defaults to 0 or
 * an empty string, and problems can be reassigned after construction because it is a var.
 */
package com.zenvevel.safe.request

data class RAddTroubleDanger(
        val trouble_id: Int = 0,
        val organ_id_union: Int = 0,
        val trouble_name: String = "",
        val trouble_organ: String = "",
        val trouble_number: String = "",
        val trouble_date: String = "",
        val trouble_content: String = "",
        val trouble_func: String = "",
        val trouble_dept: String = "",
        val trouble_demand: String = "",
        val trouble_check_accounts: String = "",
        val trouble_check_account_ids: String = "",
        val trouble_rectify_duty_account_id_union: Int = 0,
        var problems: List<RProblems> = emptyList()
)
