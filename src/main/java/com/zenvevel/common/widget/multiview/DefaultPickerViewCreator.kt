/*
 * Supplies MultiView with photo cells and an add tile. Each cell is inflated from a fixed layout,
 * its delete button removes that position from the parent, and its image is loaded through
 * GlideUtil. The add tile is a rounded, center-cropped image showing addIcon.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.widget.RoundImageView

open class DefaultPickerViewCreator : DefaultViewCreator() {
    /**
     * This value is read when the footer is created, so setAddIcon must run before
     * onCreateFooterView to take effect.
     */
    private var addIcon = R.mipmap.icon_safe_img

    override fun onCreateView(context: Context, position: Int, parent: MultiView): View {
        return LayoutInflater.from(context).inflate(R.layout.item_photo_default, null)
    }

    override fun onCreateFooterView(context: Context, parent: MultiView): View {
        val imgView = RoundImageView(context)
        imgView.setCornerRadius(context.resources.getDimension(R.dimen.dm_radius_s))
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP
        imgView.setImageResource(addIcon)
        return imgView
    }

    override fun onBindView(view: View, parent: MultiView, position: Int, item: Any) {
        view.findViewById<View>(R.id.phoBtnDel).setOnClickListener { parent.removeItem(position) }
        val photoView = view.findViewById<RoundImageView>(R.id.phoView)
        GlideUtil.display(parent.context, item, photoView)
    }

    fun setAddIcon(addIcon: Int) {
        this.addIcon = addIcon
    }
}
