package com.zenvevel.common.util

import com.zenvevel.common.view.entity.Node

/**
 * The sections (organ nodes) fetched for the logged-in account, by permission node; a new login
 * starts without them.
 */
object SectionUtil {
    private val sections = HashMap<Int, List<Node>>()

    fun clearCache() {
        sections.clear()
    }
}
