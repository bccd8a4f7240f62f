package com.zenvevel.common.view.mvp.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.TimeUtil

import java.io.File

/**
 * 水印相机: takes a photo with the system camera and writes the time on it; the result extra
 * "filepath" is the photo's path.
 */
class WaterCamera2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) PicSelUtil.takePhoto(this, false, REQUEST_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = PicSelUtil.parseIntent(requestCode, resultCode, data, REQUEST_PHOTO)?.firstOrNull()
        if (path != null && mark(path)) setResult(RESULT_OK, Intent().putExtra("filepath", path))
        finish()
    }

    /** Writes the time at the photo's lower left; false when the file is not a picture. */
    private fun mark(path: String): Boolean {
        val photo = BitmapFactory.decodeFile(path)?.copy(Bitmap.Config.ARGB_8888, true) ?: return false
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = photo.width / 16f
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        Canvas(photo).drawText(TimeUtil.getToday("yyyy-MM-dd HH:mm"), paint.textSize / 2, photo.height - paint.textSize / 2, paint)
        File(path).outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return true
    }

    companion object {
        private const val REQUEST_PHOTO = 1
    }
}
