/*
 * Request body for editing a project. Every property has a default, so Kotlin generates a
 * no-argument constructor and callers can pass only the fields they change as named arguments.
 * Coordinates, dates and amounts are kept as strings.
 */
package com.zenvevel.hzxs.entity

data class EditProjectInfoBody(
    val project_id: Int = 0,
    val organ_id_union: Int = 0,
    val project: String = "",
    val project_pos: String = "",
    val project_longitude: String = "",
    val project_latitude: String = "",
    val project_start: String = "",
    val project_end: String = "",
    val project_kml: String = "",
    val project_gis: String = "",
    val project_duty: String = "",
    val project_duty_phone: String = "",
    val project_output_value: String = "",
    val project_sum_value: String = "",
    val project_contract: String = "",
    val project_status: Int = 0,
)
