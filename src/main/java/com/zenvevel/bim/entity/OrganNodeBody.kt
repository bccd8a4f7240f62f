package com.zenvevel.bim.entity

data class OrganNodeBody(val organ_node: Int)
