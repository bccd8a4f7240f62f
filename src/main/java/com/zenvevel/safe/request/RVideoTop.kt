/*
 * Request body naming the camera, by video_id, to move to the top.
 */
package com.zenvevel.safe.request

data class RVideoTop(val video_id: Int)
