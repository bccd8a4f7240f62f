/*
 * Drives the environment-monitoring screens end to end under Robolectric, against a test server
 * started once for the class. Each test logs in through the real login screen and stores the
 * dashboard's project under "ProjectEach". It then builds the environment home from the intent the
 * route starts, and checks charts, latest readings and the history list after advancing the main
 * looper in 50 ms steps. The history tests also drive the date chooser and hand its result back to
 * the history screen by hand. All tests share the server's data and the device store, so login
 * must run before any screen is opened.
 */
package com.zenvevel.environment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.zenvevel.TestServer
import com.zenvevel.attendance.loadMore
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalChildE
import com.zenvevel.environment.mvp.ui.activity.EnvironDataActivity
import com.zenvevel.environment.mvp.ui.activity.HomeActivity
import com.zenvevel.view
import com.zenvevel.waitFor
import com.jess.arms.utils.DataHelper
import com.scwang.smart.refresh.layout.constant.RefreshState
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EnvironmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs before any activity is built, so the requests the screens make while loading
            // have a server to answer them.
            TestServer.start()
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Like waitFor, with the main looper's clock running (animations, layout, delayed posts). */
    private fun settle(condition: () -> Boolean) = waitFor {
        // Each poll moves the main looper's clock 50 ms forward and runs whatever falls due before
        // checking, so the wait ends only once posted work has produced the condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** Logs the project manager in; the dashboard saves their project as "ProjectEach". Returns the route's intent. */
    private fun login(): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.view<EditText>(com.zenvevel.common.R.id.tvAccount).setText("13800000002")
        login.view<EditText>(com.zenvevel.common.R.id.tvPsw).setText("123456")
        login.view<CheckBox>(com.zenvevel.common.R.id.boxProtocol).isChecked = true
        login.view<View>(com.zenvevel.common.R.id.btnLogin).performClick()
        // The login screen finishes on success, and only then has it started the dashboard whose
        // intent carries "projectPro".
        waitFor { login.isFinishing }
        val main = shadowOf(login).nextStartedActivity
        // The environment screens read the current project from this key, so the stored project
        // decides which readings are asked for.
        DataHelper.saveDeviceData(app, "ProjectEach", main.getSerializableExtra("projectPro") as ProjectEntity)
        NavigateUtil.navigation(login, "/environment/HomeActivity")
        // The routed start is caught by the login's shadow rather than run, so the returned intent
        // can build several home screens.
        return shadowOf(login).nextStartedActivity
    }

    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * The values are read in order as year, month and day, with a 1-based month: (2024, 5, 20)
     * later shows "2024-05-20" in tvDate.
     */
    private fun pickDay(home: HomeActivity, vararg date: Int) {
        home.view<View>(R.id.layoutDate).performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // Setting each NumberPicker's value directly skips scrolling, and the pickers are found by
        // the tags the dialog gives them.
        listOf("year", "month", "day").forEachIndexed { i, tag -> picker.findViewWithTag<NumberPicker>(tag).value = date[i] }
        picker.findViewWithTag<View>("confirm").performClick()
    }

    private fun RecyclerView.clickItem(position: Int) {
        scrollToPosition(position)
        // A RecyclerView binds holders only for shown rows, so the test scrolls and lets layout
        // run until the row at that position has a holder to click, for example month 76.
        settle { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Takes the y values of the first data set only, and needs the chart to have data set already.
     */
    private fun LineChart.values() = data.getDataSetByIndex(0).values.map { it.y }

    @Test
    fun theChartsShowThePickedDayAndATappedPointsValue() {
        val home = open(HomeActivity::class.java, login())
        assertEquals("环境监测", home.view<TextView>(R.id.toolbar_title).text)
        // No readings today: every chart gives way to its empty text.
        settle { home.view<View>(R.id.layoutEmptyWindDirection).visibility == View.VISIBLE }
        assertEquals(View.GONE, home.view<View>(R.id.chartDust).visibility)

        val dust = home.view<LineChart>(R.id.chartDust)
        pickDay(home, 2024, 5, 21)
        settle { dust.visibility == View.VISIBLE }
        assertEquals(listOf(39f, 46f, 53f, 60f, 67f, 74f, 41f, 48f), dust.values())
        // Another day replaces the points (the first eight of its twelve).
        pickDay(home, 2024, 5, 20)
        // The chart stays visible between picks, so the test waits on its first value changing
        // rather than on visibility.
        settle { dust.values().first() == 35f }
        assertEquals(listOf(35f, 42f, 49f, 56f, 63f, 70f, 37f, 44f), dust.values())
        assertEquals("2024-05-20", home.view<TextView>(R.id.tvDate).text)
        assertEquals(View.GONE, home.view<View>(R.id.layoutEmptyDust).visibility)
        // The other charts follow the same picked day, and only their first points are checked.
        assertEquals(16.7f, home.view<LineChart>(R.id.chartTemperature).values().first())
        assertEquals(90f, home.view<LineChart>(R.id.chartWindDirection).values().first())

        // A tap at the right end selects the last point.
        settle { dust.width > 0 }
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same time and place make a tap, and x = width - 1 is the right
        // edge. The highlight lands on the eighth and last point, 44, which the card shows as
        // "14:00" and "粉尘：44".
        dust.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, dust.width - 1f, 10f, 0))
        dust.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, dust.width - 1f, 10f, 0))
        assertEquals(View.VISIBLE, home.view<View>(R.id.layoutAirDust).visibility)
        assertEquals("14:00", home.view<TextView>(R.id.tvXairDust).text)
        assertEquals("粉尘：44", home.view<TextView>(R.id.tvYairDust).text)
    }

    @Test
    fun theLatestReadingsShowTheNewestRowOrZerosWhenThereIsNone() {
        // The same route intent opens both home screens, and only the stored project differs
        // between them.
        val route = login()
        val home = open(HomeActivity::class.java, route)
        home.view<View>(R.id.tvNowData).performClick()
        // The latest-readings views exist only after the click, so the test waits until tvDust can
        // be found in the window.
        settle { home.window.decorView.findViewById<View?>(R.id.tvDust) != null }
        assertEquals("2024-05-21 22:00:00", home.view<TextView>(R.id.tvTime).text)
        assertEquals(
            listOf("36", "19.3", "81", "101.4", "3.6", "305"),
            listOf(R.id.tvDust, R.id.tvTemperature, R.id.tvHumidity, R.id.tvPressure, R.id.tvWindSpeed, R.id.tvWindDirection)
                .map { home.view<TextView>(it).text.toString() }
        )

        // Project 2 is expected to have no readings, so every value falls back to "0" and the time
        // is only checked against its pattern.
        DataHelper.saveDeviceData(app, "ProjectEach", ProjectEntity(project_id = 2, organ_id_union = 3))
        val other = open(HomeActivity::class.java, route)
        other.view<View>(R.id.tvNowData).performClick()
        settle { other.window.decorView.findViewById<View?>(R.id.tvDust) != null }
        assertEquals("0", other.view<TextView>(R.id.tvDust).text)
        assertEquals("0", other.view<TextView>(R.id.tvWindDirection).text)
        assertTrue(other.view<TextView>(R.id.tvTime).text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
    }

    private fun openHistory(): EnvironDataActivity {
        val home = open(HomeActivity::class.java, login())
        home.view<View>(R.id.LayoutDust).performClick()
        // The dust tile starts the history screen, which is built from that captured intent.
        return open(EnvironDataActivity::class.java, shadowOf(home).nextStartedActivity)
    }

    private fun EnvironDataActivity.rows() =
        view<RefreshRecyclerView>(R.id.listView).getAdappter<QueryProtectionEnvironmentalChildE>()!!.data

    /** Opens the date chooser as the history does, picks (month position, day) pairs and confirms. */
    private fun EnvironDataActivity.chooseDates(vararg picks: Pair<Int, Int>): Intent? {
        view<View>(R.id.layoutDate).performClick()
        // The chooser is started for a result, and the test checks its request code before feeding
        // the answer back.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(2110, request.requestCode)
        val chooser = open(DateChooseActivity::class.java, request.intent)
        // Each pair clicks a month row by adapter position, then a day row at day - 1 because day
        // rows start at 0. So (76, 21) clicks month 76 and row 20.
        for ((month, day) in picks) {
            chooser.view<RecyclerView>(com.zenvevel.common.R.id.rvMonth).clickItem(month)
            chooser.view<RecyclerView>(com.zenvevel.common.R.id.rvDay).clickItem(day - 1)
        }
        chooser.view<View>(com.zenvevel.common.R.id.btnConfirm).performClick()
        // When the chooser refuses the picks, as with no picks at all, it stays open and the
        // helper returns null.
        if (!chooser.isFinishing) return null
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        // Delivers the chooser's answer to the history screen's result handling, as if the chooser
        // had returned.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        return shadowOf(chooser).resultIntent
    }

    @Test
    fun aMeasuresHistoryPagesThenShowsTheOneDayPicked() {
        val history = openHistory()
        assertEquals("粉尘历史数据", history.title)
        // The first page holds 20 rows, and one load more brings the total to 24. The refresh
        // state returning to None shows the load has ended.
        settle { history.rows().size == 20 }
        val list = history.view<RefreshRecyclerView>(R.id.listView)
        list.loadMore()
        settle { history.rows().size == 24 && list.state == RefreshState.None }
        // The last row equals the newest reading shown on the home, compared by value.
        assertEquals(QueryProtectionEnvironmentalChildE("36", "2024-05-21 22:00:00"), history.rows().last())

        // May 2024 is the 77th month from January 2018.
        val result = history.chooseDates(76 to 21)!!
        // A single picked day comes back as a pair with the same start and end, yet the end date
        // view is left blank.
        assertEquals("2024-05-21" to "2024-05-21", result.getSerializableExtra("data"))
        settle { history.rows().size == 12 }
        assertTrue(history.rows().all { it.day.startsWith("2024-05-21") })
        assertEquals("2024-05-21", history.view<TextView>(R.id.tvStartDate).text)
        assertEquals("", history.view<TextView>(R.id.tvEndDate).text)
    }

    @Test
    fun theDateChooserWantsADayAndOrdersARangeAcrossMonths() {
        val history = openHistory()
        settle { history.rows().size == 20 }
        assertEquals(null, history.chooseDates())
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast())

        // The picks come in the order May 20, then April 30, since month 75 is April. Start and
        // end still come out in date order.
        history.chooseDates(76 to 20, 75 to 30)
        assertEquals("2024-04-30", history.view<TextView>(R.id.tvStartDate).text)
        assertEquals("2024-05-20", history.view<TextView>(R.id.tvEndDate).text)
        // The range ends on the 20th inclusive, so its last row is 22:00 of that day and no row
        // from the 21st appears.
        settle { history.rows().size == 12 && history.rows().last().day == "2024-05-20 22:00:00" }
        assertFalse(history.rows().any { it.day.startsWith("2024-05-21") })
    }
}
