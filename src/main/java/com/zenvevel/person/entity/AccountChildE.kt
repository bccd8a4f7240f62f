/*
 * Holds one account's id, login, display name, job, type and status as an immutable value.
 */
package com.zenvevel.person.entity

data class AccountChildE(
        val account_id: Int,
        val account: String,
        val account_name: String,
        val account_job: String,
        val account_type: String,
        val account_status: Int

)
