/*
 * Holds one environmental reading: two integer ids, with every measurement and time kept as a
 * string.
 */
package com.zenvevel.environment.entity

/**
 * Equality and copy cover all ten properties.
 */
data class QueryEnvironmentalLastE(
        val organ_id_union: Int,
        val environmental_id: Int,
        val environmental_atmos: String,
        val environmental_dust: String,
        val environmental_humidity: String,
        val environmental_temperature: String,
        val environmental_wind_direction: String,
        val environmental_wind_speed: String,
        val upload_time: String,
        val time_stamp: String
)
