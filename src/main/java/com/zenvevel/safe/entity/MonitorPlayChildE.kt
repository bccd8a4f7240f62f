/*
 * Camera record with MonitorE's fields plus picture, order, status, account and submit time
 * fields; every field is required.
 */
package com.zenvevel.safe.entity

/**
 * Unlike in MonitorE, url here is non-null with no default, so every constructor call must supply
 * it.
 */
data class MonitorPlayChildE(
    val video_id: Int,
    val camera: String,
    val video_rtmp: String,
    val video_rtsp: String,
    val video_http: String,
    val video_ezopen: String,
    val video_tag_bim: String,
    val camera_pic: String,
    val camera_dev_serial: String,
    val camera_channel: String,
    val camera_control: Int,
    val organ_id_union: Int,
    val camera_order: Int,
    val camera_status: Int,
    val account_id_union: Int,
    val camera_submit_time: String,
    val url: String
)
