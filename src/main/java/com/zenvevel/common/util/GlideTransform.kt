package com.zenvevel.common.util

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * The app's own Glide transformations.
 */
class GlideTransform {

    /**
     * Blurs the picture with a box blur (a horizontal then a vertical pass, each pixel the mean
     * of the 2 × radius + 1 pixels around it, the edge pixels repeated past the border). The
     * radius is in pixels of the decoded picture and is kept within 0..[MAX_RADIUS]; 0 leaves the
     * picture as it is.
     */
    class BlurTransform(radius: Int) : BitmapTransformation() {

        val radius: Int = radius.coerceIn(0, MAX_RADIUS)

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            if (radius == 0) return toTransform
            val w = toTransform.width
            val h = toTransform.height
            val pixels = IntArray(w * h)
            toTransform.getPixels(pixels, 0, w, 0, 0, w, h)
            val tmp = IntArray(w * h)
            blurPass(pixels, tmp, w, h, radius, true)
            blurPass(tmp, pixels, w, h, radius, false)
            val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
            result.setPixels(pixels, 0, w, 0, 0, w, h)
            return result
        }

        override fun equals(other: Any?): Boolean = other is BlurTransform && other.radius == radius

        override fun hashCode(): Int = ID.hashCode() * 31 + radius

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("$ID$radius".toByteArray(Key.CHARSET))
        }

        override fun toString(): String = "BlurTransform(radius=$radius)"

        companion object {
            const val MAX_RADIUS = 50
            private const val ID = "com.zenvevel.common.util.GlideTransform.BlurTransform"

            /** Index in a row-major w-wide array of position i (clamped) along a row or a column. */
            private fun at(line: Int, i: Int, len: Int, w: Int, horizontal: Boolean): Int {
                val c = if (i < 0) 0 else if (i >= len) len - 1 else i
                return if (horizontal) line * w + c else c * w + line
            }

            /** One box-blur pass over every row (horizontal) or column, from src into dst. */
            private fun blurPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
                val lines = if (horizontal) h else w
                val len = if (horizontal) w else h
                val div = 2 * r + 1
                for (line in 0 until lines) {
                    var sa = 0
                    var sr = 0
                    var sg = 0
                    var sb = 0
                    for (i in -r..r) {
                        val p = src[at(line, i, len, w, horizontal)]
                        sa += p ushr 24
                        sr += (p shr 16) and 0xFF
                        sg += (p shr 8) and 0xFF
                        sb += p and 0xFF
                    }
                    for (i in 0 until len) {
                        dst[at(line, i, len, w, horizontal)] =
                            ((sa / div) shl 24) or ((sr / div) shl 16) or ((sg / div) shl 8) or (sb / div)
                        val out = src[at(line, i - r, len, w, horizontal)]
                        val inn = src[at(line, i + r + 1, len, w, horizontal)]
                        sa += (inn ushr 24) - (out ushr 24)
                        sr += ((inn shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                        sg += ((inn shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                        sb += (inn and 0xFF) - (out and 0xFF)
                    }
                }
            }
        }
    }
}
