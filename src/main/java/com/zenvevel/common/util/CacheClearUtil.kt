package com.zenvevel.common.util

import android.content.Context

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The app's cache: the internal cache dir and the external one (when there is external storage).
 */
object CacheClearUtil {

    /**
     * Total size of both cache dirs, e.g. "0.0KB", "512.0KB", "1.2MB", "2.35GB".
     */
    fun getCacheSize(context: Context): String {
        return formatSize(cacheDirs(context).map { folderSize(it) }.sum())
    }

    /**
     * Deletes everything inside both cache dirs; the dirs themselves stay.
     */
    fun clearCache(context: Context) {
        cacheDirs(context).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    private fun cacheDirs(context: Context): List<File> =
            listOfNotNull(context.cacheDir, context.externalCacheDir).distinct()

    private fun folderSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.isFile) return file.length()
        return file.listFiles()?.map { folderSize(it) }?.sum() ?: 0
    }

    /**
     * Sizes under 1 MB are shown in KB (so an empty cache is "0.0KB"), then MB, GB and TB,
     * rounded half up to one decimal (two from GB on).
     */
    fun formatSize(size: Long): String {
        val kb = size / 1024.0
        val mb = kb / 1024
        if (mb < 1) return "${round(kb, 1)}KB"
        val gb = mb / 1024
        if (gb < 1) return "${round(mb, 1)}MB"
        val tb = gb / 1024
        if (tb < 1) return "${round(gb, 2)}GB"
        return "${round(tb, 2)}TB"
    }

    private fun round(value: Double, scale: Int): String =
            BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString()
}
