/*
 * Project filter values without paging; each defaults to 0 or an empty key.
 */
package com.zenvevel.hzxs.entity

data class ProjectInfoSummaryBody(
        val organ_node: Int = 0,
        val project_id: Int = 0,
        val project_status: Int = 0,
        val search_key: String = ""
)
