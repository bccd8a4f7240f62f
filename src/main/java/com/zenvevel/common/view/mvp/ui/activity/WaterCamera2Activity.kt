package com.zenvevel.common.view.mvp.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import java.io.File

/**
 * The watermark camera: takes a photo with the device's camera, writes the time on it (unless the
 * extra "water" is false) and answers its path as "filepath" and its file uri as the data.
 */
class WaterCamera2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        try {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(this, "没有可用的相机")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val photo = data?.extras?.get("data") as? Bitmap
        if (resultCode == RESULT_OK && photo != null) {
            val bitmap = photo.copy(Bitmap.Config.ARGB_8888, true)
            if (intent.getBooleanExtra("water", true)) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = bitmap.height / 12f }
                Canvas(bitmap).drawText(TimeUtil.getToday("yyyy-MM-dd HH:mm"), paint.textSize / 2, bitmap.height - paint.textSize / 2, paint)
            }
            val file = File(getExternalFilesDir(null) ?: filesDir, "camera_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra("filepath", file.path))
        }
        finish()
    }
}
