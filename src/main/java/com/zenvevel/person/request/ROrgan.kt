package com.zenvevel.person.request

/**
 * The organisation tree below organ_node (0: the whole tree); organ_type other than 0 asks for the
 * organisations of that type only.
 */
data class ROrgan(
    val organ_node: Int = 0,
    val organ_type: Int = 0
)
