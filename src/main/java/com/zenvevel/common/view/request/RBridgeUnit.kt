package com.zenvevel.common.view.request

data class RBridgeUnit(val organ_id_union: Int = 0, val page: Int = -1, val page_size: Int = 20)
