/*
 * Holds two flags for one month entry, both false unless given.
 */
package com.zenvevel.common.view.entity

data class MonthE(
    val upload: Boolean = false,
    var selected: Boolean = false
)
