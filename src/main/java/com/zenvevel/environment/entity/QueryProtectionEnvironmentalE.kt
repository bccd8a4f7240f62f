/*
 * Wraps an ordered list of day and data string pairs.
 */
package com.zenvevel.environment.entity

data class QueryProtectionEnvironmentalE(
        val list: List<QueryProtectionEnvironmentalChildE>
)
