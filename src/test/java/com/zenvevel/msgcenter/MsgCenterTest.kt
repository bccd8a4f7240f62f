/*
 * Tests the message centre reached from settings, against the "messages" table of the shared test
 * server. The top-level helpers log in as the project manager and store the project as the
 * dashboard would, build whichever activity was started last, lay a RefreshRecyclerView out at a
 * fixed size so its rows exist, and snapshot tables. KeepTables copies the named tables when the
 * test instance is made, and restore puts those rows back after each test, because the server
 * outlives every test class. One test follows counts, reading, deleting and the settings red dot;
 * the other checks paging after all messages are marked read.
 */
package com.zenvevel.msgcenter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.zenvevel.TestServer
import com.zenvevel.attendance.loadMore
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.view
import com.zenvevel.waitFor
import com.jess.arms.utils.DataHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Logs in as the project manager on the login screen and opens the project as the dashboard does ("ProjectEach"). */
fun logInAsProjectManager(app: Application) {
    val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
    login.view<EditText>(R.id.tvAccount).setText("13800000002")
    login.view<EditText>(R.id.tvPsw).setText("123456")
    login.view<CheckBox>(R.id.boxProtocol).isChecked = true
    login.view<View>(R.id.btnLogin).performClick()
    waitFor { login.isFinishing }
    // The project travels as the "projectPro" extra of the intent login starts; saving it as
    // "ProjectEach" lets the message screens run without opening the dashboard.
    DataHelper.saveDeviceData(app, "ProjectEach", shadowOf(login).nextStartedActivity.getSerializableExtra("projectPro"))
}

/** Builds the activity that was started last (from any context). */
fun started(app: Application): Activity {
    // Read from the application's shadow, so a start from any activity is found; the class is
    // loaded by the component's name, and the unchecked cast fails at build time if that class is
    // not an Activity.
    val intent = shadowOf(app).nextStartedActivity
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

/** The rows the list shows, laid out as on a screen. */
fun RefreshRecyclerView.rows(): List<View> {
    // Measuring and laying out at 1080×4000 makes the RecyclerView bind the rows that fit; a list
    // taller than 4000 px yields only its first rows.
    recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    recyclerView.layout(0, 0, 1080, 4000)
    return (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
}

/**
 * Null when the row has no view with that id, which the tests use to recognise a row without a
 * title.
 */
fun View.text(id: Int): String? = findViewById<TextView?>(id)?.text?.toString()

/** Puts the tables back as they were: every test class shares the server. */
class KeepTables(vararg names: String) {
    private val store = TestServer.start().store()
    // Deep copies, so later edits to the live tables do not reach the snapshot.
    private val saved = names.associateWith { store.table(it).deepCopy() }

    // Empties each live table in place and refills it, so the store keeps the same array object
    // that table(name) returns.
    fun restore() = saved.forEach { (name, rows) ->
        val table = store.table(name)
        while (table.size() > 0) table.remove(0)
        table.addAll(rows)
    }
}

@RunWith(RobolectricTestRunner::class)
class MsgCenterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so the snapshot is taken before every test.
     */
    private val tables = KeepTables("messages")

    @After
    fun restore() = tables.restore()

    /**
     * The message's msg_status on the server: 2 once read, as the second test shows for rows
     * seeded with 1, and null once the message is deleted.
     */
    private fun status(id: Int): Int? = TestServer.start().store().first("messages", "msg_id", id)?.get("msg_status")?.asInt

    @Test
    fun theCentreCountsReadsAndDeletesMessagesAndTheSettingsDotFollows() {
        logInAsProjectManager(app)
        val settingsCtl = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        val settings = settingsCtl.get()
        // Before entering, the settings red dot shows that unread messages exist.
        waitFor { settings.view<View>(R.id.redPoint).visibility == View.VISIBLE }
        settings.view<View>(R.id.btnWorkMsg).performClick()

        val home = started(app)
        val categories = home.view<RefreshRecyclerView>(R.id.listView)
        waitFor { categories.rows().size == 2 }
        // Each category row reads name, unread count and total: 2 unread of 4 in the first, 0 of 1
        // in the second.
        assertEquals(listOf("安全管理 2 共4条", "劳务管理 0 共1条"),
            categories.rows().map { "${it.text(R.id.tvName)} ${it.text(R.id.tvUnread)} ${it.text(R.id.tvTotal)}" })
        categories.rows()[0].performClick()

        waitFor { home.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 2 }
        val tabs = home.view<TabLayout>(R.id.tabLayout)
        val list = home.view<View>(R.id.container).findViewById<RefreshRecyclerView>(R.id.listView)
        waitFor { list.rows().size == 3 }
        assertEquals("智能抓拍", tabs.getTabAt(1)!!.text)
        assertEquals(listOf("新的隐患", "隐患待整改", "隐患已复查"), list.rows().map { it.text(R.id.tvTitle) })

        // Opening a message marks it read on the server (status 2) and hides its red dot in the
        // list.
        list.rows()[0].performClick()
        waitFor { status(3) == 2 }
        waitFor { list.rows()[0].findViewById<View>(R.id.redPoint).visibility == View.GONE }
        // Deleting the third row removes message 2 from the server altogether.
        list.rows()[2].findViewById<View>(R.id.btnDel).performClick()
        waitFor { list.rows().size == 2 }
        assertEquals(null, status(2))

        // Read-all turns the remaining unread messages to status 2; a second read-all with nothing
        // unread only toasts.
        home.view<View>(R.id.btnReadAll).performClick()
        waitFor { status(1) == 2 }
        waitFor { list.rows().size == 2 && list.rows().all { it.findViewById<View>(R.id.redPoint).visibility == View.GONE } }
        home.view<View>(R.id.btnReadAll).performClick()
        assertEquals(app.getString(R.string.msg_no_unread), ShadowToast.getTextOfLatestToast())
        // Delete-read removes messages 1 and 3; the list is then left with no titled row.
        home.view<View>(R.id.btnDelRead).performClick()
        waitFor { status(1) == null && status(3) == null }
        waitFor { list.rows().all { it.text(R.id.tvTitle) == null } }

        tabs.getTabAt(1)!!.select()
        waitFor { list.rows().map { it.text(R.id.tvTitle) } == listOf("未戴安全帽") }

        home.onBackPressed()
        // Back on the categories, the first category now totals 1 and hides its unread counter.
        waitFor { categories.rows().firstOrNull()?.text(R.id.tvTotal) == "共1条" }
        assertEquals(View.GONE, categories.rows()[0].findViewById<View>(R.id.tvUnread).visibility)
        home.onBackPressed()
        // Pausing and resuming settings makes it check again, and with nothing unread the dot
        // goes.
        settingsCtl.pause().resume()
        waitFor { settings.view<View>(R.id.redPoint).visibility == View.GONE }
    }

    @Test
    fun afterReadingAllTheListPagesOnAgain() {
        val rows = TestServer.start().store().table("messages")
        // Nineteen unread rows (100 to 118) are added, so the first category fills a page of 20
        // and loading more brings 2 further rows, 22 in all.
        for (id in 100..118) rows.add(JsonParser.parseString(
            """{"msg_id": $id, "account_id": 2, "relation_root": "Safe", "module_eng": "SafeTrouble", "msg_title": "隐患$id",
               "msg_content": "", "msg_time": "2024-05-01 08:00:00", "msg_status": 1}"""))
        logInAsProjectManager(app)
        Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
            .view<View>(R.id.btnWorkMsg).performClick()
        val home = started(app)
        val categories = home.view<RefreshRecyclerView>(R.id.listView)
        waitFor { categories.rows().isNotEmpty() }
        categories.rows()[0].performClick()

        waitFor { home.view<View>(R.id.container).findViewById<RefreshRecyclerView>(R.id.listView) != null }
        val list = home.view<View>(R.id.container).findViewById<RefreshRecyclerView>(R.id.listView)
        val shown = list.recyclerView.adapter as BaseQuickAdapter<*, *>
        waitFor { shown.data.size == 20 }
        list.loadMore()
        waitFor { shown.data.size == 22 }
        // Advances the main looper by 2 s so delayed work left by the load-more settles before
        // read-all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        home.view<View>(R.id.btnReadAll).performClick()
        // Read-all reloads from the first page, dropping the list back to 20 rows; the next
        // loadMore must fetch the second page again.
        waitFor { status(118) == 2 && shown.data.size == 20 }
        list.loadMore()
        waitFor { shown.data.size == 22 }
        // Removes the seeded rows from the shared store.
        TestServer.start().store().delete("messages") { it.get("msg_id").asInt in 100..118 }
    }
}
