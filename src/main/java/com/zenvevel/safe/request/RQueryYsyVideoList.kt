/*
 * Holds the filter and paging fields for a video monitoring list query; every field defaults to
 * zero or an empty string, except page_size, which defaults to 20.
 */
package com.zenvevel.safe.request

/**
 * Since every parameter has a default, callers name only the filters they need:
 * RQueryYsyVideoList(organ_id = 5, page = 1) keeps page_size at 20 and the rest empty or zero.
 */
data class RQueryYsyVideoList(
    val account_id_union: Int = 0,
    val camera: String = "",//	视频监控名称
    val camera_channel: String = "",//	监控通道号
    val camera_control: Int = 0,//	监控在线状态
    val camera_dev_serial: String = "",//	视频设备序列号
    val camera_pic: String = "",//	监控图片路径
    val camera_status: Int = 0,//	监控状态
    val camera_submit_time: String = "",//	提交时间
    val organ: String = "",//	所属组织单位
    val organ_child_node: String = "",//	组织机构的子节点id串
    val organ_company: String = "",//	所属施工总承包单位
    val organ_id: Int = 0,//	组织机构id
    val organ_id_union: Int = 0,
    val organ_ids: String = "",//	组织机构id串
    val organ_node: Int = 0,//组织机构节点号
    val organ_parent_node: String = "",
    val organ_parent_node_name: String = "",
    val organ_pid: Int = 0,//	父id
    val organ_search: String = "",//	全文检索
    val organ_token: String = "",//	所属组织单位门禁标准码
    val organ_token_name: String = "",//	所属组织单位名称
    val organ_type: Int = 0,//	组织机构类型
    val video_id: Int = 0,//	视频监控Id
    val video_ids: String = "",//	视频监控Id(字符串类型)
    val page: Int = 0,
    val page_size: Int = 20,
)
