package com.zenvevel.person.request

/**
 * The people of an organisation, a page at a time.
 */
data class RPerson(
    val organ_id_union: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20
)
