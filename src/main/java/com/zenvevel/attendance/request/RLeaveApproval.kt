package com.zenvevel.attendance.request

/**
 * exam_status 1 approves, 2 rejects with the reason in exam_content.
 */
data class RLeaveApproval(
    val exam_status: Int,
    val leave_id: Int,
    val exam_content: String = ""
)
