package com.zenvevel.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import com.jess.arms.integration.AppManager
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import java.io.File

object PicSelUtil {
    /** Request code of selPicture when the caller gives none. */
    const val REQUEST_CODE_PICTURE = 2013

    /**
     * The file path behind a content:// or file:// uri, or the path itself; null when unknown.
     */
    fun getRealFilePath(context: Context, path: String?): String? {
        if (path.isNullOrBlank()) return null
        val uri = Uri.parse(path)
        return when (uri.scheme) {
            null -> path
            "file" -> uri.path
            "content" -> context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
            else -> null
        }
    }

    /**
     * Opens the system picker for images; the result comes back to activity.onActivityResult
     * under requestCode, to be read with parseIntent. More than one image may be picked when
     * max > 1 (the system picker does not enforce max itself: parseIntent keeps the first max).
     * The system picker has no camera tile and no crop step, so isCamera and needCrop change
     * nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun selPicture(activity: Activity, max: Int, isCamera: Boolean = true, needCrop: Boolean = false,
                   requestCode: Int = REQUEST_CODE_PICTURE) {
        lastMax = if (max < 1) 1 else max
        val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
        if (max > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(activity, "没有可用的相册")
        }
    }

    /** max of the last selPicture, as the picker itself may return more. */
    private var lastMax = Int.MAX_VALUE

    /**
     * The pictures picked through selPicture: null unless requestCode is expectedRequestCode and
     * resultCode is RESULT_OK. Each entry is the file path when it can be found (see
     * getRealFilePath), otherwise the uri as a string.
     */
    fun parseIntent(requestCode: Int, resultCode: Int, data: Intent?,
                    expectedRequestCode: Int = REQUEST_CODE_PICTURE): List<String>? {
        if (requestCode != expectedRequestCode || resultCode != Activity.RESULT_OK || data == null) return null
        val uris = mutableListOf<Uri>()
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let { uris.add(it) }
            }
        }
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        val context: Context? = AppManager.getAppManager().currentActivity
        if (uris.isEmpty()) {
            // the camera of takePhoto answers the photo itself
            val photo = data.extras?.get("data") as? Bitmap
            return if (photo == null || context == null) null else listOf(savePhoto(context, photo))
        }
        return uris.take(lastMax).map { uri ->
            val s = uri.toString()
            // A provider may refuse the query (no _data column, no permission): keep the uri then.
            (if (context != null) runCatching { getRealFilePath(context, s) }.getOrNull() else null) ?: s
        }
    }

    private fun savePhoto(context: Context, photo: Bitmap): String {
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    /**
     * Takes a photo with the system camera; the result comes back under requestCode, to be read
     * with parseIntent. There is no crop step, so needCrop changes nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun takePhoto(activity: Activity, needCrop: Boolean, requestCode: Int = REQUEST_CODE_PICTURE) {
        start(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode, "没有可用的相机")
    }

    /** Records a video of at most seconds; the result comes back under 3013. */
    fun takeVideo(activity: Activity, seconds: Int) {
        start(activity, Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds),
                3013, "没有可用的相机")
    }

    /** Plays the video (a url or content uri) in a player of the system. */
    fun previewVideo(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(context, "没有可用的播放器")
        }
    }

    private fun start(activity: Activity, intent: Intent, requestCode: Int, none: String) {
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(activity, none)
        }
    }

    /** Shows the pictures (paths or urls) full screen, from the one at index. */
    fun previewPic(context: Context, index: Int, list: ArrayList<String>) {
        val activity = context as? Activity ?: AppManager.getAppManager().currentActivity ?: return
        activity.startActivity(PicturePreviewActivity.newIntent(activity, list, index))
    }

    fun previewPic(context: Context, url: String) = previewPic(context, 0, arrayListOf(url))
}
