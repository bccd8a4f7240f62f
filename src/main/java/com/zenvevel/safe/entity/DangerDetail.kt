/*
 * Holds one record of named values as read-only constructor properties, with no logic of its own.
 * As a Kotlin data class, it gets generated equals, hashCode, toString, copy and componentN
 * functions from these properties, so two instances with equal values compare equal.
 */
package com.zenvevel.safe.entity

import com.zenvevel.common.view.entity.FileE

/**
 * Every property is non-null, so any code that builds an instance must supply all of them,
 * including file_list, a list of FileE items kept beside the plain string trouble_rectify_files.
 * The empty body adds no members.
 */
data class DangerDetail(
        val organ: String,
        val organ_company: String,
        val organ_id: Int,
        val organ_id_union: Int,
        val organ_pid: Int,
        val organ_token: String,
        val organ_token_name: String,
        val organ_type: Int,
        val trouble_check_account_id_union: Int,
        val trouble_check_account_name: String,
        val trouble_check_organ: String,
        val trouble_check_organ_id_union: Int,
        val trouble_content: String,
        val trouble_date: String,
        val trouble_demand: String,
        val trouble_duty_account_id_union: Int,
        val trouble_duty_account_name: String,
        val trouble_id: Int,
        val trouble_id_union: Int,
        val trouble_limit: String,
        val trouble_number: String,
        val trouble_organ: String,
        val trouble_problem: String,
        val trouble_rectify_date: String,
        val trouble_rectify_desc: String,
        val trouble_rectify_duty_account_id_union: Int,
        val trouble_rectify_duty_account_name: String,
        val trouble_rectify_files: String,
        val trouble_rectify_id: Int,
        val trouble_rectify_item: String,
        val trouble_status: Int,
        val file_list: List<FileE>,
        val trouble_name: String,
        val trouble_dept: String,
        val trouble_func: String,
        val trouble_check_account_ids: String,
        val trouble_check_accounts: String
) {
}
