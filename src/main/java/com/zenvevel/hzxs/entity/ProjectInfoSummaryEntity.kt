/*
 * Summary totals: account and project counts as Ints, the two value totals as Strings.
 */
package com.zenvevel.hzxs.entity

data class ProjectInfoSummaryEntity(
        val total_account: Int,
        val total_project: Int,
        val total_proj_value: String,
        val total_value: String
)
