/*
 * Pairs organization id, name and type fields with the list of MonitorPlayChildE camera records it
 * carries.
 */
package com.zenvevel.safe.entity

data class MonitorPlayE(
    val organ_id: Int,
    val organ: String,
    val organ_pid: Int,
    val organ_type: Int,
    val video_list: List<MonitorPlayChildE>
)
