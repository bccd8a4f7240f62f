/*
 * Holds one unit-project record as an immutable data class: organ, project, pile-range, flag,
 * plan/build and position fields.
 */
package com.zenvevel.hzxs.entity

/**
 * Every property is read-only and non-null; pile bounds, length and lat/lng stay strings, so
 * callers must parse them before arithmetic.
 */
data class QueryAllUnitEntity(
    val organ: String,
    val organ_id_union: Int,
    val unit_project_id: Int,
    val unit_project_name: String,
    val unit_project_type: Int,
    val unit_project_pile_prefix: String,
    val unit_project_pile_start_kilo: String,
    val unit_project_pile_start_meter: String,
    val unit_project_pile_end_kilo: String,
    val unit_project_pile_end_meter: String,
    val unit_project_pile_length: String,
    val unit_project_tag: String,
    val unit_project_is_show: Int,
    val unit_project_is_bim: Int,
    val unit_project_plan: String,
    val unit_project_build: String,
    val lat: String,
    val lng: String
)
