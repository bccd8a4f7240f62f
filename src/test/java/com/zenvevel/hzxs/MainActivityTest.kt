/*
 * Tests the project dashboard against the local test server shared by all test classes: what a
 * project manager's dashboard loads, every module entry reached from the group home, and a module
 * refused for lack of the right. Accounts log in through the real login screen, and the intent it
 * returns opens the dashboard. Module entries go through ARouter: reportLostRoutes makes unknown
 * routes toast, assertRouted accepts a start or that toast depending on whether the target class
 * is in the build, and quietRoutes turns the reporting off after each test. Map overlays and the
 * Glide request are read by reflection.
 */
package com.zenvevel.hzxs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.jess.arms.utils.DataHelper
import com.videogo.openapi.EZOpenSDK
import com.zenvevel.TestServer
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.hzxs.mvp.ui.activity.HomeActivity
import com.zenvevel.hzxs.mvp.ui.activity.MainActivity
import com.zenvevel.view
import com.zenvevel.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.simple.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        /**
         * The server is started once for the class; tests call start() again to reach its store
         * and URL.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * ARouter's debug flag is static, so it is cleared after every test to keep lost-route toasts
     * from one test out of the next.
     */
    @After
    fun quiet() = quietRoutes()

    private fun open(intent: Intent): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()
    /**
     * The AMap map behind the MapView; its "markers" and "polylines" fields are read reflectively
     * below.
     */
    private fun MainActivity.map() = view<MapView>(R.id.mapView).map
    /** Taps a module of the grid. */
    private fun MainActivity.grid(i: Int) {
        // Clears toasts first, so a refusal toast seen after the tap belongs to this tap.
        ShadowToast.reset()
        val adapter = view<RecyclerView>(R.id.listView).adapter as BaseQuickAdapter<*, *>
        // The item listener is called directly with a null view, so i is the adapter position of
        // the module.
        adapter.onItemClickListener!!.onItemClick(adapter, null, i)
    }

    @Test
    fun aProjectManagersDashboardShowsTheProjectItsSitesPeopleAndAttendance() {
        reportLostRoutes()
        val store = TestServer.start().store()
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // four of the project's eight people punch today
        for (id in listOf(2, 5, 40, 41)) store.table("staff_duty").add(JsonObject().apply {
            addProperty("account_id", id); addProperty("organ_id_union", 2); addProperty("duty_date", today)
        })
        // The pushMsg extra carrying a msg_id makes the dashboard start the message centre at
        // once, which the next line checks.
        val main = open(login("13800000002").putExtra("pushMsg", "{\"msg_id\":4}"))
        assertRouted("com.zenvevel.msgcenter.mvp.ui.activity.HomeActivity", shadowOf(main).nextStartedActivity)
        waitFor { main.text(R.id.tvTimeLimitProject) != "" && main.text(R.id.tvPersonCount) == "8" && main.text(R.id.tvAttendance) == "50%" }
        // Today's duty rows are removed as soon as the figures have loaded, so the shared server
        // carries no extra rows into other tests.
        store.delete("staff_duty") { it.get("duty_date").asString == today }

        assertEquals("滨江花园住宅工程" to "2023/03-2025/06", main.text(R.id.toolbar_title) to main.text(R.id.tvTimeLimitProject))
        // The remaining time is read from the view's "text" field by reflection.
        assertEquals("余0月", ReflectionHelpers.getField<String>(main.view(R.id.proResidue), "text"))
        // The markers and the line arrive after the server replies, so the test waits for two
        // markers and one polyline.
        waitFor { ReflectionHelpers.getField<List<Marker>>(main.map(), "markers").size == 2 && ReflectionHelpers.getField<List<*>>(main.map(), "polylines").size == 1 }
        // the project line: lng,lat,alt tuples, coloured by its shared style
        val line = ReflectionHelpers.getField<List<Polyline>>(main.map(), "polylines")[0]
        // LatLng takes latitude first, so each expected point is written as (lat, lng).
        assertEquals(listOf(LatLng(30.2050, 120.2050), LatLng(30.2100, 120.2100), LatLng(30.2130, 120.2150)), line.points)
        assertEquals(Color.RED, line.color)
        assertEquals(View.VISIBLE, main.view<View>(R.id.redPoint).visibility)
        // The video-service token and the update dialog arrive after the dashboard shows; both are
        // waited for before the key and the dialog text are checked.
        waitFor { DataHelper.getStringSF(app, "ysytoken") != null && main.window.decorView.findViewById<View>(R.id.btnEnsure) != null }
        assertEquals("standinappkey", DataHelper.getStringSF(app, "ysyappkey"))
        // The same app key is stored in preferences and set on EZOpenSDK's static field.
        assertEquals("standinappkey", ReflectionHelpers.getStaticField<String>(EZOpenSDK::class.java, "appKey"))
        assertTrue(main.text(R.id.tvContent).startsWith("发现新版本V2.0.0"))
    }

    @Test
    fun fromTheGroupHomeEachModuleRoutesWithItsExtras() {
        reportLostRoutes()
        grantPermissions()
        // This group account's login leads to the group home, built here from the intent login
        // returns.
        val home = Robolectric.buildActivity(HomeActivity::class.java, login("13800000001")).setup().get()
        val list = home.view<RefreshRecyclerView>(R.id.listViewPro).getAdappter<ProjectEntity>()!!
        waitFor { list.data.isNotEmpty() }
        // Picks the project with id 3 by its position in the loaded list, then the detail button
        // opens the dashboard for that project.
        list.onItemClickListener!!.onItemClick(list, null, list.data.indexOfFirst { it.project_id == 3 })
        home.view<View>(R.id.layoutSeeDetail).performClick()
        val main = open(shadowOf(home).nextStartedActivity)
        waitFor { main.text(R.id.tvTimeLimitProject) == "2022/05-2024/03" && ReflectionHelpers.getField<List<Marker>>(main.map(), "markers").size == 2 }
        // Reached from the group home, the dashboard shows a back button.
        assertEquals(View.VISIBLE, main.view<View>(R.id.toolbar_back).visibility)

        // Each entry passes the organisation id 2 under its own extra key; the extra is checked
        // only when the target class is in the build and was started.
        main.clickGated(R.id.btnBim).let {
            assertRouted("com.zenvevel.bim.mvp.ui.activity.HomeActivity", it)
            if (it != null) assertEquals(2, it.getIntExtra("organId", 0))
        }
        main.clickGated(R.id.personLayout).let {
            assertRouted("com.zenvevel.person.mvp.ui.activity.HomeActivity", it)
            if (it != null) assertEquals(2, it.getIntExtra("organ_id_union", 0))
        }
        main.clickGated(R.id.attendanceLayout).let {
            assertRouted("com.zenvevel.attendance.mvp.ui.activity.MainAttendActivity", it)
            if (it != null) assertEquals(2, it.getIntExtra("organNode", 0))
        }
        // The device entry has no screen: with null, assertRouted expects no start and ARouter's
        // lost-route toast.
        assertRouted(null, main.clickGated(R.id.deviceLayout))
        // Grid positions 0 to 3 map to these targets in order; position 0 is checked like the
        // device entry.
        listOf(null, "com.zenvevel.dynamic.mvp.ui.activity.HomeActivity", "com.zenvevel.safe.mvp.ui.activity.VideoMonitorActivity",
            "com.zenvevel.environment.mvp.ui.activity.HomeActivity").forEachIndexed { i, target ->
            var started: Intent? = null
            main.grid(i)
            // The same wait as clickGated, written out because the tap goes through the adapter
            // listener rather than through a view click.
            waitFor { started = shadowOf(main).nextStartedActivity; started != null || toast() != null }
            assertRouted(target, started)
        }

        main.view<View>(R.id.imageHead).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // A new head URL is saved for the user and "update_main_head" is posted; the Glide request
        // tagged on the avatar view must then load the new URL.
        val user = DataHelper.getDeviceData<LoginE>(app, "user")!!
        user.url = TestServer.start().url() + "head.png"
        DataHelper.saveDeviceData(app, "user", user)
        EventBus.getDefault().post(Any(), "update_main_head")
        val request = main.view<View>(R.id.imageHead).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertEquals(user.url, ReflectionHelpers.getField<Any>(request, "model"))
        // From the group home, one back press finishes the dashboard.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aModuleWithoutTheRightIsRefusedAndTheManagerStays() {
        val main = open(login("13800000004"))
        waitFor { main.text(R.id.tvTimeLimitProject) != "" }
        // Position 1 is a module this account may not open, so it is refused with a toast and
        // nothing starts.
        main.grid(1)
        waitFor { toast() != null }
        assertEquals(app.getString(R.string.no_permission), toast())
        assertNull(shadowOf(main).nextStartedActivity)

        // For this account the first back press leaves the dashboard open and the second finishes
        // it.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
