package com.zenvevel.common.widget.datechooseview

/**
 * A month of the date chooser's row: its year and month as shown, and whether it is the chosen one.
 */
data class DateBean(var check: Boolean, val yearStr: String, val monthStr: String)
