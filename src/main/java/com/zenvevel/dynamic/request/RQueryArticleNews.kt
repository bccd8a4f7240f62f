package com.zenvevel.dynamic.request

/**
 * Request body for news queries. page -1 turns paging off; page_size 20 applies only when a page
 * is given.
 */
data class RQueryArticleNews(
    val account_id_union: Int = 0,//account_id_union
    val news_files: String = "",
    val news_from: String = "", //news_from
    val news_id: Int = 0, //news_id
    val news_ids: String = "",
    val news_submit_time: String = "",
    val news_title: String = "",
    val news_type: Int = 0,
    val news_search: String = "", //news_search
    val project_id: Int = 0,
    //分页参数
    val page: Int = -1, //page 请求页码 [-1:无 | 0~n:页码] | 默认-1
    val page_size: Int = 20 //page_size 分页记录数 [-1:无 | 1~n:记录数] | 默认20
)
