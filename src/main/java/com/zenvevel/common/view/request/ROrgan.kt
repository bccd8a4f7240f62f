package com.zenvevel.common.view.request

data class ROrgan(val nodeId: Int, val pageSize: Int)
