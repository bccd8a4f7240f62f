package com.zenvevel.common.view.request

/**
 * Asks for the logged-in account's actions on the permission node organ_id.
 */
data class ROperatePermission(val organ_id: Int)
