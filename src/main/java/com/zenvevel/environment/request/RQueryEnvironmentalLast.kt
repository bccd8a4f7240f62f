/*
 * Groups environmental readings, a start/end range, ID lists and organ attributes into one flat,
 * immutable data class with value-based equality and copy.
 */
package com.zenvevel.environment.request

/**
 * Each property defaults to 0 or an empty string, so an instance can be built with no arguments
 * and only the needed fields set by name or via copy; the readings are stored as strings, so
 * nothing here parses or checks them.
 */
data class RQueryEnvironmentalLast(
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
    val organ_search: String = ""
)
