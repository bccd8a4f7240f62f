/*
 * Holds one flat, read-only row of organization and unit project values as a Kotlin data class, so
 * equality, hashCode, toString and copy are generated from all its constructor properties.
 */
package com.zenvevel.common.view.entity

/**
 * Every property is non-null and immutable, and the coordinates and pile start, end and length are
 * stored as strings, so callers must do any numeric parsing themselves.
 */
data class QueryUnitProjE(
        val organ_id: Int,
        val organ: String,
        val organ_pid: Int,
        val organ_type: Int,
        val unit_id: Int,
        val unit_name: String,
        val organ_id_union: Int,
        val unit_proj_longitude: String,
        val unit_proj_latitude: String,
        val unit_proj_position: String,
        val unit_proj_pile_prefix: String,
        val unit_proj_pile_start: String,
        val unit_proj_pile_end: String,
        val unit_proj_pile_length: String,
        val unit_project_plan: String,
        val unit_project_build: String,
        val unit_bim_pic: String,
        val unit_tag: String,
        val unit_is_show: Int,
        val unit_is_bim: Int,
        val url: String
)
