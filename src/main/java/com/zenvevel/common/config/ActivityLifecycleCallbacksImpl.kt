/*
 * Reports app start to the Umeng push agent whenever an activity is created, and sets up a shared
 * toolbar once per activity. On the first start it copies the activity title into a view named
 * "toolbar_title" and makes a view named "toolbar_back" call onBackPressed. An "isInitToolbar"
 * extra on the activity's intent records that this was done, and it is removed again on destroy.
 */
package com.zenvevel.common.config

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.TextView
import com.jess.arms.utils.ArmsUtils
import com.umeng.message.PushAgent

class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(aty: Activity, savedInstanceState: Bundle?) {
        PushAgent.getInstance(aty.baseContext).onAppStart();
    }

    override fun onActivityStarted(activity: Activity) {
        // The flag lives in the intent, so later onStart calls for the same activity skip the
        // toolbar setup.
        if (!activity.intent.getBooleanExtra("isInitToolbar", false)) {
            activity.intent.putExtra("isInitToolbar", true)
                // Views are looked up by resource name, and layouts without them give null and are
                // skipped.
                if (ArmsUtils.findViewByName(activity.applicationContext, activity, "toolbar_title") != null)
                    (ArmsUtils.findViewByName(activity.applicationContext, activity, "toolbar_title") as TextView).text = activity.title
                if (ArmsUtils.findViewByName(activity.applicationContext, activity, "toolbar_back") != null)
                    ArmsUtils.findViewByName(activity.applicationContext, activity, "toolbar_back").setOnClickListener { activity.onBackPressed() }
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clearing the flag means an activity reusing this intent object will have its toolbar set
        // up again.
        activity.intent.removeExtra("isInitToolbar")
    }

}
