/*
 * An organisation node. checked and checked_counts are var, so they can change after the node is
 * built.
 */
package com.zenvevel.common.view.entity

import java.io.Serializable

data class Node(
    val organ_id: Int = 0,
    val organ: String? = null,
    val organ_pid: Int = 0,
    val organ_type: Int = 0,
    val account_counts: Int = 0,
    var checked: Boolean = false,
    var checked_counts: Int = 0
) : Serializable
