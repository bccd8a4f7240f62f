/*
 * Opens PicturePreviewActivity as the app does: PicSelUtil.previewPic starts it from a bare host
 * activity, and the recorded intent is then built under Robolectric. The first test checks the
 * current/total indicator and DragPhotoView's drag-down-to-close gesture. The second serves an 8×4
 * PNG from TestServer and waits for the page to show a bitmap of that shape.
 */
package com.zenvevel.common.view

import android.app.Activity
import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.zenvevel.TestServer
import com.zenvevel.common.R
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.zenvevel.common.widget.DragPhotoView
import com.zenvevel.view
import com.zenvevel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class PicturePreviewActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Sends a down, move and up at x 100, all with one timestamp, starting at y 100 and ending dy
     * lower. DragPhotoView judges the gesture by that vertical distance.
     */
    private fun DragPhotoView.drag(dy: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 100f + dy, MotionEvent.ACTION_UP to 100f + dy)) {
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
    }

    @Test
    fun thePicturesPageWithTheirIndicatorAndDraggingOneOutCloses() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The three pictures are real PNG files in filesDir, so the pages load local paths.
        val pictures = arrayListOf("a.png", "b.png", "c.png").mapTo(ArrayList()) { app.png(it).path }
        // Index 1 opens on the second of three pictures, hence 2/3 below.
        PicSelUtil.previewPic(host, 1, pictures)
        val preview = Robolectric.buildActivity(PicturePreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val indicator = preview.view<TextView>(R.id.tvIndicator)
        assertEquals("2/3", indicator.text.toString())
        val pager = preview.view<ViewPager>(R.id.viewPager)
        pager.currentItem = 2
        assertEquals("3/3", indicator.text.toString())
        // Idling lets the pager lay out its pages, so the photo has a real height before it is
        // dragged.
        shadowOf(Looper.getMainLooper()).idle()

        val photo = pager.getChildAt(0) as DragPhotoView
        // A drag of an eighth of the height leaves the screen open and half the height closes it,
        // so the closing distance lies between the two.
        photo.drag(photo.height / 8f)
        assertFalse(preview.isFinishing)
        photo.drag(photo.height / 2f)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun aServedPictureShowsOnItsPage() {
        // twice as wide as high, unlike the square placeholder
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        // The files table row carries the image as base64 data, which the server returns at
        // files/wide.png.
        TestServer.start().store().insert("files", "file_id", JsonObject().apply {
            addProperty("file_name", "wide.png")
            addProperty("data", Base64.getEncoder().encodeToString(png.toByteArray()))
        })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PicSelUtil.previewPic(host, TestServer.start().url() + "files/wide.png")
        val preview = Robolectric.buildActivity(PicturePreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val photo = preview.view<ViewPager>(R.id.viewPager).getChildAt(0) as DragPhotoView
        // The 2:1 ratio survives scaling, so it tells the downloaded bitmap from the earlier one.
        // waitFor covers the asynchronous load.
        waitFor { (photo.drawable as? BitmapDrawable)?.bitmap?.let { it.width == 2 * it.height } == true }
    }
}
