package com.zenvevel.bim.entity

data class RoadBaseStat(
        val rate_month_plan_detail_percent: Double,
        val details: List<RoadBaseStatDetail>?
)

data class RoadBaseStatDetail(
        val road_base_part_type: Int,
        val rate_month_plan_detail_num: String,
        val rate_daily_progress_detail_num: String
)
