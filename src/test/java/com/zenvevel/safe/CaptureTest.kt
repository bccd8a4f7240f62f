package com.zenvevel.safe

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.TestServer
import com.zenvevel.attendance.app
import com.zenvevel.attendance.layer
import com.zenvevel.attendance.open
import com.zenvevel.attendance.rows
import com.zenvevel.attendance.settle
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.zenvevel.hzxs.toast
import com.zenvevel.person.click
import com.zenvevel.person.find
import com.zenvevel.person.start
import com.zenvevel.person.tap
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.zenvevel.safe.mvp.ui.activity.CaptureActivity
import com.zenvevel.server.Store
import com.zenvevel.view
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaptureTest : SafeTest() {

    /** The captures as the camera list opens them (organId: the project's organisation). */
    private fun openCaptures(): CaptureActivity {
        logInAtProject()
        return open(CaptureActivity::class.java, Intent(app, CaptureActivity::class.java).putExtra("organId", 2))
    }

    private fun Activity.dialogText(id: Int) = layer().findViewById<TextView>(id).text.toString()

    @Test
    fun capturesAreFilteredByDateAreaAndStatusThenHandled() {
        val captures = openCaptures()
        val list = captures.view<View>(R.id.listView)
        settle { list.rows(R.id.tvContent) == listOf("现场吸烟", "未穿反光衣", "未系安全带", "未戴安全帽") }
        list.tapIn(R.id.tvContent, "未戴安全帽", R.id.imageView)
        val preview = shadowOf(captures).nextStartedActivity
        assertEquals(PicturePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(arrayListOf(TestServer.start().url() + "files/capture_1.png"), preview.getStringArrayListExtra("data"))

        captures.view<View>(R.id.llRangeDate).performClick()
        val dates = shadowOf(captures).nextStartedActivityForResult
        assertEquals(DateChooseActivity::class.java.name to 3110, dates.intent.component!!.className to dates.requestCode)
        shadowOf(captures).receiveResult(dates.intent, Activity.RESULT_OK, Intent().putExtra("data", "2024-03-05" to "2024-03-05"))
        settle { list.rows(R.id.tvContent) == listOf("现场吸烟", "未穿反光衣", "未系安全带") }
        assertEquals("2024-03-05" to "", captures.text(R.id.tvStartDate) to captures.text(R.id.tvEndDate))

        captures.view<View>(R.id.btnArea).performClick()
        val area = shadowOf(captures).nextStartedActivityForResult
        assertEquals(OrgChooseActivity::class.java.name to 2003, area.intent.component!!.className to area.requestCode)
        val choose = start<OrgChooseActivity>(area.intent)
        choose.tap("一号工区")
        assertEquals(null, choose.find("安全部"))
        choose.click(R.id.tvRight)
        shadowOf(captures).receiveResult(area.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        settle { list.rows(R.id.tvContent) == listOf("未穿反光衣", "未系安全带") }
        list.tapIn(R.id.tvContent, "未穿反光衣", R.id.tvStatus)
        assertEquals(listOf("已批评教育", "孙安全"), listOf(captures.dialogText(R.id.tvResult), captures.dialogText(R.id.tvShr)))

        captures.view<View>(R.id.rlSection).performClick()
        captures.choose("未处理")
        settle { list.rows(R.id.tvContent) == listOf("未系安全带") }
        list.tapIn(R.id.tvContent, "未系安全带", R.id.tvStatus)
        val fine = captures.layer().findViewById<View>(R.id.btnFine2)
        fine.performClick()
        assertEquals(app.getString(R.string.safe_please_deal_content), toast())
        captures.layer().findViewById<EditText>(R.id.etResult).setText("已罚款50元")
        fine.performClick()
        assertEquals(app.getString(R.string.safe_please_shr), toast())
        captures.layer().findViewById<EditText>(R.id.etShr).setText("孙安全")
        fine.performClick()
        settle { list.rows(R.id.tvContent).isEmpty() && toast() == app.getString(R.string.submit_successful) }
        val row = store.first("smart_captures", "smart_capture_id", 5)
        assertEquals(listOf("1", "已罚款50元", "孙安全"), listOf("smart_capture_status", "smart_capture_result", "examine_name").map { Store.str(row, it) })
        row.addProperty("smart_capture_status", 2)
    }
}
