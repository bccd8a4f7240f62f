package com.zenvevel.common.view.request

//所选部门权限下的工点
data class RQueryUnitProj(
    val organ: String = "",
    val organ_child_node: String ="",
    val organ_company: String = "",
    val organ_id: Int = 0,
    val organ_id_union: Int = 0,
    val organ_ids: String = "",
    val organ_node: Int = 0,
    val organ_parent_node: String  ="",
    val organ_parent_node_name: String = "",
    val organ_pid: Int  = 0,
    val organ_search: String = "",
    val organ_token: String = "",
    val organ_token_name: String = "",
    val organ_type: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20,
    val unit_id: Int  = 0,
    val unit_name: String = "",
    val unit_proj_ids: String = "",
    val unit_proj_position: String = "",
    val unit_project_build: String = "",
    val unit_project_plan: String = ""
)
