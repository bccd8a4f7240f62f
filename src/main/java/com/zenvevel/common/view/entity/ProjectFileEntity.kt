/*
 * Serializable so that ProjectEntity's file_list can be serialized along with it; all three fields
 * default when omitted.
 */
package com.zenvevel.common.view.entity

import java.io.Serializable

data class ProjectFileEntity(
    val kml_server: String = "",
    val file_size: Int = 0,
    val org_name: String = ""
) : Serializable
