package com.zenvevel.person.request

/**
 * The certificates of one person.
 */
data class RCard(val worker_id: Int)
