package com.zenvevel.bim.entity

/**
 * finished_percent and the plan are of the asked date range; total_* of the whole work.
 */
data class ProgressE(
        val bridge_component_type: Int,
        val bridge_component_type_string: String?,
        val finished_percent: Double,
        val total_finished_percent: Double,
        val total_num2: String,
        val rate_daily_progress_detail_num2: String,
        val rate_month_plan_detail_num2: String
)
