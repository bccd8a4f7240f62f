/*
 * Paged device query for an organisation; by default page is -1 and page_size is 20.
 */
package com.zenvevel.hzxs.request

data class RDevice(val organ_id_union: Int = 0, val page: Int = -1, val page_size: Int = 20)
