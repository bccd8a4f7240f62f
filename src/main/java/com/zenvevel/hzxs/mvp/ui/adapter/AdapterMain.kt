/*
 * Binds main-menu module entries to rows: each Quadruple's first value is a string resource id for
 * the name, and its second value is a drawable id for the icon. The third and fourth values are
 * not read here.
 */
package com.zenvevel.hzxs.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.hzxs.R

class AdapterMain(data: List<Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>>) : BaseAdapter<Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>>(R.layout.item_main_activity, data){

    override fun convert(helper: BaseViewHolder, item: Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>) {
        helper.setText(R.id.tvModuleName, mContext.resources.getString(item.first))
            .setImageResource(R.id.iconModule, item.second)
    }
}
