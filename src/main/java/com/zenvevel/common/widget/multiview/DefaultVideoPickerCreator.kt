/*
 * Supplies MultiView with video cells and an add tile, like the photo creator but with a medium
 * corner radius. Binding wires the delete button to remove that position. It then loads the cover
 * bitmap and duration off the main thread and fills them in when the result arrives.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.widget.RoundImageView
import io.reactivex.functions.Consumer

open class DefaultVideoPickerCreator : DefaultViewCreator() {
    /**
     * This value is read only in onCreateFooterView, so setAddIcon applies to footers created
     * after the call.
     */
    private var addIcon = R.mipmap.icon_safe_film

    override fun onCreateView(context: Context, position: Int, parent: MultiView): View {
        return LayoutInflater.from(context).inflate(R.layout.item_video_defualt, null)
    }

    override fun onCreateFooterView(context: Context, parent: MultiView): View {
        val imgView = RoundImageView(context)
        imgView.setCornerRadius(context.resources.getDimension(R.dimen.dm_radius_m))
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP
        imgView.setImageResource(addIcon)
        return imgView
    }

    override fun onBindView(view: View, parent: MultiView, position: Int, item: Any) {
        view.findViewById<View>(R.id.videoBtnDel).setOnClickListener { parent.removeItem(position) }
        val photoView = view.findViewById<RoundImageView>(R.id.cover)
        val timeView = view.findViewById<TextView>(R.id.tv_time)

        // The item's string form is used as the video path, and an empty string skips loading.
        if (!item.toString().isNullOrEmpty()) {
            RxUtils.getVideoInfo(item.toString())
                    .compose(RxUtils.io_main())
                    .subscribe(object : Consumer<RxUtils.Companion.VideoInfo> {
                        override fun accept(t: RxUtils.Companion.VideoInfo) {
                            if (t.bitmap != null) photoView.setImageBitmap(t.bitmap)
                            // The duration is shown only when it is non-empty; otherwise the time
                            // view keeps the visibility set in its layout.
                            if (t.duration?.isNotEmpty() == true) {
                                timeView.visibility = View.VISIBLE
                                timeView.text = t.duration
                            }

                        }

                    }, Consumer<Throwable> { it.printStackTrace() })
        }
    }

    fun setAddIcon(addIcon: Int) {
        this.addIcon = addIcon
    }
}
