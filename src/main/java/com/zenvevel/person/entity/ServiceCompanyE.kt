/*
 * Holds one service company record as the server sends it, with dates and counts as plain fields
 * and its attached files as raw JSON text alongside a typed list.
 */
package com.zenvevel.person.entity

import com.zenvevel.common.view.entity.FileE

data class ServiceCompanyE(
    val service_company: String,
    val service_company_account_count: Int,//": 0,
    val service_company_end: String,//": "2019-03-07",
    val service_company_files: String,//": "[{\"fileName\":\"\",\"filePath\":\"\",\"fileExt\":\"png\"}]",
    val service_company_grade_union: String,
    val service_company_id: Int,//": 1,
    val service_company_mobile: String,
    val service_company_number: String,//": "1",
    val service_company_person: String,
    val service_company_start: String,//": "2019-03-05",
    val file_list: List<FileE>
)
