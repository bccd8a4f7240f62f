package com.zenvevel.safe.entity

/**
 * Holds only the check unit, with no default, so it is required.
 */
data class QuerySafeHistoryE(
    // 检查部门
    val trouble_check_unit: String//String	是	"公司安全处安全卫生机构"
)
