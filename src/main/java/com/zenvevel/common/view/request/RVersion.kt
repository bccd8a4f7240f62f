package com.zenvevel.common.view.request

data class RVersion(val front_type: Int)
