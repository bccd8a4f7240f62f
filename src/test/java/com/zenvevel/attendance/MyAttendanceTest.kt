/*
 * Drives the attendance screens reached from settings under Robolectric, against a shared test
 * server whose Store holds the rows the screens load and the writes they make. Each test logs in
 * and opens HomeActivity the way the settings button does. It then switches between the punch page
 * (fragment 0) and the leave page (fragment 1) through the tab views. Assertions check both what
 * the rows show and the Store rows after a submit or a review, so screen and data are verified
 * together. The third test runs in a fixed order: the applicant submits, a second account reviews,
 * then the applicant reapplies, each step logging in again and reopening home.
 */
package com.zenvevel.attendance

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.zenvevel.TestServer
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.ui.activity.HomeActivity
import com.zenvevel.attendance.mvp.ui.activity.LeaveAddActivity
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.multiview1.PhotoPicker1
import com.zenvevel.server.Store
import com.zenvevel.view
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** My attendance, from settings: my punches of a month, the leaves I ask for or review. */
@RunWith(RobolectricTestRunner::class)
class MyAttendanceTest {
    /**
     * Starts the test server once, before any test in the class runs; the store getter below calls
     * TestServer.start() again to reach it.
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
    fun tallScreen() = RuntimeEnvironment.setQualifiers("h4000dp")

    /**
     * A getter rather than a stored field, so each use calls TestServer.start() and reads its
     * store(); tests read rows back through it after the screens write them.
     */
    private val store: Store get() = TestServer.start().store()

    /** As settings opens it: "考勤签到". */
    private fun openHome(): HomeActivity {
        // The settings button is clicked and the Intent it started is used to build HomeActivity,
        // so home gets the same extras the real navigation gives it.
        val settings = open(SettingActivity::class.java, Intent(app, SettingActivity::class.java))
        settings.view<View>(R.id.btnSign).performClick()
        return open(HomeActivity::class.java, settings.started())
    }

    /**
     * Indexes the fragment manager's list, where 0 is the punch page and 1 the leave page as these
     * tests use them; requireView throws IllegalStateException if that fragment has no view yet.
     */
    private fun HomeActivity.page(i: Int): View = supportFragmentManager.fragments[i].requireView()

    private fun HomeActivity.leaves(): View {
        // Tapping the leave tab comes first, and the list is then looked up inside page 1's view
        // rather than the activity's.
        view<View>(R.id.tvTabLeave).performClick()
        return page(1).findViewById(R.id.listView)
    }

    /** Opens the leave that shows from the date (as "date (half)") in the list. */
    private fun HomeActivity.openLeave(list: View, from: String): LeaveDetailActivity {
        // The row is chosen by its start text (a date followed by the half in parentheses), and
        // the intent its click starts is used to build the detail activity.
        list.row(R.id.tvTimeStart, from).performClick()
        return open(LeaveDetailActivity::class.java, started())
    }

    /**
     * Finds the worker_leave row whose leave text equals the reason; single() throws unless
     * exactly one row matches, so each reason a test submits must be unique in the store.
     */
    private fun leave(reason: String) = store.filter("worker_leave") { Store.str(it, "leave") == reason }.single()

    /**
     * Reads a TextView's current text as a plain String, so it compares by equals inside the lists
     * below.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun myMonthOfPunchesAndAHalfDayOnLeaveOpensThatLeave() {
        logIn()
        val punch = openHome().also { it.view<View>(R.id.tvTabPunch).performClick() }
        val list = punch.page(0).findViewById<View>(R.id.listView)
        val today = Calendar.getInstance()
        // The punch list opens on the current month with days in descending order, so its first
        // row is today's zero-padded day of month, e.g. day 5 shows "05".
        settle { list.rows(R.id.tvDay).firstOrNull() == String.format("%02d", today[Calendar.DAY_OF_MONTH]) }
        // The weekday label must match TimeUtil's name for today's DAY_OF_WEEK.
        assertEquals(TimeUtil.getWeekStr(today[Calendar.DAY_OF_WEEK]), list.rows(R.id.tvWeek).first())

        punch.page(0).findViewById<View>(R.id.tvMonth).performClick()
        pick("year" to 2024, "month" to 5)
        settle { list.rows(R.id.tvDay).firstOrNull() == "31" }
        assertEquals("2024年05月", punch.page(0).text(R.id.tvMonth))
        // After a 31-day month is picked, every day is listed once, from "31" down to "01".
        assertEquals((31 downTo 1).map { String.format("%02d", it) }, list.rows(R.id.tvDay))
        val may6 = list.row(R.id.tvDay, "06")
        // One day's row carries the weekday, morning punch time, morning place and evening punch
        // time from the server's punches.
        assertEquals(listOf("周一", "08:30:00", "滨江花园项目部", "18:00:10"), listOf(R.id.tvWeek, R.id.tvStatusAm, R.id.tvAdrAm, R.id.tvStatusPm).map { may6.text(it) })
        // A day with no evening punch shows the not-punched label instead of a time.
        assertEquals(listOf("08:40:33", "未打卡"), listOf(R.id.tvStatusAm, R.id.tvStatusPm).map { list.row(R.id.tvDay, "08").text(it) })
        val may10 = list.row(R.id.tvDay, "10")
        // A day with a half-day leave shows the leave label in the half it covers, while the other
        // half shows not-punched.
        assertEquals(listOf("未打卡", "请假"), listOf(R.id.tvStatusAm, R.id.tvStatusPm).map { may10.text(it) })

        // Both halves of that day are tapped; the intent checked afterwards must carry the leave
        // as a parcelable LeaveE under "leaveInfo" with leave_id 3.
        may10.findViewById<View>(R.id.btnAm).performClick()
        may10.findViewById<View>(R.id.btnPm).performClick()
        settle { shadowOf(punch).peekNextStartedActivity() != null }
        assertEquals(3, punch.started().getParcelableExtra<LeaveE>("leaveInfo")!!.leave_id)
    }

    @Test
    fun theLeavesIAskForOrReviewAndApprovingOneWithItsPicture() {
        logIn()
        // Adds a pending leave (exam_status 0) by account 41 with reviewer 2, the default login,
        // and one picture, so the logged-in user has a leave to review.
        store.insert("worker_leave", "leave_id", JsonObject().apply {
            listOf("account_id_union" to 41, "leave_type" to 2, "exam_account_id_union" to 2, "exam_status" to 0).forEach { addProperty(it.first, it.second) }
            listOf("leave_start_date" to "2024-06-04", "leave_start_time" to "上午", "leave_end_date" to "2024-06-05",
                "leave_end_time" to "下午", "leave" to "腰伤复查", "leave_pic" to "attend_1.png").forEach { addProperty(it.first, it.second) }
        })
        val home = openHome()
        val list = home.leaves()
        // Waits until the inserted leave has loaded into the list before reading any column.
        settle { list.rows(R.id.tvTimeStart).contains("2024-06-04 (上午)") }
        // Only the last four rows are compared, so rows above them do not affect these checks.
        assertEquals(listOf("调休", "年假", "事假", "病假"), list.rows(R.id.tvType).takeLast(4))
        assertEquals(listOf("刘强", "李项目", "李项目", "王小明"), list.rows(R.id.tvName).takeLast(4))
        assertEquals(listOf("【施工员】", "【项目经理】", "【项目经理】", "【施工员】"), list.rows(R.id.tvOrg).takeLast(4))
        assertEquals(listOf("已通过", "已通过", "已驳回", "待审批"), list.rows(R.id.tvStatus).takeLast(4))

        val detail = home.openLeave(list, "2024-06-04 (上午)")
        // The detail fills in after its own load; the reason text showing marks that the load is
        // done.
        settle { detail.view<TextView>(R.id.tvReason).text.toString() == "腰伤复查" }
        assertEquals(listOf("病假", "刘强", "2024-06-04 (上午)", "2024-06-05 (下午)", "李项目", "【项目经理】"),
            listOf(R.id.tvType, R.id.tvPerson, R.id.tvTimeStart, R.id.tvTimeEnd, R.id.tvReviewer, R.id.tvReviewerJob).map { detail.window.decorView.text(it) })
        // The single leave_pic value gives one picture in the picker.
        assertEquals(1, detail.view<PhotoPicker1>(R.id.pictureList).data.size)
        // The viewer is the reviewer of a pending leave, so the approval panel shows and the
        // reapply button stays hidden.
        assertEquals(View.VISIBLE, detail.view<View>(R.id.llApproval).visibility)
        assertEquals(View.GONE, detail.view<View>(R.id.reapply).visibility)

        // Approving closes the detail and sets exam_status to 1 in the store.
        detail.view<View>(R.id.btnApproved).performClick()
        settle { detail.isFinishing }
        assertEquals(1, Store.integer(leave("腰伤复查"), "exam_status"))
        // The home list must show the approved status on the same row without home being reopened.
        settle { list.row(R.id.tvTimeStart, "2024-06-04 (上午)").text(R.id.tvStatus) == "已通过" }
    }

    @Test
    fun aLeaveIsAskedForRejectedOnlyWithAReasonAndAskedForAgain() {
        logIn()
        var home = openHome()
        home.leaves()
        home.page(1).findViewById<View>(R.id.btnLeaveAdd).performClick()
        val add = open(LeaveAddActivity::class.java, home.started())
        // Submitting an empty form only shows the fill-in-everything toast.
        add.view<View>(R.id.btnSubmit).performClick()
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast())
        add.view<View>(R.id.tvType).performClick()
        // Picker index 0 of the type list; the saved leave_type is then "1", and the reapply form
        // shows it as 事假.
        pick("data" to 0)
        // Start date day 10 and end date day 11 of the picked month.
        for ((id, date) in listOf(R.id.tvStartDate to 10, R.id.tvEndDate to 11)) {
            add.view<View>(id).performClick()
            pick("year" to 2024, "month" to 6, "day" to date)
        }
        // Half index 1 is the afternoon for the start and 0 the morning for the end, as the stored
        // row then shows.
        for ((id, half) in listOf(R.id.tvStartTime to 1, R.id.tvEndTime to 0)) {
            add.view<View>(id).performClick()
            pick("data" to half)
        }
        add.view<EditText>(R.id.etReason).setText("孩子开家长会")
        add.view<View>(R.id.btnSubmit).performClick()
        settle { add.isFinishing }
        // Later checks read this same row object again after the review and the reapply, instead
        // of looking the row up afresh.
        val row = leave("孩子开家长会")
        // The new leave belongs to account 2, goes to reviewer 1 and starts pending with
        // exam_status 0.
        assertEquals(listOf("1", "2024-06-10", "下午", "2024-06-11", "上午", "2", "1", "0"),
            listOf("leave_type", "leave_start_date", "leave_start_time", "leave_end_date", "leave_end_time", "account_id_union",
                "exam_account_id_union", "exam_status").map { Store.str(row, it) })
        // The newest leave leads the list.
        settle { home.page(1).findViewById<View>(R.id.listView).rows(R.id.tvTimeStart).first() == "2024-06-10 (下午)" }

        // the reviewer, the group manager, rejects it, and only with a reason
        logIn("13800000001")
        // A new HomeActivity is opened under the reviewer's login, and its list must have rows
        // before one can be picked.
        home = openHome()
        var detail = home.openLeave(home.leaves().also { list -> settle { list.rows(R.id.tvTimeStart).isNotEmpty() } }, "2024-06-10 (下午)")
        settle { detail.view<View>(R.id.llApproval).visibility == View.VISIBLE }
        // Reject opens a layer with a reason field; confirming it empty only gives the
        // enter-a-reason toast.
        detail.view<View>(R.id.btnApprovalFail).performClick()
        detail.layer().findViewById<View>(R.id.btnDetermine).performClick()
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast())
        detail.layer().findViewById<EditText>(R.id.etReason).setText("工期紧张")
        detail.layer().findViewById<View>(R.id.btnDetermine).performClick()
        settle { detail.isFinishing }
        // exam_status 2 marks the rejection, and exam_content keeps the reason.
        assertEquals(listOf("2", "工期紧张"), listOf("exam_status", "exam_content").map { Store.str(row, it) })

        // the applicant sees why and asks again
        logIn()
        home = openHome()
        detail = home.openLeave(home.leaves().also { list -> settle { list.rows(R.id.tvTimeStart).isNotEmpty() } }, "2024-06-10 (下午)")
        // For the applicant of a rejected leave, the reapply button shows and the approval panel
        // stays hidden.
        settle { detail.view<View>(R.id.reapply).visibility == View.VISIBLE }
        assertEquals(listOf("已驳回", "工期紧张"), listOf(R.id.tvApprovalStatus, R.id.tvFailReason).map { detail.window.decorView.text(it) })
        assertEquals(View.GONE, detail.view<View>(R.id.llApproval).visibility)
        detail.view<View>(R.id.btnReapply).performClick()
        // Reapply opens the add form prefilled from the rejected leave.
        val again = open(LeaveAddActivity::class.java, detail.started())
        assertEquals(listOf("事假", "2024-06-10", "下午", "2024-06-11", "上午", "孩子开家长会"),
            listOf(R.id.tvType, R.id.tvStartDate, R.id.tvStartTime, R.id.tvEndDate, R.id.tvEndTime, R.id.etReason).map { again.window.decorView.text(it) })
        again.view<EditText>(R.id.etReason).setText("孩子开家长会，已调班")
        again.view<View>(R.id.btnSubmit).performClick()
        settle { again.isFinishing }
        // Submitting again changes the same store row: the new reason, the status back to pending
        // and the rejection text emptied.
        assertEquals(listOf("孩子开家长会，已调班", "0", ""), listOf("leave", "exam_status", "exam_content").map { Store.str(row, it) })
    }
}
