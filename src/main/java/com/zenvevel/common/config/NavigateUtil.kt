package com.zenvevel.common.config

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's routes, path -> activity. Each module's activities are registered with ARouter when
 * the app starts; a path without an activity in this build is reported lost by ARouter, and
 * nothing opens.
 */
object NavigateUtil {

    private val routes = mapOf(
        "/app/HomeActivity" to "com.zenvevel.hzxs.mvp.ui.activity.HomeActivity",
        "/app/MainActivity" to "com.zenvevel.hzxs.mvp.ui.activity.MainActivity",
        "/bim/HomeActivity" to "com.zenvevel.bim.mvp.ui.activity.HomeActivity",
        "/personnel/HomeActivity" to "com.zenvevel.person.mvp.ui.activity.HomeActivity",
        "/attend/MainAttendActivity" to "com.zenvevel.attendance.mvp.ui.activity.MainAttendActivity",
        "/safe/VideoMonitorActivity" to "com.zenvevel.safe.mvp.ui.activity.VideoMonitorActivity",
        "/environment/HomeActivity" to "com.zenvevel.environment.mvp.ui.activity.HomeActivity",
        "/personnel/OrgChoose" to "com.zenvevel.person.mvp.ui.activity.OrgChooseActivity",
        "/personnel/PersonChoose" to "com.zenvevel.person.mvp.ui.activity.PersonChooseActivity",
        "/attend/HomeActivity" to "com.zenvevel.attendance.mvp.ui.activity.HomeActivity",
        "/safe/MonitorPlayActivity" to "com.zenvevel.safe.mvp.ui.activity.MonitorPlayActivity",
        "/dynamic/HomeActivity" to "com.zenvevel.dynamic.mvp.ui.activity.HomeActivity",
        "/msg/HomeActivity" to "com.zenvevel.msgcenter.mvp.ui.activity.HomeActivity"
    )

    fun init(application: Application) {
        ARouter.init(application)
        routes.forEach { (path, className) ->
            val target = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                return@forEach
            }
            ARouter.getInstance().addRouteGroup { atlas ->
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, target, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
            }
        }
    }

    /**
     * A postcard for path; extras go on with putExtra, then navigation starts it.
     */
    fun newIntent(path: String): Postcard = ARouter.getInstance().build(path).greenChannel()

    fun navigation(context: Context, path: String) {
        newIntent(path).navigation(context)
    }
}
