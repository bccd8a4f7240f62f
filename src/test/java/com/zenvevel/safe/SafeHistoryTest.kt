/*
 * Checks the unit picker behind SafeHistoryActivity. After logging in at the default project, the
 * list shows the units. Confirming with nothing chosen only shows a toast, while confirming a
 * chosen row finishes the activity with that unit's name in the result's "unit" extra.
 */
package com.zenvevel.safe

import android.app.Activity
import android.view.View
import com.zenvevel.attendance.open
import com.zenvevel.attendance.row
import com.zenvevel.attendance.rows
import com.zenvevel.attendance.settle
import com.zenvevel.hzxs.toast
import com.zenvevel.safe.mvp.ui.activity.SafeHistoryActivity
import com.zenvevel.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SafeHistoryTest : SafeTest() {

    @Test
    fun aCheckUnitOfTheProjectsEarlierReportsIsPicked() {
        logInAtProject()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val history = open(SafeHistoryActivity::class.java, SafeHistoryActivity.newsIntent(host, 2))
        val list = history.view<View>(R.id.listView)
        // Waits until both rows are shown, in this order, before any tap, so the confirm taps act
        // on a loaded list.
        settle { list.rows(R.id.tvName) == listOf("公司安全处", "监理单位") }
        history.view<View>(R.id.tvRight).performClick()
        assertEquals("请选择受检单位", toast())
        list.row(R.id.tvName, "监理单位").performClick()
        history.view<View>(R.id.tvRight).performClick()
        assertTrue(history.isFinishing)
        assertEquals("监理单位", shadowOf(history).resultIntent.getStringExtra("unit"))
    }
}
