/*
 * Tests the project home: counts, the paged project list, map markers, search, the detail panel
 * and its actions, the header controls and the update flow. Each test except the permission one
 * starts from home(), which grants permissions, logs in and waits for the three counts 22, 12 and
 * 9 and a filled list. Map state is read by reflection from the map object, and marker and list
 * taps are made by calling their listeners directly. Platform effects such as navigation, dialing
 * and installed apps are checked through Robolectric shadows. All tests share the server's seeded
 * projects.
 */
package com.zenvevel.hzxs

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Marker
import com.zenvevel.TestServer
import com.zenvevel.attendance.loadMore
import com.zenvevel.attendance.still
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.hzxs.mvp.ui.activity.HomeActivity
import com.zenvevel.hzxs.mvp.ui.activity.MainActivity
import com.zenvevel.view
import com.zenvevel.waitFor
import com.jess.arms.utils.DataHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    @After
    fun quiet() = quietRoutes()

    private fun home(): HomeActivity {
        grantPermissions()
        val home = Robolectric.buildActivity(HomeActivity::class.java, login("13800000001")).setup().get()
        // All three counts must reach their seeded values, since each arrives on its own request.
        waitFor { home.counts() == listOf("22", "12", "9") && home.rows().isNotEmpty() }
        return home
    }

    private fun HomeActivity.text(id: Int) = view<TextView>(id).text.toString()
    /** All, building and done: each count comes from its own query, in its own time. */
    private fun HomeActivity.counts() = listOf(R.id.tvAllNum, R.id.tvBuildNum, R.id.tvDoneNum).map { text(it) }
    private fun HomeActivity.list() = view<RefreshRecyclerView>(R.id.listViewPro)
    private fun HomeActivity.rows() = list().also { it.still() }.getAdappter<ProjectEntity>()!!.data
    /**
     * The markers are not exposed by the map, so the test reads them from its private field.
     */
    private fun HomeActivity.markers() = ReflectionHelpers.getField<List<Marker>>(view<MapView>(R.id.mapView).map, "markers")
    private fun HomeActivity.search(key: String) {
        view<EditText>(R.id.etSearchPro).setText(key)
        // The list reloads only on the IME search action, not on typing.
        view<EditText>(R.id.etSearchPro).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Taps the row, as the list does for a tap on it. */
    private fun HomeActivity.tapRow(position: Int) = list().getAdappter<ProjectEntity>()!!.let {
        it.onItemClickListener!!.onItemClick(it, null, position)
    }

    @Test
    fun countsListPagesMarkersAndTabs() {
        val home = home()
        assertEquals(20, home.rows().size)
        waitFor { home.markers().isNotEmpty() }
        // the accuracy circle takes the colours themselves, not their ids
        val style = home.view<MapView>(R.id.mapView).map.myLocationStyle
        assertEquals(ContextCompat.getColor(app, R.color.color_gradual_blue_start) to ContextCompat.getColor(app, R.color.color_gradual_blue_end),
            style.strokeColor to style.radiusFillColor)

        // A second page adds two rows, and the full list runs by id from 22 down to 1, newest
        // first.
        home.list().loadMore()
        waitFor { home.rows().size == 22 }
        assertEquals((22 downTo 1).toList(), home.rows().map { it.project_id })

        // The done tab shows only status 2 rows, nine of them, matching the done count, and marks
        // itself selected.
        home.view<View>(R.id.layoutDone).performClick()
        waitFor { home.rows().size == 9 }
        assertTrue(home.rows().all { it.project_status == 2 } && home.view<View>(R.id.layoutDone).isSelected)
    }

    @Test
    fun withoutPermissionsTheHomePausesAndCloses() {
        // No permissions are granted here, and the test drives the whole lifecycle, which must end
        // destroyed without failing.
        val home = Robolectric.buildActivity(HomeActivity::class.java, login("13800000001")).setup().pause().stop().destroy().get()
        assertTrue(home.isDestroyed)
    }

    @Test
    fun searchHighlightsReloadsAndCancels() {
        val home = home()
        // Typing alone shows the clear button and sets the adapter's highlight keyword; the search
        // action then narrows counts and rows.
        home.view<EditText>(R.id.etSearchPro).setText("拱墅")
        assertEquals(View.VISIBLE, home.view<View>(R.id.ivSearchDel).visibility)
        assertEquals("拱墅", home.adapterProject.mKeywords)
        home.view<EditText>(R.id.etSearchPro).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { home.counts() == listOf("11", "5", "5") && home.rows().size == 11 }

        home.search("不存在的工程")
        waitFor { home.view<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        // An empty search shows the empty layout with the hint to try another keyword.
        assertEquals(app.getString(R.string.home_try_different_keyword), home.text(R.id.tvEmpty))

        // Cancel clears the field and brings back the full counts and the first page of 20.
        home.view<View>(R.id.tvCancel).performClick()
        waitFor { home.counts() == listOf("22", "12", "9") && home.rows().size == 20 }
        assertEquals("", home.text(R.id.etSearchPro))
    }

    @Test
    fun detailsOpenFromARowOrAMarkerAndClose() {
        val home = home()
        // The newest project is of a third state (3): it is drawn and shown as done.
        home.tapRow(0)
        assertEquals(View.VISIBLE, home.view<View>(R.id.layoutPart).visibility)
        assertEquals(listOf("拱宸桥码头修缮", "吴工", "2024.04", "2025.04", "完工"),
            listOf(R.id.tvNamePart, R.id.tvManagerPart, R.id.tvDatePart, R.id.tvPlanPart, R.id.tvBuildPart).map { home.text(it) })
        home.view<View>(R.id.ivClose).performClick()
        assertEquals(View.GONE, home.view<View>(R.id.layoutPart).visibility)

        home.search("滨江花园住宅")
        val map = home.view<MapView>(R.id.mapView).map
        // The overlay groups on its own threads: the tap is taken once its new marker is drawn.
        waitFor {
            home.rows().size == 1 && home.markers().size == 1 &&
                ReflectionHelpers.getField<AMap.OnMarkerClickListener>(map, "markerClickListener").onMarkerClick(home.markers()[0])
        }
        assertEquals(listOf("滨江花园住宅工程", "在建"), listOf(home.text(R.id.tvNamePart), home.text(R.id.tvBuildPart)))
    }

    @Test
    fun fromThePanelNavigateCallAndOpenTheDashboard() {
        val home = home()
        // The address holds characters with meaning in a query string, to show they reach the map
        // app unchanged.
        ReflectionHelpers.setField(home.rows()[0], "project_pos", "拱宸桥&码头|东")
        home.tapRow(0)
        home.view<View>(R.id.layoutNavi).performClick()
        waitFor { home.window.decorView.withText("高德地图导航") != null }
        (home.window.decorView.withText("高德地图导航")!!.parent as View).performClick()
        home.view<View>(R.id.btnDetermine).performClick()
        // With neither map app installed, choosing one only shows the install prompt.
        assertEquals(app.getString(R.string.home_please_install_gaode_map), toast())
        // installed, each map app is handed the address whole
        for ((pkg, choice, param) in listOf(Triple("com.autonavi.minimap", R.string.home_gaode_map_nav, "poiname"),
                Triple("com.baidu.BaiduMap", R.string.home_baidu_map_nav, "destination"))) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
            // The menu choice is fed straight to the selection handler by its label.
            home.onItemSelected(app.getString(choice), 0)
            // getQueryParameter decodes the value, so finding the raw address in it means it was
            // encoded whole.
            assertTrue(shadowOf(home).nextStartedActivity.data!!.getQueryParameter(param)!!.contains("拱宸桥&码头|东"))
        }

        home.view<View>(R.id.layoutTel).performClick()
        waitFor { home.window.decorView.findViewById<View>(R.id.tvTel) != null }
        // The number is shown in groups of 3, 4 and 4, while the dial intent gets the plain
        // digits.
        assertEquals("138 0000 0007", home.text(R.id.tvTel))
        (home.view<View>(R.id.tvTel).parent as View).performClick()
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:13800000007", dial.action to dial.dataString)

        home.view<View>(R.id.layoutSeeDetail).performClick()
        val main = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("ManagerGroup", main.getStringExtra("typeManager"))
        // The panel still shows the newest project, id 22, which is handed to the dashboard with
        // "ManagerGroup".
        assertEquals(22, (main.getSerializableExtra("projectPro") as ProjectEntity).project_id)

        // A project whose license flag is not 1 can't be opened, and shows the no-permission
        // toast.
        home.tapRow(home.rows().indexOfFirst { it.project_license != 1 })
        home.view<View>(R.id.layoutSeeDetail).performClick()
        assertEquals("你没有查看该项目的权限", toast())
    }

    @Test
    fun personnelSettingsAvatarAndBackTwice() {
        reportLostRoutes()
        val home = home()
        assertRouted("com.zenvevel.person.mvp.ui.activity.HomeActivity", home.clickGated(R.id.ivPersonOrgan))

        home.view<View>(R.id.imageHead).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val user = DataHelper.getDeviceData<LoginE>(app, "user")!!
        // Points the avatar at an image the test server serves.
        user.url = TestServer.start().url() + "head.png"
        DataHelper.saveDeviceData(app, "user", user)
        EventBus.getDefault().post(Any(), "update_main_head")
        // Glide keeps its request on the view's tag, and the request's model shows which URL is
        // loading.
        val request = home.view<View>(R.id.imageHead).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertEquals(user.url, ReflectionHelpers.getField<Any>(request, "model"))

        // The first back only shows the exit tip, and the second one finishes the screen.
        home.onBackPressed()
        assertEquals(app.getString(R.string.exit_tip), toast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun locateMeMovesTheCameraToTheHostsFix() {
        val home = home()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.16; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        home.view<View>(R.id.ivLocation).performClick()
        val camera = home.view<MapView>(R.id.mapView).map
        // The camera moves to zoom 16 on the simulated fix, and the wait keys on that zoom.
        waitFor { camera.cameraPosition.zoom == 16f }
        assertEquals(30.25 to 120.16, camera.cameraPosition.target.latitude to camera.cameraPosition.target.longitude)
    }

    @Test
    fun unreadDotAndTheUpdateThatDownloadsTheServedApk() {
        val home = home()
        waitFor { home.view<View>(R.id.redPoint).visibility == View.VISIBLE }
        // The update dialog comes after the unread dot, and its text names the new version.
        waitFor { home.window.decorView.findViewById<View>(R.id.btnEnsure) != null }
        assertTrue(home.text(R.id.tvContent).startsWith("发现新版本V2.0.0"))
        home.view<View>(R.id.btnEnsure).performClick()

        val apk = java.io.File(app.getExternalFilesDir(null), "浙江项目平台_2.0.0.apk")
        waitFor { apk.exists() }
        val served = javaClass.classLoader!!.getResourceAsStream("apk/hzxs-2.0.0.apk")!!.readBytes()
        // The saved file must match the served resource byte for byte.
        assertTrue(served.contentEquals(apk.readBytes()))
    }
}
