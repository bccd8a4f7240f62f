package com.zenvevel.safe

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.utils.DataHelper
import com.zenvevel.TestServer
import com.zenvevel.attendance.app
import com.zenvevel.attendance.layer
import com.zenvevel.attendance.logIn
import com.zenvevel.attendance.open
import com.zenvevel.attendance.row
import com.zenvevel.attendance.rows
import com.zenvevel.attendance.settle
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.hzxs.login
import com.zenvevel.hzxs.mvp.ui.activity.MainActivity
import com.zenvevel.safe.mvp.ui.activity.VideoMonitorActivity
import com.zenvevel.server.Store
import com.zenvevel.view
import com.zenvevel.waitFor
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Points the app at the stand-in server before its Application starts; a tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h1000dp")
abstract class SafeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }
}

internal val store: Store get() = TestServer.start().store()

/** The camera list as the project dashboard's grid opens it, once the account has logged in. */
internal fun openCamerasFromDashboard(account: String): VideoMonitorActivity {
    val main = open(MainActivity::class.java, login(account))
    waitFor { DataHelper.getStringSF(app, "ysytoken") != null }
    val grid = main.view<RecyclerView>(R.id.listView).adapter as BaseQuickAdapter<*, *>
    grid.onItemClickListener!!.onItemClick(grid, null, 2)
    return open(VideoMonitorActivity::class.java, main.next())
}

/** The camera list by the dashboard's route, the project's organisation kept. */
internal fun openCameras(account: String, organ: Int): VideoMonitorActivity {
    logInAtProject(account, organ)
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    NavigateUtil.navigation(host, "/safe/VideoMonitorActivity")
    return open(VideoMonitorActivity::class.java, shadowOf(host).nextStartedActivity)
}

/** Logs in, then keeps the project and fetches the account's rights as the dashboard does. */
internal fun logInAtProject(account: String = "13800000002", organ: Int = 2) {
    logIn(account)
    DataHelper.saveDeviceData(app, "ProjectEach", ProjectEntity(organ_id_union = organ))
    var fetched = false
    PermissionOperateUtil.requestPermission(app, true, null, { fetched = true }, {})
    waitFor { fetched }
}

/** The activity this one starts next, once the server has answered. */
internal fun Activity.next(): Intent {
    var next: Intent? = null
    settle { next = shadowOf(this).nextStartedActivity; next != null }
    return next!!
}

/** Picks the item of the single-pick layer over the activity. */
internal fun Activity.choose(item: String) {
    settle { layer().findViewById<RecyclerView?>(R.id.listView)?.rows(R.id.tvName)?.contains(item) == true }
    layer().findViewById<RecyclerView>(R.id.listView).row(R.id.tvName, item).performClick()
    layer().findViewById<View>(R.id.btnDetermine).performClick()
}

internal fun Activity.text(id: Int) = view<TextView>(id).text.toString()

/** Taps the view id in the list's row that shows text in rowId. */
internal fun View.tapIn(rowId: Int, text: String, id: Int) = row(rowId, text).findViewById<View>(id).performClick()
