/*
 * Supplies the default cells for MultiView1: each cell is a rounded, center-cropped image view.
 * Binding loads the item's address into the cell through GlideUtil, using the url of a FileE item
 * or the string form of any other item.
 */
package com.zenvevel.common.widget.multiview1

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView

open class DefaultViewCreator1 : MultiView1.MultiViewCreator1() {

    var dragView: View? = null

    override fun onBindView(view: View, parent: MultiView1, position: Int, item: Any) {
        // Items that are not FileE fall back to toString(), so plain string paths bind directly;
        // views that are not ImageView are left untouched.
        val url = if (item is FileE) item.url else item.toString()
        if (view is ImageView) {
            GlideUtil.display(view.context, url, view)
        }
    }

    override fun onCreateView(context: Context, position: Int, parent: MultiView1): View {
        val radius = context.resources.getDimension(R.dimen.dm_radius_s)
        val imageView = RoundImageView(context)
        imageView.setCornerRadius(radius)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }


}
