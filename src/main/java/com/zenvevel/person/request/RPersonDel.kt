/*
 * Names the accounts to delete, by one id plus an ids string.
 */
package com.zenvevel.person.request

data class RPersonDel(
    val account_id: Int,
    val account_ids: String = ""
)
