/*
 * Holds one flat, read-only record of organization and unit fields, with no behavior beyond what a
 * Kotlin data class generates.
 */
package com.zenvevel.hzxs.entity

/**
 * Every parameter defaults to 0 or an empty string, so on the JVM Kotlin also emits a no-argument
 * constructor, and any argument left out takes that default rather than null; since all are vals,
 * changes go through copy().
 */
data class QueryAllUnitBody(
        val organ_id: Int = 0,
        val organ: String = "",//  	单位名称
        val organ_pid: Int = 0,
        val organ_type: Int = 0,
        val organ_company: String = "",
        val organ_child_node: String = "",
        val organ_parent_node: String = "",
        val organ_token: String = "",
        val organ_token_name: String = "",
        val organ_parent_node_name: String = "",
        val organ_ids: String = "",
        val organ_node: Int = 0,
        val organ_search: String = "",
        val unit_id: Int = 0,
        val unit_name: String = "",
        val organ_id_union: Int = 0,
        val unit_project_plan: String = "",
        val unit_project_build: String = "",
        val unit_proj_ids: String = ""
)
