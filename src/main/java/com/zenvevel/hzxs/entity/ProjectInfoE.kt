/*
 * Immutable project details: project_id and organ_id_union are Ints, and every other field, start
 * and end included, is a non-null String.
 */
package com.zenvevel.hzxs.entity

data class ProjectInfoE(
        val organ_id_union: Int,
        val project: String,
        val project_build: String,
        val project_desc: String,
        val project_design: String,
        val project_end: String,
        val project_id: Int,
        val project_pos: String,
        val project_start: String,
        val project_substitute: String,
        val project_supervisor: String
)
