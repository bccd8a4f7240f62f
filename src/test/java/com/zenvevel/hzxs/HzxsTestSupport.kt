package com.zenvevel.hzxs

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.view
import com.zenvevel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue
import org.robolectric.util.ReflectionHelpers

val app: Application get() = RuntimeEnvironment.getApplication()

fun grantPermissions() = shadowOf(app).grantPermissions(
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
)

/** Logs in through the login screen; the intent it starts (the home of the account's kind). */
fun login(account: String): Intent {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.view<EditText>(R.id.tvAccount).setText(account)
    login.view<EditText>(R.id.tvPsw).setText("123456")
    login.view<CheckBox>(R.id.boxProtocol).isChecked = true
    login.view<View>(R.id.btnLogin).performClick()
    waitFor { login.isFinishing }
    return shadowOf(login).nextStartedActivity
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Clicks the view, then waits until the right's answer has come (a start or a toast). */
fun Activity.clickGated(id: Int, started: () -> Intent? = { shadowOf(this).nextStartedActivity }): Intent? {
    ShadowToast.reset()
    view<View>(id).performClick()
    var intent: Intent? = null
    waitFor { intent = started(); intent != null || toast() != null }
    return intent
}

/** ARouter tells of a route it does not know with a toast (reset with quietRoutes). */
fun reportLostRoutes() = ARouter.openDebug()

fun quietRoutes() = ReflectionHelpers.setStaticField(
    Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "debuggable", false
)

/**
 * The class a route maps to was started; while that class is not in the build (or the route has
 * no screen, null), ARouter reported it lost.
 */
fun assertRouted(className: String?, intent: Intent?) {
    val inBuild = try {
        Class.forName(className!!); true
    } catch (e: Exception) {
        false
    }
    shadowOf(android.os.Looper.getMainLooper()).idle()
    if (inBuild) assertEquals(className, intent!!.component!!.className)
    else assertTrue(intent == null && toast()!!.startsWith("There's no route matched"))
}

/** The views of a layer or dialog that hold the text, depth first. */
fun View.withText(text: String): View? {
    if (this is android.widget.TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}
