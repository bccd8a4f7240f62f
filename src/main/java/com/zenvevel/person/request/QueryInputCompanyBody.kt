package com.zenvevel.person.request

/**
 * The service companies that entered the projects of organ_node.
 */
data class QueryInputCompanyBody(
    val organ_node: Int = 0,
    val page: Int = -1
)
