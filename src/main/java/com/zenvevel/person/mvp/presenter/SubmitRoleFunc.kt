/*
 * Stores the first comma-separated uploaded file name as the account picture, or clears it when no
 * pictures were given.
 */
package com.zenvevel.person.mvp.presenter

import com.zenvevel.person.request.RPersonAddEditRole

import io.reactivex.functions.Function

class SubmitRoleFunc(private val pic: List<String>, private val r: RPersonAddEditRole) : Function<String, RPersonAddEditRole> {
    override fun apply(it: String): RPersonAddEditRole {
        val list = it.split(",")
        // For the input "a.jpg,b.jpg" the picture becomes a.jpg.
        if (pic.isNotEmpty()) r.account_pic = list[0] else r.account_pic = ""
        return r
    }
}
