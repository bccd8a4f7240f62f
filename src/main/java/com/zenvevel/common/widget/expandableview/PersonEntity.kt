/*
 * Tree node for the expandable list that gives the adapter library its level, children and
 * expanded flag. Its view type is 0 when it has children and 1 when childs is null or empty.
 */
package com.zenvevel.common.widget.expandableview

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

class PersonEntity(
        private val level: Int,
        val name: String,
        var childs: MutableList<PersonEntity>? = null
) : MultiItemEntity, IExpandable<PersonEntity> {

    var expand = false

    override fun getSubItems(): MutableList<PersonEntity>? {
        return childs
    }

    override fun isExpanded(): Boolean {
        return expand
    }

    override fun setExpanded(expanded: Boolean) {
        expand = expanded
    }

    override fun getLevel(): Int {
        return level
    }

    override fun getItemType(): Int {
        return if (!childs.isNullOrEmpty()) 0
        else 1
    }
}
