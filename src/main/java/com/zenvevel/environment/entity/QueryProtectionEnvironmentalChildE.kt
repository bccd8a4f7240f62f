/*
 * Pairs a day with its data value, both as strings.
 */
package com.zenvevel.environment.entity

data class QueryProtectionEnvironmentalChildE(
        val data: String,
        val day: String)
