/*
 * Supplies the default cells for a video MultiView1. Cells inflated from item_video_defualt get a
 * delete button that calls parent.remove, plus a cover and duration loaded off the main thread.
 * The footer is a rounded add tile.
 */
package com.zenvevel.common.widget.multiview1

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenvevel.common.R
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView

/**
 * 添加视频的默认视图
 */
open class DefaultVideoPickerCreator1 : DefaultViewCreator1() {

    /**
     * Read when the footer is built, so setAddIcon only affects tiles created afterwards.
     */
    private var addIcon = R.mipmap.icon_safe_film

    override fun onCreateView(context: Context, position: Int, parent: MultiView1): View {
        return LayoutInflater.from(context).inflate(R.layout.item_video_defualt, null)
    }

    /**
     * 创建添加按钮。
     *
     * @param count     已有项数量
     * @param maxCount  最大显示数量
     * @param parent    调用当前方法的MultiView
     */
    override fun onCreateFooterView(context: Context, parent: MultiView1, maxCount: Int, count: Int): View? {
        return RoundImageView(context).apply {
            setCornerRadius(context.resources.getDimension(R.dimen.dm_radius_m))
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(addIcon)
        }
    }

    override fun onBindView(view: View, parent: MultiView1, position: Int, item: Any) {
        // Removes the position captured when this cell was bound.
        view.findViewById<View>(R.id.videoBtnDel).setOnClickListener { parent.remove(position) }
        val image: RoundImageView = view.findViewById(R.id.cover)
        val tv: TextView = view.findViewById(R.id.tv_time)
        val url = if (item is FileE) item.url else item.toString()
        // The url must not be null; an empty one skips loading and leaves the cover and duration
        // unset.
        if (url!!.isNotEmpty()) {
            RxUtils.getVideoInfo(url).compose(RxUtils.io_main()).subscribe({ info: RxUtils.Companion.VideoInfo ->
                if (info.bitmap != null) image.setImageBitmap(info.bitmap)
                // The duration label appears only when a non-empty duration comes back.
                if (!info.duration.isNullOrEmpty()) {
                    tv.visibility = View.VISIBLE
                    tv.text = info.duration
                }
            }, { it.printStackTrace() })
        }
    }

    fun setAddIcon(addIcon: Int) {
        this.addIcon = addIcon
    }

}
