/*
 * Drives the BIM/GIS home map, its summary pages and the Unity model screen under Robolectric,
 * against the test server started once for the class. Each test logs in and routes to HomeActivity
 * with organId and gis extras. It reads the map's markers and marker listener through reflection,
 * and swaps the active network to choose between the no-network, mobile and Wi-Fi paths. Unity
 * traffic is exercised by calling _ExecuteCommand with code#@payload strings and reading replies
 * from a static sent list on UnityPlayer. reportLostRoutes and a cleared sent list start each
 * test, and quietRoutes ends it.
 */
package com.zenvevel.bim

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Marker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.utils.DataHelper
import com.unity3d.player.UnityPlayer
import com.zenvevel.TestServer
import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.mvp.ui.activity.HomeActivity
import com.zenvevel.bim.mvp.ui.activity.UnityActivity
import com.zenvevel.bim.mvp.ui.fragment.BimBoxFragment
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.widget.CircleProgress
import com.zenvevel.hzxs.app
import com.zenvevel.hzxs.assertRouted
import com.zenvevel.hzxs.clickGated
import com.zenvevel.hzxs.login
import com.zenvevel.hzxs.quietRoutes
import com.zenvevel.hzxs.reportLostRoutes
import com.zenvevel.hzxs.toast
import com.zenvevel.hzxs.withText
import com.zenvevel.view
import com.zenvevel.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BimTest {
    /**
     * Starts the test server once, before the first test of the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    @Before
    fun start() {
        reportLostRoutes()
        // Clearing sent before each test means lastOrNull in unity() reads only this test's
        // replies.
        sent().clear()
    }

    @After
    fun quiet() = quietRoutes()

    /** Like waitFor, with the main looper's clock running (delayed posts, layout, animations). */
    private fun settle(condition: () -> Boolean) = waitFor {
        // Each poll advances the main looper by 50 ms of virtual time, so delayed posts run, and
        // then the condition is tested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** Logs in and opens the route as the project dashboard does, with its extras. */
    private fun openHome(account: String, organId: Int, gis: String): HomeActivity {
        // Logs in first, so the route and the screen find a saved user.
        login(account)
        NavigateUtil.newIntent("/bim/HomeActivity").putExtra("organId", organId).putExtra("gis", gis)?.navigation(app)
        // Builds the activity from the intent the route started on the application, so
        // HomeActivity gets the extras as the dashboard would pass them.
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Null clears the active network; otherwise a connected NetworkInfo of the given
     * ConnectivityManager type becomes active.
     */
    private fun network(type: Int?) = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        type?.let { ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED) })

    /**
     * Reads the map object's private markers list through reflection.
     */
    private fun HomeActivity.markers() = ReflectionHelpers.getField<List<Marker>>(view<MapView>(R.id.mapView).map, "markers")
    /**
     * Calls the map's registered marker listener directly with the i-th marker, as a user's tap
     * would.
     */
    private fun HomeActivity.tapMarker(i: Int) = ReflectionHelpers.getField<AMap.OnMarkerClickListener>(
        view<MapView>(R.id.mapView).map, "markerClickListener").onMarkerClick(markers()[i])
    /**
     * Fires the drawer list's item listener for position i with a null view; !! throws if no
     * listener is set.
     */
    private fun HomeActivity.tapRow(i: Int) = (view<RecyclerView>(R.id.listViewPrj).adapter as BaseQuickAdapter<*, *>).let {
        it.onItemClickListener!!.onItemClick(it, null, i)
    }

    /** Waits for the start (or the toast) that a tap leads to after its delay and right check. */
    private fun Activity.started(): Intent? {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns; a toast ends the wait too, so a
        // refused tap returns null and its toast is checked separately.
        settle { intent = shadowOf(this).nextStartedActivity; intent != null || toast() != null }
        return intent
    }

    /**
     * Extras in a fixed order: command, id, organId (0 when absent) and gis.
     */
    private fun Intent.extras() = listOf(getStringExtra("command"), getStringExtra("id"), getIntExtra("organId", 0), getStringExtra("gis"))
    private fun sent() = ReflectionHelpers.getStaticField<MutableList<String>>(UnityPlayer::class.java, "sent")
    /**
     * Sends one command and returns the newest entry of sent without the
     * RootManager.ExecuteCommand: prefix; if the command sent no reply, this is an older entry or
     * null.
     */
    private fun UnityActivity.unity(message: String): String? {
        _ExecuteCommand(message)
        return sent().lastOrNull()?.removePrefix("RootManager.ExecuteCommand:")
    }

    @Test
    fun theUnitsShowOnTheMapAndInTheDrawerWithTheMapControls() {
        val home = openHome("13800000002", 2, "")
        assertEquals("BIM/GIS", home.view<TextView>(R.id.toolbar_title).text)
        assertEquals(View.GONE, home.view<View>(R.id.btnLocate).visibility)
        // The unit without coordinates is left out of both.
        settle { home.markers().size == 2 && home.view<View>(R.id.listViewPrj).withText("地下车库") != null }
        // Each marker keeps its unit entity as its object, so names can be read from the markers
        // in their order.
        assertEquals(listOf("1号楼", "地下车库"), home.markers().map { (it.`object` as QueryUnitProjE).unit_name })
        assertEquals(2, home.view<RecyclerView>(R.id.listViewPrj).adapter!!.itemCount)

        val map = home.view<MapView>(R.id.mapView).map
        // The map button switches to satellite; the traffic button then gives the normal type with
        // traffic on, and a second tap turns traffic off.
        home.view<View>(R.id.btnMap).performClick()
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.mapType)
        home.view<View>(R.id.btnTraffic).performClick()
        assertEquals(AMap.MAP_TYPE_NORMAL to true, map.mapType to map.isTrafficEnabled)
        home.view<View>(R.id.btnTraffic).performClick()
        assertFalse(map.isTrafficEnabled)

        // The host draws no frames: the drawer's slide runs as a frame would run it.
        val drawer = home.view<DrawerLayout>(R.id.drawer)
        home.view<View>(R.id.btnMenu).performClick()
        // computeScroll steps the drawer's slide on each poll; END is the side it opens from.
        settle { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.END) }
        // The first back press closes the open drawer and keeps the activity; only the second one
        // finishes it.
        home.onBackPressed()
        settle { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.END) }
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aUnitsModelOpensAfterTheNetworkAndRightChecks() {
        // A non-empty gis is passed so it can be checked in the extras of every model start.
        val home = openHome("13800000002", 2, "gis-1")
        settle { home.markers().size == 2 }
        // With no unit picked, the BIM button asks for one.
        assertNull(home.clickGated(R.id.btnBim))
        assertEquals(app.getString(R.string.please_select_one), toast())
        // With no network, a marker tap starts nothing and shows the no-network toast; the toast
        // is reset first so the earlier one is not read.
        network(null)
        ShadowToast.reset()
        home.tapMarker(0)
        assertNull(home.started())
        assertEquals(app.getString(R.string.no_network), toast())

        // Off Wi-Fi the model loads once the user agrees.
        network(ConnectivityManager.TYPE_MOBILE)
        // On mobile data, a row tap first shows a confirm dialog; the start only follows
        // btnEnsure.
        home.tapRow(1)
        settle { home.window.decorView.findViewById<View?>(R.id.btnEnsure) != null }
        assertEquals(app.getString(R.string.bim_load_tip), home.view<TextView>(R.id.tvContent).text)
        home.view<View>(R.id.btnEnsure).performClick()
        // The start is read right after the confirm click, without a wait.
        val model = shadowOf(home).nextStartedActivity
        assertEquals(UnityActivity::class.java.name, model.component!!.className)
        // Command 1000 carries the tapped unit's id, e.g. row 1 gives "2", with organId 2 and the
        // gis.
        assertEquals(listOf("1000", "2", 2, "gis-1"), model.extras())

        network(ConnectivityManager.TYPE_WIFI)
        // On Wi-Fi, each toolbar button starts the model with its own command; of these three,
        // only locate passes organId and only BIM passes the unit picked above.
        assertEquals(listOf("1000", null, 2, "gis-1"), home.clickGated(R.id.btnLocate)!!.extras())
        assertEquals(listOf("6000", null, 0, "gis-1"), home.clickGated(R.id.btnBt)!!.extras())
        assertEquals(listOf("2000", "2", 0, "gis-1"), home.clickGated(R.id.btnBim)!!.extras())
        assertRouted(null, home.clickGated(R.id.btnPdf))
    }

    @Test
    fun aWithdrawnRightOpensNoModel() {
        val home = openHome("13800000002", 2, "")
        settle { home.markers().size == 2 }
        network(ConnectivityManager.TYPE_WIFI)
        // Takes role 2's BIM_GIS row and removes its actions in place on the stored JsonObject, so
        // later rights checks read the row without them.
        val right = TestServer.start().store().filter("role_actions") { it["role_id"].asInt == 2 && it["module_eng"].asString == "BIM_GIS" }[0]
        val actions = right.remove("actions")
        // The finally block puts the actions back even when an assertion fails, so later tests
        // keep the right.
        try {
            assertNull(home.clickGated(R.id.btnBt))
            assertEquals(app.getString(R.string.no_permission), toast())
            ShadowToast.reset()
            // A marker tap on Wi-Fi is refused with the same toast, so the right is checked along
            // with the network.
            home.tapMarker(0)
            assertNull(home.started())
            assertEquals(app.getString(R.string.no_permission), toast())
        } finally {
            right.add("actions", actions)
        }
    }

    @Test
    fun theSummaryShowsTheBridgeAndRoadbedProgress() {
        val home = openHome("13800000002", 2, "")
        // The pages appear as BimBoxFragments; each poll indexes their views by the tvName title,
        // since fragments can appear over several passes.
        home.view<View>(R.id.btnSummary).performClick()
        val pages = mutableMapOf<String, View>()
        settle {
            home.supportFragmentManager.fragments.filterIsInstance<BimBoxFragment>().mapNotNull { it.view }
                .forEach { pages[it.findViewById<TextView>(R.id.tvName).text.toString()] = it }
            // Waits until both pages have bound their last rows.
            pages["路基总进度"]?.withText("排水") != null && pages["桥梁总进度"]?.withText("预制梁") != null
        }
        // The bridge: the total comes from the third summary row, the parts follow it.
        val bridge = pages["桥梁总进度"]!!
        // The progress view keeps its label in a private text field, read here by reflection.
        assertEquals("36.0%", ReflectionHelpers.getField<String>(bridge.findViewById(R.id.progressView), "text"))
        val bridgeRows = bridge.findViewById<RecyclerView>(R.id.listView).adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf("桩基", "承台", "墩柱", "盖梁", "预制梁"), bridgeRows.data.map { (it as ProgressE).bridge_component_type_string })
        val pile = bridge.withText("桩基")!!.parent as View
        // Each part row shows its total and its done count with the unit.
        assertEquals("总共200根" to "完成104根", pile.findViewById<TextView>(R.id.tvTotal).text.toString() to pile.findViewById<TextView>(R.id.tvDone).text.toString())

        val road = pages["路基总进度"]!!
        // The roadbed total keeps two decimals.
        assertEquals("71.86%", ReflectionHelpers.getField<String>(road.findViewById(R.id.progressView), "text"))
        val fill = road.withText("填方")!!.parent as View
        assertEquals("总共5000m³" to "完成3200m³", fill.findViewById<TextView>(R.id.tvTotal).text.toString() to fill.findViewById<TextView>(R.id.tvDone).text.toString())
    }

    /** Opens a unit's model from its marker (on Wi-Fi). */
    private fun openUnity(): ActivityController<UnityActivity> {
        // gis-1 goes through to the model, and Wi-Fi skips the mobile-data confirm, so the marker
        // tap starts the model directly.
        val home = openHome("13800000002", 2, "gis-1")
        settle { home.markers().size == 2 }
        network(ConnectivityManager.TYPE_WIFI)
        home.tapMarker(0)
        // setup() takes the activity to resumed; the controller is returned so a test can destroy
        // it.
        return Robolectric.buildActivity(UnityActivity::class.java, home.started()).setup()
    }

    @Test
    fun theSessionAnswersUnitysCommandsAndEnds() {
        val session = openUnity()
        val unity = session.get()
        // Command 1 is answered with code 3 and a JSON user after #@, holding the saved UserId,
        // platform 4, organ node 2 and the gis config.
        val user = JSONObject(unity.unity("1")!!.removePrefix("3#@"))
        assertEquals(listOf(DataHelper.getStringSF(app, "UserId"), 4, 2, "gis-1"),
            listOf(user.getString("userid"), user.getInt("platform"), user.getInt("organ_node"), user.getString("config_gis")))
        // Each command gets its own numbered answer: 6 gives 1000#@1 and 1000 gives 1001#@1.
        assertEquals("1000#@1", unity.unity("6"))
        assertEquals("1001#@1", unity.unity("1000"))
        assertEquals("0#@https://build.example/project", unity.unity("0"))

        ShadowToast.reset()
        // Camera command 1003 with an empty serial shows the monitor error toast.
        unity._ExecuteCommand("1003#@{\"camera_dev_serial\":\"\",\"camera_channel\":\"1\"}")
        assertEquals(app.getString(R.string.bim_monitor_err), toast())
        ShadowToast.reset()
        // With a serial, the command routes to the monitor player with serial, channel and
        // control; the extras are only checked when the route gave an intent.
        unity._ExecuteCommand("1003#@{\"camera_dev_serial\":\"D123\",\"camera_channel\":\"2\",\"camera_control\":1}")
        val camera = shadowOf(unity).nextStartedActivity
        assertRouted("com.zenvevel.safe.mvp.ui.activity.MonitorPlayActivity", camera)
        if (camera != null) assertEquals(listOf("D123", "2", 1),
            listOf(camera.getStringExtra("deviceSerial"), camera.getStringExtra("channel"), camera.getIntExtra("control", 0)))

        // Command 10000 sends the user to LoginActivity with the login toast, but the model stays
        // open; only 6001 finishes it.
        unity._ExecuteCommand("10000#@5")
        assertEquals(LoginActivity::class.java.name, shadowOf(unity).nextStartedActivity.component!!.className)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.login_tip)))
        assertFalse(unity.isFinishing)
        unity._ExecuteCommand("6001")
        assertTrue(unity.isFinishing)
        // Leaving the model ends the app's process.
        session.destroy()
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun theProgressLayerShowsARangeOrTheWholeWork() {
        val unity = openUnity().get()
        unity._ExecuteCommand("2000#@1")
        unity._ExecuteCommand("2004#@1")
        // After these three commands, the layer's range runs from TimeUtil.firstDate to the
        // current time.
        unity._ExecuteCommand("2003")
        assertEquals(TimeUtil.firstDate to TimeUtil.getCurrentTime(),
            unity.view<TextView>(R.id.progress_chart_begin_time).text.toString() to unity.view<TextView>(R.id.progress_chart_end_time).text.toString())
        val list = unity.view<RecyclerView>(R.id.listView)
        // Four rows load for that range.
        settle { list.adapter!!.itemCount == 4 }

        // The time row starts DateChooseActivity for a result with request code 2110; the result's
        // data extra is a Pair of start and end dates.
        unity.view<View>(R.id.timeLl).performClick()
        val pick = shadowOf(unity).nextStartedActivityForResult
        assertEquals(DateChooseActivity::class.java.name to 2110, pick.intent.component!!.className to pick.requestCode)
        // receiveResult delivers the pair as the chooser would, and the begin date updates at
        // once.
        shadowOf(unity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", Pair("2024-05-01", "2024-05-31")))
        assertEquals("2024-05-01", unity.view<TextView>(R.id.progress_chart_begin_time).text.toString())
        fun firstRow() = list.findViewHolderForAdapterPosition(0)!!.itemView.let { item ->
            listOf(item.findViewById<CircleProgress>(R.id.item_progress_circle).text) +
                listOf(R.id.item_progress_plan_tv, R.id.item_progress_actual_tv, R.id.item_progress_plan_unit_tv)
                    .map { item.findViewById<TextView>(it).text.toString() }
        }
        // Waits for the first row to rebind with the new range's actual value.
        settle { list.findViewHolderForAdapterPosition(0)?.itemView?.withText("54") != null }
        // A worked row: 54 done of 60 planned gives 90%.
        assertEquals(listOf("90%", "60", "54", "根"), firstRow())

        // The second tab shows the whole work: the time row hides, and the first row becomes 84 of
        // 120, which is 70%.
        unity.view<View>(R.id.progress_chart_rb2).performClick()
        assertEquals(View.GONE, unity.view<View>(R.id.timeLl).visibility)
        settle { list.findViewHolderForAdapterPosition(0)?.itemView?.withText("84") != null }
        assertEquals(listOf("70%", "120", "84", "根"), firstRow())
    }

    @Test
    fun aUnitWithoutPartsGetsOnlyTheSummaryRowsAndListsNothing() {
        val unity = openUnity().get()
        // Unit 3 has no parts, so only the summary rows come back.
        unity._ExecuteCommand("2000#@3")
        unity._ExecuteCommand("2003")
        // As for a user, the tab is tapped once the range query's loading has gone.
        settle { unity.window.decorView.findViewById<View>(R.id.tvTip) == null }
        ShadowToast.reset()
        unity.view<View>(R.id.progress_chart_rb2).performClick()
        val adapter = unity.view<RecyclerView>(R.id.listView).adapter as BaseQuickAdapter<*, *>
        // mIsAll is read by reflection as the sign that the whole-work load has finished; the list
        // is then empty and no toast is shown.
        settle { ReflectionHelpers.getField<Boolean>(adapter, "mIsAll") }
        assertEquals(0 to null, adapter.itemCount to toast())
    }
}
