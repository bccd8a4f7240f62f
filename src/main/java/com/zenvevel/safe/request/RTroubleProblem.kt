/*
 * Request body naming one hidden danger by its trouble_id.
 */
package com.zenvevel.safe.request

data class RTroubleProblem(val trouble_id: Int)
