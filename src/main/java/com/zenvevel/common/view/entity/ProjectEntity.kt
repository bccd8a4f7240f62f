/*
 * Holds one project record as a Serializable data class whose file_list nests ProjectFileEntity
 * items, which are Serializable too, so the whole object can go through Java serialization.
 */
package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument instance works; only the last four properties
 * are var and can change after construction.
 */
data class ProjectEntity(
    val organ: String = "",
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
    val project_license: Int = 0,
    var file_list: List<ProjectFileEntity> = listOf(),
    var resId: Int = 0,
    var resIdPre: Int = 0,
    var tvColor: Int = 0
) : Serializable
