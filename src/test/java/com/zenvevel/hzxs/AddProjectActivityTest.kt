/*
 * Tests the project add and edit screen and the place picker under Robolectric, against the shared
 * test server. home() grants permissions, logs in and waits until the total count and the project
 * list are filled. The add and edit screens are then built from the intents their home buttons
 * give. The organ and place pickers are never run; their results are handed to the screen with
 * receiveResult. Tests that write to the server's store read the stored row and then undo the
 * write, deleting the new project or setting the edited one back, so the seeded counts hold for
 * other tests.
 */
package com.zenvevel.hzxs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.google.gson.JsonObject
import com.zenvevel.TestServer
import com.zenvevel.attendance.loadMore
import com.zenvevel.attendance.still
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.hzxs.mvp.ui.activity.AddLocationActivity
import com.zenvevel.hzxs.mvp.ui.activity.AddProjectActivity
import com.zenvevel.hzxs.mvp.ui.activity.HomeActivity
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.zenvevel.view
import com.zenvevel.waitFor
import com.amap.api.services.core.PoiItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddProjectActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * Gives direct access to the server's stored JSON rows, both to check what a save wrote and to
     * undo it.
     */
    private val store = TestServer.start().store()

    @After
    fun quiet() = quietRoutes()

    private fun home(): HomeActivity {
        grantPermissions()
        val home = Robolectric.buildActivity(HomeActivity::class.java, login("13800000001")).setup().get()
        // The count and the list come from separate requests, so the test waits for both before
        // returning.
        waitFor { home.view<TextView>(R.id.tvAllNum).text.toString() != "0" && home.rows().isNotEmpty() }
        return home
    }

    private fun HomeActivity.rows() = view<RefreshRecyclerView>(R.id.listViewPro).also { it.still() }.getAdappter<ProjectEntity>()!!.data
    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()

    /**
     * The add screen is built from the intent the gated button click yields, not started by the
     * platform.
     */
    private fun open(home: HomeActivity, button: Int): AddProjectActivity =
        Robolectric.buildActivity(AddProjectActivity::class.java, home.clickGated(button)).setup().get()

    private fun AddProjectActivity.pickDate(button: Int, y: Int, m: Int, d: Int) {
        view<View>(button).performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // Each named picker is set straight to its value, with a 1-based month, before confirming.
        listOf("year" to y, "month" to m, "day" to d).forEach { (tag, v) -> picker.findViewWithTag<NumberPicker>(tag).value = v }
        picker.findViewWithTag<View>("confirm").performClick()
    }

    private fun AddProjectActivity.pick(button: Int, item: String) {
        view<View>(button).performClick()
        // The chooser's rows come in asynchronously, so the test waits for the item text, clicks
        // its row (the text's parent) and then confirms.
        waitFor { window.decorView.withText(item) != null }
        (window.decorView.withText(item)!!.parent as View).performClick()
        view<View>(R.id.btnDetermine).performClick()
    }

    private fun Activity.startedFor(requestCode: Int) =
        generateSequence { shadowOf(this).nextStartedActivityForResult }.lastOrNull { it.requestCode == requestCode }

    /** Confirms, and waits for the success layer and the screen to close. */
    private fun AddProjectActivity.confirm() {
        view<View>(R.id.tvDone).performClick()
        // tvDone opens a confirmation and btnEnsure accepts it; the screen shows the success text
        // and then finishes.
        view<View>(R.id.btnEnsure).performClick()
        waitFor { window.decorView.withText(getString(R.string.submit_successful)) != null }
        waitFor { isFinishing }
    }

    @Test
    fun anEmptyNameAndAnEndBeforeTheStartAreRefused() {
        val add = open(home(), R.id.ivAdd)
        assertEquals(app.getString(R.string.home_project_add_data), add.text(R.id.tvPro))
        // With no name entered, saving is refused before any other field is checked.
        add.view<View>(R.id.tvDone).performClick()
        assertEquals(app.getString(R.string.home_please_input_project_name), toast())

        add.pickDate(R.id.ivOpenDate, 2025, 5, 1)
        // A plan date before the open date is refused, and the plan field stays empty while the
        // open date keeps 2025-05-01.
        add.pickDate(R.id.ivPlanDate, 2025, 4, 30)
        assertEquals(app.getString(R.string.home_plan_complete_date_less_open_date), toast())
        assertEquals("2025-05-01" to "", add.text(R.id.tvOpenDate) to add.text(R.id.tvPlanDate))

        // Back closes the screen without saving anything.
        add.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        assertTrue(add.isFinishing)
    }

    @Test
    fun aNewProjectIsStoredAndShowsOnTheHome() {
        val home = home()
        val add = open(home, R.id.ivAdd)
        add.view<EditText>(R.id.etName).setText("钱塘实验中学")

        add.view<View>(R.id.ivOrgan).performClick()
        // The organ picker's answer is made by hand, with organ id 3, and sent back as its result.
        val org = arrayListOf(OrgEntity(Node(organ_id = 3, organ = "城北学校项目部"), null))
        val picked = Intent().putExtra("data", org)
        val request = add.startedFor(21004)!!
        assertEquals(OrgChooseActivity::class.java.name, request.intent.component!!.className)
        shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, picked)
        assertEquals("城北学校项目部", add.text(R.id.tvOrgan))

        add.pickDate(R.id.ivOpenDate, 2025, 3, 1)
        add.pickDate(R.id.ivPlanDate, 2026, 6, 30)
        add.view<EditText>(R.id.etManager).setText("赵工")
        add.view<EditText>(R.id.etCall).setText("13800000009")
        add.view<EditText>(R.id.etMoney).setText("5000")
        // The chosen build state "在建" is saved as project_status "1" in the row checked below.
        add.pick(R.id.ivBuild, "在建")

        add.view<View>(R.id.ivAddress).performClick()
        val place = add.startedFor(0x029c)!!
        assertEquals(AddLocationActivity::class.java.name to 0x029c, place.intent.component!!.className to place.requestCode)
        shadowOf(add).receiveResult(place.intent, Activity.RESULT_OK, Intent().putExtra("address", "浙江省杭州市拱墅区石祥路58号")
            .putExtra("selectLat", 30.3284).putExtra("selectLng", 120.1549))
        add.confirm()

        // The total goes from 22 to 23, and the new project lists first.
        waitFor { home.text(R.id.tvAllNum) == "23" && home.rows()[0].project == "钱塘实验中学" }
        val row = store.first("projects", "project", "钱塘实验中学")!!
        store.delete("projects", "project", "钱塘实验中学")
        assertEquals(listOf("3", "城北学校项目部", "2025-03-01", "2026-06-30", "13800000009", "1", "30.3284", "120.1549"),
            listOf("organ_id_union", "organ", "project_start", "project_end", "project_duty_phone", "project_status",
                "project_latitude", "project_longitude").map { row.get(it).asString })
    }

    @Test
    fun anEditedProjectIsStoredAndShowsOnTheHome() {
        val home = home()
        // The row is picked by id, not position, and tapped through the adapter's listener so the
        // edit button acts on project 7.
        val i = home.rows().indexOfFirst { it.project_id == 7 }
        home.view<RefreshRecyclerView>(R.id.listViewPro).getAdappter<ProjectEntity>()!!.let { it.onItemClickListener!!.onItemClick(it, null, i) }
        val edit = open(home, R.id.ivEdit)
        assertEquals(listOf("拱墅区人民医院迁建", "城北学校项目部", "2024-03-01", "在建"),
            listOf(R.id.etName, R.id.tvOrgan, R.id.tvOpenDate, R.id.tvBuild).map { edit.text(it) })
        edit.view<EditText>(R.id.etName).setText("拱墅区人民医院新院区")
        edit.pick(R.id.ivBuild, "完工")
        edit.confirm()

        waitFor { home.rows().any { it.project == "拱墅区人民医院新院区" } }
        val row = store.first("projects", "project_id", 7)!!.deepCopy()
        // The row is set back to its first name and status 1 so the seeded data stays as other
        // tests expect; the copy taken first keeps the saved values to check.
        store.update("projects", "project_id", 7, JsonObject().apply { addProperty("project", "拱墅区人民医院迁建"); addProperty("project_status", 1) })
        // Choosing "完工" stores project_status 2.
        assertEquals("拱墅区人民医院新院区" to 2, row.get("project").asString to row.get("project_status").asInt)
    }

    @Test
    fun aPlaceIsPickedNearbyOrByKeywordPageByPage() {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2084; longitude = 120.2105; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        val picker = Robolectric.buildActivity(AddLocationActivity::class.java,
            Intent(app, AddLocationActivity::class.java).putExtra("myLat", 30.2).putExtra("myLng", 120.2)).setup().get()
        // Refused after the screen has resumed, the permissions are granted in the settings, which answer cancelled.
        val asked = shadowOf(picker).lastRequestedPermission
        // Every permission asked for is denied, which leads to the confirm button opening the
        // settings screen under request 1001.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        picker.view<View>(R.id.btnEnsure).performClick()
        val settings = picker.startedFor(1001)!!
        grantPermissions()
        shadowOf(picker).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        val nearby = picker.view<RefreshRecyclerView>(R.id.listAddress)
        // Nearby places come ten to a page, and one load more brings the list to 12.
        waitFor { nearby.getAdappter<PoiItem>()?.data?.size == 10 }
        assertEquals("滨江花园北门", nearby.getAdappter<PoiItem>()!!.data[0].title)
        nearby.loadMore()
        waitFor { nearby.getAdappter<PoiItem>()!!.data.size == 12 }

        picker.view<EditText>(R.id.etSearch).performClick()
        // Typing alone runs the keyword search, with no editor action fired.
        picker.view<EditText>(R.id.etSearch).setText("公交站")
        val found = picker.view<RefreshRecyclerView>(R.id.listSearch).getAdappter<PoiItem>()!!
        waitFor { found.data.size == 2 }
        // Choosing the second of the two keyword results decides the address and coordinates that
        // are returned.
        found.onItemClickListener!!.onItemClick(found, null, 1)
        picker.view<View>(R.id.btnLocationOk).performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(listOf("浙江省杭州市石祥路与上塘路口", 30.3275, 120.1561), listOf(result.getStringExtra("address"),
            result.getDoubleExtra("selectLat", 0.0), result.getDoubleExtra("selectLng", 0.0)))
    }
}
