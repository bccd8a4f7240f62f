/*
 * Adapter for up to four picked videos followed by a trailing add tile. Each row loads its
 * duration and cover off the main thread. The add tile requests storage permission, then opens the
 * video picker for the remaining slots. The hosting screen must forward onActivityResult, so that
 * picked paths are appended by notifyData and returning from the settings page retries the
 * request. The add tile is removed once four items are present and restored after any delete.
 */
package com.zenvevel.common.widget.multiview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView
import com.jess.arms.integration.AppManager
import io.reactivex.functions.Consumer

@SuppressLint("CheckResult")
class AdapterVideo(private val showDel: Boolean = false) : BaseAdapter<FileE>(R.layout.affix_video) {

    companion object {
        const val PERMISSION_CODE = 21111
    }

    /**
     * The add tile, built once by addFooter and reused after it has been removed.
     */
    private var footer: View? = null

    override fun convert(helper: BaseViewHolder, item: FileE) {
        val imgCover = helper.getView<RoundImageView>(R.id.imgCover)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val btnDelete = helper.getView<ImageView>(R.id.btnDelete)
        if (showDel) btnDelete.visibility = View.VISIBLE
        else btnDelete.visibility = View.GONE
        // A recycled row hides the last video's duration, and a late result for another item is
        // dropped.
        tvTime.visibility = View.GONE
        imgCover.tag = item.url
        // url must be non-null. An empty url skips loading, so the duration stays hidden.
        if (item.url!!.isNotEmpty()) {
            val path = PicSelUtil.getRealFilePath(helper.itemView.context, item.url)
            RxUtils.getVideoInfo(path, false)
                    .compose(RxUtils.io_main())
                    .subscribe(object : Consumer<RxUtils.Companion.VideoInfo> {
                        override fun accept(info: RxUtils.Companion.VideoInfo) {
                            if (imgCover.tag != item.url) return
                            if (info.duration?.isNotEmpty() == true) {
                                tvTime.visibility = View.VISIBLE
                                tvTime.text = info.duration
                            }
                            if (info.bitmap != null) {
                                imgCover.setImageBitmap(info.bitmap)
                            }
                        }

                    }, Consumer<Throwable> { it.printStackTrace() })
        }
        btnDelete.setOnClickListener {
            // layoutPosition is read on click, so it reflects removals made after this row was
            // bound.
            deleteItem(helper.layoutPosition)
        }
        helper.itemView.setOnClickListener {
            // The preview opens through the current foreground activity, which must be non-null
            // here.
            if (item.url!!.isNotEmpty()) PicSelUtil.previewVideo(AppManager.getAppManager().currentActivity!!, item.url)
        }
    }

    /**
     * Can be called repeatedly. The view is created once and attached only when no footer is
     * present, so repeated deletes never add a second add tile.
     */
    fun addFooter(context: Context) {
        if (footer == null) {
            val image = RoundImageView(context)
            image.setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dm_radius_s))
            image.setImageResource(R.mipmap.icon_safe_film)
            image.setScaleType(ImageView.ScaleType.CENTER_CROP)
            val width: Int = context.resources.getDimensionPixelSize(R.dimen.video_width)  //define your ImageView width and height in dimen.xml
            val height: Int = context.resources.getDimensionPixelSize(R.dimen.video_height)
            val layoutParams = ViewGroup.LayoutParams(width, height)
            image.setLayoutParams(layoutParams)
            image.setOnClickListener {
                openGallery()
            }
            footer = image
        }
        if (footerLayoutCount == 0) {
            // Index -1 appends the tile at the end of the footer area, laid out horizontally.
            addFooterView(footer, -1, LinearLayout.HORIZONTAL)
        }
    }

    private fun removeFooter() {
        removeFooterView(footer)
    }

    private fun openGallery() {
        // Counts the remaining slots out of four: 3 videos leave 1. With 4 videos the user gets a
        // toast instead of the picker.
        val limited: Int = 4 - data.size
        if (limited == 0) {
            ToastUtil.show(mContext, mContext.getString(R.string.reached_max_number))
            return
        }
        requestPermissions()
    }

    /**
     * fromSetPage is true only for the retry after returning from settings, so a second refusal
     * just shows the toast.
     */
    private fun requestPermissions(fromSetPage: Boolean = false) {
        PermissionUtil.requestPermission(AppManager.getAppManager().currentActivity as FragmentActivity
                , object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                // The picker limit is recomputed from the list size at the moment permission is
                // granted.
                PicSelUtil.selVideo(AppManager.getAppManager().currentActivity!!, 4 - data.size)
            }

            override fun onFail() {
                ToastUtil.show(mContext, mContext.getString(R.string.need_permission))
                // On a first refusal, the settings page opens with PERMISSION_CODE, and coming back
                // from it retries the request once.
                if (!fromSetPage) PermissionUtil.toSetPage(AppManager.getAppManager().currentActivity!!, PERMISSION_CODE)
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Results under request code 3013 are parsed into paths by PicSelUtil.parseIntent and
            // appended.
            3013 -> {
                val photo = PicSelUtil.parseIntent(resultCode, data)
                notifyData(photo)
            }
            PERMISSION_CODE -> requestPermissions(true)

        }
    }

    /**
     * Appends rather than replaces: it sets a new list of the old items plus one FileE per path. A
     * null list just sets the current items again. For example, 2 existing videos plus 2 picked
     * gives 4, which removes the add tile.
     */
    fun notifyData(list: List<String>?) {
        val temp = mutableListOf<FileE>()
        list?.forEach {
            temp.add(FileE(url = it))
        }
        val result = data.toMutableList()
        result.addAll(temp)
        setNewData(result)
        if (data.size >= 4) {
            removeFooter()
        }
    }

    private fun deleteItem(position: Int) {
        // After a removal there is room again, so the add tile is attached if it is absent.
        remove(position)
        addFooter(mContext)
    }

}
