/*
 * Request body carrying only organ_node, the organisation node to query.
 */
package com.zenvevel.safe.request

data class RQuerySafeHistory(val organ_node: Int)
