/*
 * Binds one CaptureE to a safe_item_capture row: content, time, a handled or to-handle label, and
 * the picture loaded with GlideUtil. Clicks on the picture and on the status label go to the
 * adapter's child click listener.
 */
package com.zenvevel.safe.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.CaptureE

class AdapterCapture : BaseAdapter<CaptureE>(R.layout.safe_item_capture) {
    override fun convert(helper: BaseViewHolder, item: CaptureE) {
        // smart_capture_status 1 reads as handled; any other value, 0 included, shows as to
        // handle.
        helper.setText(R.id.tvContent, item.smart_capture_content)
            .setText(R.id.tvTime, item.smart_capture_time)
            .setText(R.id.tvStatus, if (item.smart_capture_status == 1) R.string.safe_handled else R.string.safe_to_handle)
            .addOnClickListener(R.id.imageView, R.id.tvStatus)
        GlideUtil.display(mContext, item.url, helper.getView<ImageView>(R.id.imageView))
    }
}
