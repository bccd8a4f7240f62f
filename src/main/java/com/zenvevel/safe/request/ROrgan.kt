/*
 * Request body: organisations under organ_node, page_size per page.
 */
package com.zenvevel.safe.request

data class ROrgan(val organ_node: Int, val page_size: Int)
