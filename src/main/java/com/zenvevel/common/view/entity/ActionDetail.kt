/*
 * Immutable record of one module action, with its names and type and its upper and lower relation
 * ids and levels.
 */
package com.zenvevel.common.view.entity

data class ActionDetail(
    val module_action_eng: String,
    val module_chn: String,
    val module_eng: String,
    val module_type: Int,
    val relation_id: Int,
    val relation_id_lower: String,
    val relation_id_upper: String,
    val relation_level: Int,
    val relation_lower: String,
    val relation_pid: Int,
    val relation_upper: String
)
