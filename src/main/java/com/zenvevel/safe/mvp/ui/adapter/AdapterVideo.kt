/*
 * Binds one camera row with its camera and organ names; taps on the row content and on the top
 * button go to the adapter's child click listener, which tells them apart by view id.
 */
package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.QueryYsyVideoListE

class AdapterVideo : BaseAdapter<QueryYsyVideoListE>(R.layout.safe_item_video) {
    override fun convert(helper: BaseViewHolder, item: QueryYsyVideoListE) {
        helper.setText(R.id.tvName, item.camera)
            .setText(R.id.tvOrgan, item.organ)
            .addOnClickListener(R.id.itemContent, R.id.btnTop)
    }
}
