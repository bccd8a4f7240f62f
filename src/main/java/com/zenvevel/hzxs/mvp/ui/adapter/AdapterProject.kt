/*
 * Renders project rows and highlights search matches in red. convert always sets plain name and
 * address text first. It then overwrites either of them with a colored version only when that text
 * contains mKeywords, so a recycled row never keeps highlighting from an earlier item.
 */
package com.zenvevel.hzxs.mvp.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.hzxs.R

class AdapterProject : BaseAdapter<ProjectEntity>(R.layout.item_main_project){

    /**
     * Set by the caller for searching; blank turns highlighting off. Matching uses
     * String.contains, so it is case-sensitive.
     */
    var mKeywords = ""
    override fun convert(helper: BaseViewHolder, item: ProjectEntity) {
        helper.setText(R.id.tvName, item.project)
            .setText(R.id.tvDate, "${setDateformat(item.project_start)}-${setDateformat(item.project_end)}")
            .setText(R.id.tvMoney, item.project_contract + mContext.getString(R.string.home_ten_thousand_yuan))
            .setText(R.id.tvAddress, item.project_pos)
        val name = item.project
        val address = item.project_pos
        if (mKeywords.isNotBlank()) {
            if (name.contains(mKeywords)) {
                helper.getView<TextView>(R.id.tvName).text = StringUtil.changeTextColorIndexAll(name, mKeywords, Color.RED)
            }
            if (address.contains(mKeywords)) {
                helper.getView<TextView>(R.id.tvAddress).text = StringUtil.changeTextColorIndexAll(address, mKeywords, Color.RED)
            }
        }
    }

    /**
     * Shortens a yyyy-MM-dd date to year and month with dots. For example, 2020-03-15 becomes
     * 2020-03 and then 2020.03, so the date line reads like 2020.03-2021.06.
     */
    private fun setDateformat(strDate: String): String {
        return TimeUtil.changeTimeFormat(strDate, "yyyy-MM-dd", "yyyy-MM").replace("-", ".")
    }
}
