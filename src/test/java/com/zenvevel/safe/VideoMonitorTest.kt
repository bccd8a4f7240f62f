/*
 * Drives the camera list against the test server's store. The dashboard route lists the project's
 * four cameras, the section picker narrows the list and restores it, and pinning moves a camera
 * first and writes its camera_order. Taps either play a camera or are refused, and the capture
 * entry opens for organisation 2. The paging test adds twenty cameras, and the last test removes
 * organisation 3's record. Both restore the shared store in finally blocks so the seeded rows stay
 * as other tests expect them.
 */
package com.zenvevel.safe

import android.view.View
import com.google.gson.JsonObject
import com.zenvevel.attendance.app
import com.zenvevel.attendance.loadMore
import com.zenvevel.attendance.open
import com.zenvevel.attendance.rows
import com.zenvevel.attendance.settle
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.hzxs.clickGated
import com.zenvevel.hzxs.toast
import com.zenvevel.safe.mvp.ui.activity.CaptureActivity
import com.zenvevel.safe.mvp.ui.activity.MonitorPlayActivity
import com.zenvevel.server.Store
import com.zenvevel.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class VideoMonitorTest : SafeTest() {

    @Test
    fun theProjectsCamerasAreFilteredPinnedAndPlayed() {
        val cameras = openCamerasFromDashboard("13800000002")
        val list = cameras.view<View>(R.id.listView)
        // The section picker's organisations come from a query of their own.
        settle { list.rows(R.id.tvName).size == 4 && cameras.text(R.id.tvCount) == "4" &&
            ReflectionHelpers.getField<List<String>>(cameras, "listName").isNotEmpty() }
        // This is the server's order before any pin; pinning below brings 生活区 to the front.
        assertEquals(listOf("1号塔吊", "南门出入口", "钢筋加工区", "生活区"), list.rows(R.id.tvName))

        cameras.view<View>(R.id.rlSection).performClick()
        cameras.choose("安全部")
        settle { list.rows(R.id.tvName) == listOf("南门出入口") }
        assertEquals("安全部", cameras.text(R.id.tvSection))
        cameras.view<View>(R.id.rlSection).performClick()
        // Choosing 滨江花园项目部 after 安全部 brings all four cameras back.
        cameras.choose("滨江花园项目部")
        settle { list.rows(R.id.tvName).size == 4 }

        list.tapIn(R.id.tvName, "生活区", R.id.btnTop)
        settle { list.rows(R.id.tvName).first() == "生活区" }
        // The pin wrote camera_order 1 to video 4's row; resetting it to 0 keeps the shared seed
        // as the other tests expect it.
        val pinned = store.first("ysy_videos", "video_id", 4)
        assertEquals(1, Store.integer(pinned, "camera_order"))
        pinned.addProperty("camera_order", 0)

        // 钢筋加工区 is refused: the tap only toasts safe_monitor_err and starts nothing.
        list.tapIn(R.id.tvName, "钢筋加工区", R.id.itemContent)
        assertEquals(app.getString(R.string.safe_monitor_err), toast())
        assertNull(shadowOf(cameras).nextStartedActivity)
        list.tapIn(R.id.tvName, "1号塔吊", R.id.itemContent)
        val play = shadowOf(cameras).nextStartedActivity
        // Serial and channel travel as strings and control as an int, hence "1" beside 1.
        assertEquals(listOf("D10001", "1", 1), listOf(play.getStringExtra("deviceSerial"), play.getStringExtra("channel"), play.getIntExtra("control", 0)))
        val player = open(MonitorPlayActivity::class.java, play)
        settle { player.text(R.id.tvStatus) == app.getString(R.string.safe_monitor_playing) }

        // This account may capture, so an intent comes back naming CaptureActivity with organId 2,
        // the organisation the dashboard kept.
        val captures = cameras.clickGated(R.id.llCapture)!!
        assertEquals(CaptureActivity::class.java.name to 2, captures.component!!.className to captures.getIntExtra("organId", 0))
    }

    @Test
    fun moreCamerasComeAPageAtATime() {
        // Twenty extra cameras, ids 101 to 120, make the list longer than one page.
        for (i in 1..20) store.table("ysy_videos").add(JsonObject().apply {
            addProperty("video_id", 100 + i); addProperty("camera", "塔吊$i"); addProperty("organ_id_union", 10)
        })
        try {
            val list = openCameras("13800000002", 2).view<RefreshRecyclerView>(R.id.listView)
            // The first page stops at 20 rows; loadMore brings the total to 24, the 20 added and 4
            // more.
            settle { list.getAdappter<Any>()!!.data.size == 20 }
            list.loadMore()
            settle { list.getAdappter<Any>()!!.data.size == 24 }
        } finally {
            // Removes only the added rows (ids above 100), even when an assertion failed.
            store.delete("ysy_videos") { Store.integer(it, "video_id") > 100 }
        }
    }

    @Test
    fun withoutTheCaptureRightOrAnOrganisationTreeTheManagerIsTold() {
        // The record is kept before deletion so finally can put it back.
        val organ = store.first("organs", "organ_id", 3)
        store.delete("organs", "organ_id", 3)
        try {
            val cameras = openCameras("13800000004", 3)
            settle { cameras.view<View>(R.id.listView).rows(R.id.tvName) == listOf("城北大门") }
            cameras.view<View>(R.id.rlSection).performClick()
            // With no organisation tree, tapping the section only toasts default_no_data.
            assertEquals(app.getString(R.string.default_no_data), toast())
            // Account 13800000004 lacks the capture right: nothing is started and no_permission is
            // toasted.
            assertNull(cameras.clickGated(R.id.llCapture))
            assertEquals(app.getString(R.string.no_permission), toast())
        } finally {
            store.table("organs").add(organ)
        }
    }
}
