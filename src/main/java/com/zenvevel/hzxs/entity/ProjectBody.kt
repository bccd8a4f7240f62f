/*
 * Paged project query values; unset fields default to 0 or empty, and the page size to 20.
 */
package com.zenvevel.hzxs.entity

data class ProjectBody(
        val organ_node: Int = 0,
        val project_id: Int = 0,
        val project_status: Int = 0,
        val search_key: String = "",
        val page: Int = 0,
        val page_size: Int = 20)
