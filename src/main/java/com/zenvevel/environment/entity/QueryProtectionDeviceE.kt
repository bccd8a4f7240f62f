package com.zenvevel.environment.entity

/**
 * Every field is required; none has a default value.
 */
data class QueryProtectionDeviceE(
    val device_id: Int,//设备ID
    val device_imei: String,//设备IMEI
    val device_name: String,//设备名称
    val device_submit_account_id_union: Int,//提交人U
    val device_submit_time: String,//提交时间
    val organ_id_union: Int//部门U
)
