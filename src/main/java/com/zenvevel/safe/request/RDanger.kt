/*
 * Query parameters with defaults for trouble and danger lookups; page defaults to -1 and page_size
 * to 20.
 */
package com.zenvevel.safe.request

data class RDanger(
        val organ_node: Int = 0,
        val organ_id_union: Int = 0,
        val trouble_date_start: String = "",
        val trouble_date_end: String = "",
        val page: Int = -1,
        val danger_id: Int = 0,
        val page_size: Int = 20,
        val trouble_id: Int = 0
)
