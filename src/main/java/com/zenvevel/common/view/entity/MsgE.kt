/*
 * A message record in which every field has a default, so it can be built with no arguments.
 */
package com.zenvevel.common.view.entity

data class MsgE(val msg_id: Int = 0, val msg_title: String = "", val msg_content: String = "", val msg_status: Int = 0, val msg_time: String = "")
