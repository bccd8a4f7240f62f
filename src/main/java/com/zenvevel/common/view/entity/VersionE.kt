/*
 * A version record with no defaults, so every field must be given.
 */
package com.zenvevel.common.view.entity

data class VersionE(
    val front_version: String,
    val content: String,
    val must_update: Int,
    val front_package: String,
    val update_time: String
)
