/*
 * Shows up to four videos in a horizontal strip, with an add tile as the footer, and appends what
 * the user picks. Each row resolves its file path, loads the cover and duration off the main
 * thread, and opens a preview on tap. The footer tile checks capacity, asks for storage
 * permissions and starts the video picker for the free slots. The host must forward
 * onActivityResult so that picked paths reach notifyData. The footer is dropped once four items
 * exist, and deleteItem puts it back.
 */
package com.zenvevel.common.widget.multiview1

import android.Manifest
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

/**
 * showDel decides, once for every row, whether the delete button is shown; without it a row can
 * only be previewed.
 */
class AdapterVideo1(private val showDel: Boolean = false) : BaseAdapter<FileE>(R.layout.affix_video) {

    /**
     * Built lazily by addFooter and then kept, so removeFooterView receives the same view instance
     * that was added.
     */
    private var footer: View? = null

    override fun convert(helper: BaseViewHolder, item: FileE) {
        val imgCover: RoundImageView = helper.getView(R.id.imgCover)
        val tvTime: TextView = helper.getView(R.id.tvTime)
        val btnDelete: ImageView = helper.getView(R.id.btnDelete)
        if (showDel) btnDelete.visibility = View.VISIBLE else btnDelete.visibility = View.GONE
        // A recycled row hides the last video's duration, and a late result for another item is
        // dropped.
        tvTime.visibility = View.GONE
        imgCover.tag = item.url
        // The url must not be null here; an empty url leaves the cover and duration untouched.
        if (item.url!!.isNotEmpty()) {
            val realFilePath = PicSelUtil.getRealFilePath(helper.itemView.context, item.url)
            RxUtils.getVideoInfo(realFilePath, false).compose(RxUtils.io_main()).subscribe({ info: RxUtils.Companion.VideoInfo ->
                if (imgCover.tag == item.url) {
                    if (!info.duration.isNullOrEmpty()){
                        tvTime.visibility = View.VISIBLE
                        tvTime.text = info.duration
                    }
                    if (info.bitmap != null) imgCover.setImageBitmap(info.bitmap)
                }
            }, { it.printStackTrace() })
        }
        // layoutPosition is read when the button is clicked, not at bind time, so it follows
        // shifts caused by earlier removals.
        btnDelete.setOnClickListener { deleteItem(helper.layoutPosition) }
        helper.itemView.setOnClickListener {
            if (item.url!!.isNotEmpty()) {
                // The preview starts from the foreground activity tracked by AppManager, which
                // must be non-null at click time.
                val mContext = AppManager.getAppManager().currentActivity!!
                PicSelUtil.previewVideo(mContext, item.url)
            }
        }
    }

    fun addFooter(context: Context) {
        if (footer == null) {
            footer = RoundImageView(context).apply {
                setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dm_radius_s))
                setImageResource(R.mipmap.icon_safe_film)
                scaleType = ImageView.ScaleType.CENTER_CROP
                val width = context.resources.getDimensionPixelSize(R.dimen.video_width)
                val height = context.resources.getDimensionPixelSize(R.dimen.video_height)
                layoutParams = ViewGroup.LayoutParams(width, height)
                setOnClickListener { openGallery() }
            }
        }
        // footerLayoutCount keeps the tile from being added twice; index -1 appends it at the end
        // of a horizontal footer.
        if (footerLayoutCount == 0) addFooterView(footer, -1, LinearLayout.HORIZONTAL)
    }

    private fun removeFooter() {
        removeFooterView(footer)
    }

    private fun openGallery() {
        // Four is the capacity: with 4 items only the toast shows, and with 1 item the permission
        // request and picker follow.
        if (4 - data.size == 0) ToastUtil.show(mContext, mContext.getString(R.string.reached_max_number))
        else requestPermissions()
    }

    private fun requestPermissions(fromSetPage: Boolean = false) {
        // The foreground activity must be a FragmentActivity for this cast to succeed.
        PermissionUtil.requestPermission(AppManager.getAppManager().currentActivity as FragmentActivity, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                // Asks only for the free slots; for example, 1 existing video lets the picker
                // return up to 3.
                PicSelUtil.selVideo(AppManager.getAppManager().currentActivity!!, 4 - data.size)
            }

            override fun onFail() {
                ToastUtil.show(mContext, mContext.getString(R.string.need_permission))
                // After a first denial the user is sent to settings. Returning with PERMISSION_CODE
                // retries the request once in onActivityResult.
                if (!fromSetPage) PermissionUtil.toSetPage(AppManager.getAppManager().currentActivity!!, PERMISSION_CODE)
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * The host screen has to call this from its own onActivityResult; request codes other than
     * these two are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            3013 -> {
                // A null selection becomes an empty list in notifyData, so nothing is added.
                val sel = PicSelUtil.parseIntent(resultCode, data)
                notifyData(sel)
            }
            PERMISSION_CODE -> {
                requestPermissions(true)
            }
        }
    }

    /**
     * Appends the picked paths after the current items instead of replacing them; for example, 2
     * existing plus 2 picked gives 4, which removes the add tile.
     */
    fun notifyData(list: List<String>?) {
        val lists = mutableListOf<FileE>()
        if (list != null)
            for (item in list)
                lists.add(FileE(url = item))

        val beforeList = data.toMutableList()
        beforeList.addAll(lists)
        setNewData(beforeList)
        if (data.size >= 4) removeFooter()
    }

    private fun deleteItem(position: Int) {
        remove(position)
        // Re-adds the tile after a removal, so going from 4 to 3 items makes adding possible
        // again; addFooter does nothing if the tile is still attached.
        addFooter(mContext)
    }

    companion object {
        /**
         * Request code for the return from the settings page, which onActivityResult routes to
         * requestPermissions(true).
         */
        const val PERMISSION_CODE = 21111
    }
}
