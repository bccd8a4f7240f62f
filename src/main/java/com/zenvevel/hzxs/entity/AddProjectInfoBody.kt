package com.zenvevel.hzxs.entity

/**
 * A new project: EditProjectInfoBody without the project_id the server assigns.
 */
data class AddProjectInfoBody(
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
    val project_status: Int = 0
)
