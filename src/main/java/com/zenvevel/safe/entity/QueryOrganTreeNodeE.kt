/*
 * Immutable record of one organ tree node; the child and parent node fields are plain strings, so
 * the class holds no nested objects.
 */
package com.zenvevel.safe.entity

data class QueryOrganTreeNodeE(
        val organ_id: Int,
        val organ: String,
        val organ_pid: Int,
        val organ_type: Int,
        val organ_company: String,
        val organ_order: Int,
        val organ_child_node: String,
        val organ_parent_node: String,
        val organ_token: String,
        val organ_token_name: String,
        val organ_parent_node_name: String
)
