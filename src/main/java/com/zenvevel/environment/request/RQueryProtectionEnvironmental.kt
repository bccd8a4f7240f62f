/*
 * Holds one flat, immutable set of request values covering environmental readings, a start and end
 * range, organization fields and paging, with every property defaulted so callers can name only
 * the ones they need.
 */
package com.zenvevel.environment.request

/**
 * Being a data class, it gets equals, hashCode, toString and copy built from every property.
 * Defaults are zero or empty strings, except page, which starts at -1, and page_size, which starts
 * at 20.
 */
data class RQueryProtectionEnvironmental(
    val organ_id_union: Int = 0,
    val environmental_id: Int = 0,
    val environmental_atmos: String = "",
    val environmental_dust: String = "",
    val environmental_humidity: String = "",
    val environmental_temperature: String = "",
    val environmental_wind_direction: String = "",
    val environmental_wind_speed: String = "",
    val upload_time: String = "",
    val time_stamp: String = "",
    val environmental_ids: String = "",
    val type: Int = 0,
    val order: Int = 0,
    val start: String = "",
    val end: String = "",
    val organ_id: Int = 0,
    val organ: String = "",
    val organ_pid: Int = 0,
    val organ_type: Int = 0,
    val organ_company: String = "",
    val organ_order: Int = 0,
    val organ_child_node: String = "",
    val organ_parent_node: String = "",
    val organ_token: String = "",
    val organ_token_name: String = "",
    val organ_parent_node_name: String = "",
    val organ_ids: String = "",
    val organ_node: Int = 0,
    val organ_search: String = "",
    val page: Int = -1,
    val page_size: Int = 20,
    val isExcessive: Int = 0
)
