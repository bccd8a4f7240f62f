package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.config.NavigateUtil
import org.json.JSONObject

/**
 * What a tap on a push message opens.
 */
object MsgUtil {

    /** Route of the message centre. */
    const val MSG_CENTER_ROUTE = "/msg/HomeActivity"

    /**
     * Opens the message centre, where the pushed message is listed. The message itself (`msg`,
     * the JSON of the push's "pushMsg" extra) selects no other screen in this app, so it is only
     * logged. A context that is not an activity is fine: the route is started as a new task.
     */
    fun onMsgClickDeal(context: Context, msg: JSONObject) {
        AppLog.e("push message clicked: $msg")
        NavigateUtil.navigation(context, MSG_CENTER_ROUTE)
    }
}
