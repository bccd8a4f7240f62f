/*
 * Binds one PersonE search result to a person_item_search row, colouring the keyword inside the
 * name and account in the theme colour. Rows bound after setKeyword use the new keyword.
 */
package com.zenvevel.person.mvp.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.R

/**
 * 人员搜索结果，关键字高亮
 */
class AdapterSearch : BaseAdapter<PersonE>(R.layout.person_item_search) {

    /**
     * Null until setKeyword is first called; convert passes it to StringUtil.matcherKeyword as it
     * stands.
     */
    private var keyword: String? = null

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun convert(helper: BaseViewHolder, item: PersonE) {
        val color = ContextCompat.getColor(mContext, R.color.color_theme)
        // defaultValue is applied to each field before use, and the organisation is shown without
        // highlighting.
        helper.setText(R.id.tvName, StringUtil.matcherKeyword(keyword, item.account_name.defaultValue(), color))
            .setText(R.id.tvAccount, StringUtil.matcherKeyword(keyword, item.account.defaultValue(), color))
            .setText(R.id.tvPart, item.organ.defaultValue())
    }
}
