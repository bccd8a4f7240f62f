/*
 * Binds unit project entries into a list, with each row showing only the entry's unit_name.
 */
package com.zenvevel.bim.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.QueryUnitProjE

class AdapterUnit : BaseAdapter<QueryUnitProjE>(R.layout.bim_item_unity_project) {
    override fun convert(helper: BaseViewHolder, item: QueryUnitProjE) {
        helper.apply {
            setText(R.id.tvUnityProjectName, item.unit_name)
        }
    }
}
