/*
 * Flat immutable record of one camera video entry, with stream addresses as strings and organ
 * fields carried beside the camera ones.
 */
package com.zenvevel.safe.entity

/**
 * Generated equals and hashCode cover all 21 properties, so entries differing only in url compare
 * unequal.
 */
data class QueryYsyVideoListE(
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
        val url: String,
        val organ_id: Int,
        val organ: String,
        val organ_pid: Int,
        val organ_type: Int
)
