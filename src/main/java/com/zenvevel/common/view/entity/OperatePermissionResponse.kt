package com.zenvevel.common.view.entity

/**
 * The actions of the logged-in account on a permission node; not wrapped in NetResponse.
 */
data class OperatePermissionResponse(val code: Int, val msg: String?, val result: List<ActionDetail>?)
