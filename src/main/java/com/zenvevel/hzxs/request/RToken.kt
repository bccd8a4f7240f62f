/*
 * Pairs an app key with its secret, both defaulting to empty.
 */
package com.zenvevel.hzxs.request

data class RToken(
    val token_app_key: String = "",
    val token_app_secret: String = ""
)
