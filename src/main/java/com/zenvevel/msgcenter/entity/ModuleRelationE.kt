package com.zenvevel.msgcenter.entity

/** A message type (tab) under a category. */
data class ModuleRelationE(val relation_tag: String = "", val relation_name: String = "")
