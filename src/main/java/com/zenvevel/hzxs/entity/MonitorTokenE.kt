/*
 * Immutable holder for a token, its app credentials, expiry and id.
 */
package com.zenvevel.hzxs.entity

data class MonitorTokenE(
    val token: String,
    val token_app_key: String,
    val token_app_secret: String,
    val token_expire_time: Long,
    val token_id: Int,
)
