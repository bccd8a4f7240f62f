package com.zenvevel.bim.entity

/**
 * details: [0] 下部结构, [1] 上部结构, [2] 合计, then one row a component type.
 */
data class ProgressParentE(
        val project_build_id: Int,
        val project_build_name: String?,
        val project_build_type: Int,
        val project_build_child_id: Int,
        val project_build_child_name: String?,
        val project_build_child_type: Int,
        val details: List<ProgressE>?
)
