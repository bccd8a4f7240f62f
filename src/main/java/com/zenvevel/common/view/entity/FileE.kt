package com.zenvevel.common.view.entity

import java.io.Serializable

data class FileE(
    val url: String = "",
    val file_name: String = "",
    val org_name: String = "",
    val file_size: Long = 0
) : Serializable
