/*
 * Drives the launcher screen through its start-up paths: the first-run agreement dialog, the
 * agreement link, refusing the agreement, denied runtime permissions and disabled notifications.
 * Each test sets the "isFirstInstall" preference, granted permissions or notification state before
 * launch, because the activity reads them during setup. It then reads the outcome from the
 * activity's shadow (the next started intent, the last permission request, the latest toast) or
 * from the stored preference.
 */
package com.zenvevel.hzxs

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.hzxs.mvp.ui.activity.LaunchActivity
import com.zenvevel.view
import com.zenvevel.waitFor
import com.jess.arms.utils.DataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric simulates activities, toasts and started intents on the JVM, and the tests read them
 * back through shadows.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The four runtime permissions the tests grant before launch when they expect the launcher to
     * go on to login without a permission request.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * A MAIN/LAUNCHER intent aimed at the app's package, as a home screen would send; setup runs
     * create, start and resume, so the start-up checks have run before the test reads the
     * activity.
     */
    private fun launch(): ActivityController<LaunchActivity> = Robolectric.buildActivity(
        LaunchActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    ).setup()

    /**
     * Each call takes one intent off the started queue, so repeated calls walk every start in
     * order and end with null.
     */
    private fun nextActivity(activity: LaunchActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun firstStartAgreesThenOpensLogin() {
        // Granted first so that, once the user agrees, no permission request stands between the
        // dialog and login.
        shadowOf(app).grantPermissions(*permissions)
        val activity = launch().get()

        activity.view<View>(R.id.tvAgreement).performClick()
        activity.view<View>(R.id.btnEnsure).performClick()
        // Agreeing stores -2, and laterStartSkipsTheAgreement shows that a launch with this value
        // shows no dialog.
        assertEquals(-2, DataHelper.getIntergerSF(app, "isFirstInstall"))

        // Login starts only after the start-up work ends, so the test waits until the launcher
        // finishes itself before reading the intent.
        waitFor { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextActivity(activity).component!!.className)
    }

    @Test
    fun agreementLinkOpensTheAgreementPage() {
        val activity = launch().get()
        val link = activity.view<android.widget.TextView>(R.id.tvAgreement)
        // The link is a ClickableSpan inside the agreement text; the first span is clicked
        // directly, because a click on the TextView itself does not go through the span.
        val span = (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java)[0]
        span.onClick(link)
        val page = nextActivity(activity)
        assertEquals(SysWebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.startsWith("https://"))
    }

    @Test
    fun laterStartSkipsTheAgreement() {
        // Stored before launch, so the agreement dialog is never built.
        DataHelper.setIntergerSF(app, "isFirstInstall", -2)
        shadowOf(app).grantPermissions(*permissions)
        val activity = launch().get()

        assertNull(activity.window.decorView.findViewById<View>(R.id.btnEnsure))
        waitFor { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextActivity(activity).component!!.className)
    }

    @Test
    fun disagreeingTwiceClosesTheLauncher() {
        val activity = launch().get()
        val cancel = activity.view<android.widget.TextView>(R.id.btnCancel)

        // The first refusal keeps the launcher open and relabels the cancel button with the quit
        // prompt; only the second refusal finishes it.
        cancel.performClick()
        assertEquals(app.getString(R.string.agreement_disagree_quit), cancel.text.toString())
        assertTrue(!activity.isFinishing)
        cancel.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusedPermissionsSendTheUserToSettingsAndCheckAgain() {
        DataHelper.setIntergerSF(app, "isFirstInstall", -2)
        val controller = launch()
        val activity = controller.get()
        // The launcher asks for permissions during setup; the last request supplies the request
        // code and the permission list to answer.
        val request = shadowOf(activity).lastRequestedPermission
        // Every permission is answered as denied, which makes the launcher toast and open the
        // app's system settings for request 1102.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast())
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals(1102, settings.requestCode)

        // back from settings: the result, then the resume; login opens once
        shadowOf(app).grantPermissions(*permissions)
        // Returning from settings in Android's order: pause, stop and restart, then the result is
        // delivered, then resume. Either the result or the resume can lead to login, and the count
        // below requires a single start.
        controller.pause().stop().restart()
        shadowOf(activity).receiveResult(settings.intent, 0, null)
        controller.resume()
        waitFor { activity.isFinishing }
        // Real time for any late second start to be posted before the queue is drained.
        Thread.sleep(500)
        // Drains every started intent and counts the ones for login, so a duplicate start from
        // both the result and the resume fails the test.
        assertEquals(1, generateSequence { nextActivity(activity) }.count { it.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun notificationsOffOpenTheirSettingsThenLogin() {
        DataHelper.setIntergerSF(app, "isFirstInstall", -2)
        shadowOf(app).grantPermissions(*permissions)
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val activity = launch().get()
        waitFor { activity.isFinishing }

        // Drains every activity started for result; the plain start of login appears here with
        // request code -1, so both starts are found in one list.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        // The notification settings page must be opened exactly once, for request 1103.
        val settings = started.single { it.requestCode == 1103 }
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.intent.action)
        assertEquals("请您打开应用通知接收推送消息", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, started.single { it.requestCode == -1 }.intent.component!!.className)
    }
}
