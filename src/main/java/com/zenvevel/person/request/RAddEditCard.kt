package com.zenvevel.person.request

/**
 * A certificate to add (credentials_id 0) or to update. credentials_pic holds the pictures' file
 * names, comma-separated.
 */
data class RAddEditCard(
    val worker_id: Int,
    val credentials_date: String,
    val credentials_grade: String,
    val credentials_num: String,
    val credentials_type: String,
    val credentials_valid_date: String,
    var credentials_pic: String,
    val credentials_id: Int
)
