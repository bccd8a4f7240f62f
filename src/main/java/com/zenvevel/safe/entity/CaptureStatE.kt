/*
 * Pairs a capture count with its time text, with no defaults.
 */
package com.zenvevel.safe.entity

data class CaptureStatE(
    val smart_capture_counts: Int,
    val smart_capture_time: String
)
