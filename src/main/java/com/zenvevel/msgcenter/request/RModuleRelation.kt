package com.zenvevel.msgcenter.request

/**
 * The relations of relationType whose ancestor tag levels up is parentTag (blank: the top).
 */
data class RModuleRelation(val relationType: Int, val parentTag: String, val tag: Int)
