/*
 * Pairs an organ node with an education month string; both are required.
 */
package com.zenvevel.safe.request

data class REduMonthlyStatistics(
        val organ_node: Int,
        val education_month: String
)
