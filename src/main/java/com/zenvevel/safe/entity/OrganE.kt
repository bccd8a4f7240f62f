package com.zenvevel.safe.entity

/**
 * An organisation of the flat QueryOrgan list.
 */
data class OrganE(
    val organ: String,
    val organ_id: Int
)
