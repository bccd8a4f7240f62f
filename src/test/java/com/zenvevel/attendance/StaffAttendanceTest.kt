/*
 * Checks the project staff attendance screens under Robolectric: the day's list of people, a
 * person's punch list and their month calendar, all loaded from the test server started once for
 * the class. The list screen is reached through the router path with an organNode extra; the
 * detail and calendar screens are reached through their newsIntent factories, launched from a bare
 * host Activity. Tests click pickers, search and filters, then wait for the lists to settle before
 * asserting. Where a row or button leads is checked by reading the started intent, not by running
 * the next screen. Two tests add store rows first, and one removes its row at the end.
 */
package com.zenvevel.attendance

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zenvevel.TestServer
import com.zenvevel.attendance.mvp.ui.activity.AttendCalendarActivity
import com.zenvevel.attendance.mvp.ui.activity.AttendDetailActivity
import com.zenvevel.attendance.mvp.ui.activity.MainAttendActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.view
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL
import java.util.Calendar

/** The staff attendance of a day (from the project dashboard) and a person's punches. */
@RunWith(RobolectricTestRunner::class)
class StaffAttendanceTest {
    /**
     * Starts the test server once before the class; the tests that seed data reach its store
     * through TestServer.start() again.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /** A screen tall enough to show every row. */
    @Before
    fun tallScreen() = RuntimeEnvironment.setQualifiers("h2000dp")

    /**
     * A plain Activity taken through setup(), used only as a context whose started intents the
     * tests can read.
     */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** As the project dashboard opens it: the route with the project's organisation. */
    private fun openForProject(organNode: Int): MainAttendActivity {
        val host = host()
        // Routes as the project dashboard does; the safe call skips navigation if putExtra gives
        // null.
        NavigateUtil.newIntent("/attend/MainAttendActivity").putExtra("organNode", organNode)?.navigation(host)
        return open(MainAttendActivity::class.java, host.started())
    }

    @Test
    fun theDayPickerFilterAndSearchShowWhoCameAndARowOpensThePerson() {
        logIn()
        val a = openForProject(2)
        val list = a.view<View>(R.id.listView)
        // With no day chosen, the list shows the project's five people in this order.
        settle { list.rows(R.id.tvName) == listOf("李项目", "陈施工", "王小明", "刘强", "孙丽") }
        // tvAttendMonth reads 0 days for each person before a day is picked, while tvAttendTotal
        // holds each person's overall count.
        assertEquals(listOf("0天", "0天", "0天", "0天", "0天"), list.rows(R.id.tvAttendMonth))
        assertEquals(listOf("2天", "0天", "2天", "1天", "1天"), list.rows(R.id.tvAttendTotal))
        assertEquals("2024-05-07 17:31:22", list.row(R.id.tvName, "王小明").findViewById<TextView>(R.id.tvAttendLastest).text.toString())
        assertEquals("木工", list.row(R.id.tvName, "王小明").findViewById<TextView>(R.id.tvWorker).text.toString())

        a.view<View>(R.id.layoutDate).performClick()
        // After a day with punches is picked, the tvAttendMonth column shows the same counts as
        // the totals.
        pick("year" to 2024, "month" to 5, "day" to 6)
        settle { list.rows(R.id.tvAttendMonth) == listOf("2天", "0天", "2天", "1天", "1天") }
        // Only the first ten characters are compared, since more text can follow the date in this
        // view.
        assertEquals("2024-05-06", a.view<TextView>(R.id.tvDate).text.substring(0, 10))

        a.view<View>(R.id.ivSearch).performClick()
        a.view<EditText>(R.id.etSearch).setText("王")
        // The search runs on the IME search action, not while typing.
        a.view<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle { list.rows(R.id.tvName) == listOf("王小明") }
        // Clearing the search brings the full list back in its first order.
        a.view<View>(R.id.ivSearchDel).performClick()
        settle { list.rows(R.id.tvName) == listOf("李项目", "陈施工", "王小明", "刘强", "孙丽") }

        // The attendance filter opens a layer of options; choosing the not-attended option and
        // confirming leaves two people in the list.
        a.view<View>(R.id.layoutAttend).performClick()
        val options = a.layer().findViewById<RecyclerView>(R.id.listView)
        settle { options.rows(R.id.tvName).isNotEmpty() }
        options.row(R.id.tvName, "未出勤").performClick()
        a.layer().findViewById<View>(R.id.btnDetermine).performClick()
        settle { list.rows(R.id.tvName) == listOf("陈施工", "孙丽") }
        assertEquals("未出勤", a.view<TextView>(R.id.tvAttend).text.toString())

        // A row click starts AttendDetailActivity with that person's account id and name as
        // extras; the test checks the intent without launching it.
        list.row(R.id.tvName, "孙丽").performClick()
        val detail = a.started()
        assertEquals(AttendDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(42, detail.getIntExtra("accountId", 0))
        assertEquals("孙丽", detail.getStringExtra("accountName"))
    }

    @Test
    fun theListLoadsItsNextPageAtTheEnd() {
        logIn()
        val store = TestServer.start().store()
        // Puts 21 accounts into organisation 9, one more than the 20 the first page holds, so a
        // second page is needed.
        for (i in 1..21) store.insert("accounts", "account_id", JsonObject().apply {
            addProperty("account_name", "工人$i")
            addProperty("organ_id_union", 9)
        })
        val a = openForProject(9)
        val list = a.view<RefreshRecyclerView>(R.id.listView)
        // Reading adapterAttend.data counts every loaded item, not only the rows laid out on
        // screen.
        settle { a.adapterAttend.data.size == 20 }
        // loadMore fetches the next page, which appends the 21st account after the first 20, in
        // insert order.
        list.loadMore()
        settle { a.adapterAttend.data.size == 21 }
        assertEquals((1..21).map { "工人$it" }, a.adapterAttend.data.map { it.account_name })
    }

    @Test
    fun aPersonsPunchesByDayWithTheirPhotoAndTheMonthCalendar() {
        logIn()
        val d = open(AttendDetailActivity::class.java, AttendDetailActivity.newsIntent(host(), 40, "王小明"))
        val list = d.view<View>(R.id.listView)
        // The person's punches arrive newest first; waiting for four rows means the whole list has
        // loaded.
        settle { list.rows(R.id.tvTime).size == 4 }
        assertEquals(listOf("2024-05-07 17:31:22", "2024-05-07 08:10:05", "2024-05-06 17:35:40", "2024-05-06 08:02:11"), list.rows(R.id.tvTime))
        assertEquals(listOf("王小明"), list.rows(R.id.tvName).distinct())
        // Only the punch with a photo offers the view link; the others show the none label.
        assertEquals(listOf("无", "无", "无", "查看"), list.rows(R.id.tvLook))

        d.view<View>(R.id.layoutDate).performClick()
        // Choosing a day narrows the list to that day's two punches.
        pick("year" to 2024, "month" to 5, "day" to 6)
        settle { list.rows(R.id.tvTime) == listOf("2024-05-06 17:35:40", "2024-05-06 08:02:11") }
        assertEquals("2024-05-06", d.view<TextView>(R.id.tvDate).text.toString())
        assertEquals("滨江花园1号门", list.row(R.id.tvTime, "2024-05-06 08:02:11").findViewById<TextView>(R.id.tvLocation).text.toString())

        // The first click is on a punch whose link shows none, so the intent read next comes from
        // the second click.
        list.row(R.id.tvTime, "2024-05-06 17:35:40").findViewById<View>(R.id.tvLook).performClick()
        list.row(R.id.tvTime, "2024-05-06 08:02:11").findViewById<View>(R.id.tvLook).performClick()
        val preview = d.started()
        assertEquals(PicturePreviewActivity::class.java.name, preview.component!!.className)
        // The preview gets a list with exactly one URL, and fetching it from the test server
        // returns the fixture image's 74 bytes.
        val url = preview.getStringArrayListExtra("data")!!.single()
        assertEquals(74, URL(url).readBytes().size)

        // The calendar button passes the same account id on.
        d.view<View>(R.id.ivCalendar).performClick()
        val calendar = d.started()
        assertEquals(AttendCalendarActivity::class.java.name, calendar.component!!.className)
        assertEquals(40, calendar.getIntExtra("accountId", 0))
    }

    /**
     * Finds the calendar cell by its day number; !! throws if no view shows that number.
     */
    private fun AttendCalendarActivity.day(d: Int): TextView = view<View>(R.id.calendarView).withText(d.toString())!!

    /**
     * A day's mark is its background colour when that background is a ColorDrawable; null means
     * the day is not marked yet.
     */
    private fun TextView.mark(): Int? = (background as? ColorDrawable)?.color

    @Test
    fun theMonthCalendarPagesAndMarksTheDaysAttended() {
        logIn()
        val c = open(AttendCalendarActivity::class.java, AttendCalendarActivity.newsIntent(host(), 40))
        val now = Calendar.getInstance()
        // The calendar opens on the current month, with the month zero-padded.
        assertEquals(String.format("%d年%02d月", now[Calendar.YEAR], now[Calendar.MONTH] + 1), c.view<TextView>(R.id.tvTime).text.toString())
        // Day 1 getting a colour shows that the month's data has been applied.
        settle { c.day(1).mark() != null }
        // Steps back to month index 4 of 2024, where MONTH counts from 0; e.g. two years later at
        // month index 2, that is 24 + 2 - 4 = 22 clicks, each followed by a wait for the marks.
        repeat((now[Calendar.YEAR] - 2024) * 12 + now[Calendar.MONTH] - 4) {
            c.view<View>(R.id.btnLast).performClick()
            settle { c.day(1).mark() != null }
        }
        assertEquals("2024年05月", c.view<TextView>(R.id.tvTime).text.toString())
        val attended = ContextCompat.getColor(app, R.color.calendar_attend)
        val absent = ContextCompat.getColor(app, R.color.calendar_absent)
        // Only days 6 and 7 are marked attended; every other day of that month gets the absent
        // colour.
        assertEquals((1..31).map { if (it == 6 || it == 7) attended else absent }, (1..31).map { c.day(it).mark() })

        c.view<View>(R.id.btnNext).performClick()
        assertEquals("2024年06月", c.view<TextView>(R.id.tvTime).text.toString())
        settle { c.day(1).mark() != null }
        // Day 6 of the next month is absent, so the marks follow the month shown and not the day
        // number.
        assertEquals(absent, c.day(6).mark())
    }

    @Test
    fun theSameMonthLastYearMarksItsDaysAfterTodaysDate() {
        logIn()
        val store = TestServer.start().store()
        // Takes the last day of the current month one year back, e.g. a 30-day month gives day 30,
        // and formats it as year-month-day.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        val day = lastYear.getActualMaximum(Calendar.DAY_OF_MONTH)
        val date = String.format("%d-%02d-%02d", lastYear[Calendar.YEAR], lastYear[Calendar.MONTH] + 1, day)
        // Adds one punch for account 40 on that day.
        store.insert("staff_duty", "duty_id", JsonObject().apply {
            listOf("duty_date" to date, "duty_time" to "08:00:00").forEach { addProperty(it.first, it.second) }
            listOf("account_id" to 40, "organ_id_union" to 2).forEach { addProperty(it.first, it.second) }
        })
        val c = open(AttendCalendarActivity::class.java, AttendCalendarActivity.newsIntent(host(), 40))
        settle { c.day(1).mark() != null }
        // Twelve back clicks reach the same month of last year, waiting for marks after each.
        repeat(12) {
            c.view<View>(R.id.btnLast).performClick()
            settle { c.day(1).mark() != null }
        }
        // The title must be the year, 年, the two-digit month and 月, built from the inserted date.
        assertEquals(date.substring(0, 7).replace("-", "年") + "月", c.view<TextView>(R.id.tvTime).text.toString())
        assertEquals(ContextCompat.getColor(app, R.color.calendar_attend), c.day(day).mark())
        // Removes the inserted punch by its date.
        store.delete("staff_duty", "duty_date", date)
    }

    @Test
    fun theCalendarWithNoSavedUserSendsToTheLogin() {
        // No logIn in this test: opening the calendar without a saved user starts LoginActivity.
        val c = open(AttendCalendarActivity::class.java, AttendCalendarActivity.newsIntent(host(), 40))
        assertEquals(LoginActivity::class.java.name, c.started().component!!.className)
    }
}
