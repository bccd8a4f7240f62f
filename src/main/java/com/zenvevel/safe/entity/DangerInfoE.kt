/*
 * Serializable record of a hidden danger's inspection details, with every field defaulting to an
 * empty value so it can be built partially.
 */
package com.zenvevel.safe.entity

import java.io.Serializable

/**
 * Kotlin's Pair is Serializable, so danger_check_part does not stop the whole object from being
 * serialized.
 */
data class DangerInfoE(
    val danger_project_name: String = "",//工程项目名称
    val danger_work_team: String = "",//作业队
    val danger_check_date: String = "",//检查日期
    val danger_check_part: Pair<String, Int> = Pair("", 0),//检查部位
    val danger_check_department: String = "",//检查部门
    val danger_check_form: String = "",//检查类别
    val danger_check_content: String = ""//隐患描述
) : Serializable
