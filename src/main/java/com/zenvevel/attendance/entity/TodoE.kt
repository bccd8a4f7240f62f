/*
 * Wraps a list of education count entries in one object.
 */
package com.zenvevel.attendance.entity

data class TodoE(
    val education_list: List<TodoChildE>
)
