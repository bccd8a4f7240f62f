/*
 * Immutable record of one camera's identifiers and the stream addresses it holds for several
 * protocols.
 */
package com.zenvevel.safe.entity

/**
 * Only url may be omitted; it then defaults to an empty string, although it also accepts null.
 */
data class MonitorE(
    val camera: String,
    val camera_channel: String,
    val camera_dev_serial: String,
    val camera_pos: String,
    val organ_id_union: Int,
    val video_ezopen: String,
    val video_http: String,
    val video_id: Int,
    val camera_control: Int,
    val video_rtmp: String,
    val video_rtsp: String,
    val url: String? = ""
)
