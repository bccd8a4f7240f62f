package com.zenvevel.hzxs.request

import com.google.gson.annotations.SerializedName

/**
 * The people of an organisation; page -2 asks only for their count.
 */
data class RPerson(
    @SerializedName("organ_id_union") val organIdUnion: Int,
    val page: Int = -2,
    val page_size: Int = 20
)
