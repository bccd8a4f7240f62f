/*
 * Binds a project's full details and registers child clicks on the navigation area, the see-detail
 * area and the phone number. The host handles these through the adapter's item-child click
 * listener. Unlike the list adapter, the dates keep the full day, with hyphens replaced by dots.
 */
package com.zenvevel.hzxs.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.hzxs.R

class AdapterProjectDetail : BaseAdapter<ProjectEntity>(R.layout.item_main_project_detail) {

    override fun convert(helper: BaseViewHolder, item: ProjectEntity) {
        helper.setText(R.id.tvCode, item.project_id.toString())
                .setText(R.id.tvDuty, item.project_duty)
                .setText(R.id.tvTel, item.project_duty_phone)
                .setText(R.id.tvStart, item.project_start.replace("-", "."))
                .setText(R.id.tvEnd, item.project_end.replace("-", "."))
                .setText(R.id.tvMoney, item.project_contract + mContext.getString(R.string.home_ten_thousand_yuan))
                .setText(R.id.tvAddress, item.project_pos)
                .setText(R.id.tvState, getBuildState(item.project_status))
                .addOnClickListener(R.id.layoutNavi, R.id.layoutSeeDetail, R.id.tvTel)

    }

    /**
     * Only status 1 gives the under-construction string; every other value, unknown codes
     * included, shows the done string.
     */
    private fun getBuildState(state: Int): String {

        return if (state == 1) {
            mContext.getString(R.string.home_build)
        } else {
            mContext.getString(R.string.home_done)
        }

    }

}
