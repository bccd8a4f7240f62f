/*
 * Lists roles by name and shows a check icon on the role whose showSelect flag is set.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.person.R
import com.zenvevel.person.entity.QueryRoleE

/*描述: 角色Adapter*/
class AdapterRole : BaseAdapter<QueryRoleE>(R.layout.person_item_select_role) {

    override fun convert(helper: BaseViewHolder, item: QueryRoleE) {
        helper.setText(R.id.tvName, item.role)
        // Only the first row shows the divider. Later rows hide it explicitly, because views are
        // recycled.
        if (helper.layoutPosition == 0) {
            helper.getView<View>(R.id.viewLine).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.viewLine).visibility = View.GONE
        }
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        // The icon is both shown and hidden here, so a reused row never keeps an earlier role's
        // mark.
        if (item.showSelect) {
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.GONE
        }
    }
}
