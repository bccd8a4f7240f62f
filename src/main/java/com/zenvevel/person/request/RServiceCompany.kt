/*
 * Query parameters for service companies: filters, an id or ids, and paging that defaults to page
 * -1, size 20.
 */
package com.zenvevel.person.request

data class RServiceCompany(
    val page: Int = -1,
    val service_company: String = "",
    val service_company_grade_union: String = "",
    val service_company_id: Int = 0,
    val service_company_ids: String = "",
    val service_company_search: String = "",
    val page_size: Int = 20
)
