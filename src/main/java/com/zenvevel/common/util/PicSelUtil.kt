package com.zenvevel.common.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object PicSelUtil {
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
}
