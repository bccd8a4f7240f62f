/*
 * Groups one trouble entry's fields as immutable values: organ and account references are Int,
 * while date, limit and text stay unparsed strings.
 */
package com.zenvevel.safe.request

data class RAddDanger(
        val organ_id_union: Int,
        val trouble_check_account_id_union: Int,
        val trouble_check_organ_id_union: Int,
        val trouble_check_organ: String,
        val trouble_content: String,
        val trouble_date: String,
        val trouble_demand: String,
        val trouble_duty_account_id_union: Int,
        val trouble_limit: String,
        val trouble_number: String,
        val trouble_organ: String,
        val trouble_problem: String,
        val trouble_rectify_duty_account_id_union: Int,
        val trouble_id: Int = 0
)
