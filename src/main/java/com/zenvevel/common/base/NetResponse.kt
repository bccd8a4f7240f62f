package com.zenvevel.common.base

/**
 * The envelope of every HZXS call: code 0 is success, any other code carries the server's message.
 */
class NetResponse<T>(val code: Int, val msg: String?, val data: T?)

/**
 * One page of rows; page -1 asks for all rows, -2 only for the count.
 */
class NetListExt<T>(val result: List<T>, val total_count: Int, val total_pages: Int)
