/*
 * Carries a single organ_id, which also decides equality as in any data class.
 */
package com.zenvevel.common.view.entity

data class PermissionNode(val organ_id: Int)
