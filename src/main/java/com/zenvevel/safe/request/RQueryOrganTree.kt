/*
 * Request body for the organisation tree below the node organ_node.
 */
package com.zenvevel.safe.request

data class RQueryOrganTree(val organ_node: Int)
