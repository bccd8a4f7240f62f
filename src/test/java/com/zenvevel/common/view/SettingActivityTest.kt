/*
 * Exercises the settings screen after a real login through LoginActivity, with TestServer
 * answering every request. logIn leaves the user in DataHelper, and SettingActivity reads it for
 * the name, time, avatar and unread red dot. The tests click rows and check the cache size, avatar
 * upload, logout, system-settings intents, routed links and the reset-password form. The top-level
 * png helper writes an 8×8 PNG into filesDir and is also used by the picture preview test.
 */
package com.zenvevel.common.view

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.Request
import com.zenvevel.TestServer
import com.zenvevel.common.R
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.view.mvp.ui.activity.ResetPasswordActivity
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.server.Store
import com.zenvevel.view
import com.zenvevel.waitFor
import com.jess.arms.utils.DataHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/** A small PNG file in the app's files dir. */
internal fun Application.png(name: String): File =
    File(filesDir, name).also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Logs in through the login form, as the user does before reaching a home. */
    private fun logIn(account: String): LoginE {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.view<EditText>(R.id.tvAccount).setText(account)
        login.view<EditText>(R.id.tvPsw).setText("123456")
        login.view<CheckBox>(R.id.boxProtocol).isChecked = true
        login.view<View>(R.id.btnLogin).performClick()
        waitFor { login.isFinishing }
        return DataHelper.getDeviceData(app, "user")!!
    }

    /** Settings as the home's head image opens it: launchActivity(SettingActivity::class.java). */
    private fun open(): SettingActivity =
        Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()

    private fun Activity.click(id: Int) = view<View>(id).performClick()

    /**
     * nextStartedActivity removes the intent it returns, so successive calls walk through the
     * started intents and yield null when none is left.
     */
    private fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun theProfileShowsAndClearingTheCacheShowsTheNewSize() {
        logIn("13800000002")
        // 3 × 1024 bytes is 3072, and 3072 / 1024 gives the 3.0KB label, so the cache size is
        // shown in KB with one decimal.
        File(app.cacheDir, "old").writeBytes(ByteArray(3 * 1024))
        val s = open()
        assertEquals("滨江花园项目部-李项目", s.view<TextView>(R.id.tvName).text.toString())
        // The login time is shown as four-digit year, month, day, hours and minutes.
        assertTrue(s.view<TextView>(R.id.tvTime).text.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")))
        assertEquals("1.0", s.view<TextView>(R.id.tvVersionName).text.toString())
        assertEquals("3.0KB", s.view<TextView>(R.id.tvCache).text.toString())

        s.click(R.id.btnClearCache)
        // Clearing updates the label at once and deletes the file from cacheDir.
        assertEquals("0.0KB", s.view<TextView>(R.id.tvCache).text.toString())
        assertFalse(File(app.cacheDir, "old").exists())
    }

    @Test
    fun theRedDotShowsWhenThereAreUnreadMessages() {
        logIn("13800000001")
        val s = open()
        // Account 13800000001 has unread messages on the server. The count arrives asynchronously,
        // hence waitFor.
        waitFor { s.view<View>(R.id.redPoint).visibility == View.VISIBLE }
    }

    @Test
    fun theUnreadCountOfALeftScreenIsDropped() {
        logIn("13800000001")
        val store = TestServer.start().store()
        val s = synchronized(store) {
            // the server holds the answer until the screen is gone
            Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().pause().stop().destroy().get()
        }
        // About a second of idling and sleeping lets the held reply arrive and reach the main
        // looper. The dot must stay GONE because the destroyed screen drops that answer.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.GONE, s.view<View>(R.id.redPoint).visibility)
    }

    @Test
    fun aPickedPictureIsUploadedAndBecomesTheAvatarEverywhere() {
        val user = logIn("13800000001")
        // An anonymous subscriber plays the home screen and records every Int posted under
        // update_main_head.
        val heads = mutableListOf<Int>()
        val home = object {
            @Subscriber(tag = "update_main_head")
            fun showHead(any: Int) {
                heads.add(any)
            }
        }
        EventBus.getDefault().register(home)
        val picture = app.png("me.png")
        val s = open()
        s.click(R.id.imageHead)
        // Clicking the head starts a GET_CONTENT picker for a result, and receiveResult hands back
        // the PNG's file Uri as the picked item.
        val pick = shadowOf(s).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The event's arrival marks the end of the asynchronous upload. Unregistering keeps later
        // posts out of heads.
        waitFor { heads.isNotEmpty() }
        EventBus.getDefault().unregister(home)

        // The saved user, the server's account row and its files row all agree on the new URL, and
        // fetching that URL returns the exact bytes written.
        val url = DataHelper.getDeviceData<LoginE>(app, "user")!!.url!!
        val account = TestServer.start().store().first("accounts", "account_id", user.account_id)
        assertEquals(url, Store.str(account, "url"))
        assertEquals("me.png", Store.str(TestServer.start().store().first("files", "url", url), "org_name"))
        assertArrayEquals(picture.readBytes(), URL(url).readBytes())

        // the next settings screen loads the avatar from the server
        val head = open().view<ImageView>(R.id.imageHead)
        // Glide keeps its request in the view's tag under glide_custom_view_target_tag, and a
        // complete request means the avatar finished loading.
        waitFor { (head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true }
    }

    @Test
    fun loggingOutAfterTheConfirmEndsTheSessionAndOpensTheLogin() {
        val user = logIn("13800000002")
        val s = open()
        s.click(R.id.btnOutLogin)
        // The confirm dialog's text is checked before btnEnsure. Confirming clears UserId, starts
        // LoginActivity and removes the server session.
        assertEquals("是否退出当前账号？", s.view<TextView>(R.id.tvContent).text.toString())
        s.click(R.id.btnEnsure)
        waitFor { s.isFinishing }
        assertNull(DataHelper.getStringSF(app, "UserId"))
        assertEquals(LoginActivity::class.java.name, s.started()!!.component!!.className)
        assertNull(TestServer.start().session(user.userid))
    }

    @Test
    fun theBackgroundPagesOpenAndTheUnfinishedButtonsToast() {
        // These rows need no login.
        val s = open()
        s.click(R.id.backgroundRl)
        // backgroundRl asks to ignore battery optimisation and also reveals batteryRl, whose
        // dialog confirm opens the app's details settings.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, s.started()!!.action)
        assertEquals(View.VISIBLE, s.view<View>(R.id.batteryRl).visibility)
        s.click(R.id.batteryRl)
        s.click(R.id.btnEnsure)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, s.started()!!.action)
        s.click(R.id.btnHardware)
        assertEquals("正在开发中...", toast())
        // Clearing the last toast means the next check can only pass on a toast shown by
        // btnPermission.
        ShadowToast.reset()
        s.click(R.id.btnPermission)
        assertEquals("正在开发中...", toast())
    }

    /** A route whose screen is not in the build is lost: nothing starts and nothing breaks. */
    @Test
    fun theLinksStartTheirScreens() {
        val s = open()
        for ((id, target) in listOf(R.id.btnSign to "com.zenvevel.attendance.mvp.ui.activity.HomeActivity",
            R.id.btnWorkMsg to "com.zenvevel.msgcenter.mvp.ui.activity.HomeActivity", R.id.btnWorkLog to null)) {
            s.click(id)
            // Class.forName tells whether the target screen is compiled into this build. When it
            // is not, or there is no target, no intent may be started.
            val inBuild = target != null && runCatching { Class.forName(target) }.isSuccess
            assertEquals(if (inBuild) target else null, s.started()?.component?.className)
        }
        assertFalse(s.isFinishing)
    }

    @Test
    fun resetPasswordChecksEachFieldAndCountsDownTheCode() {
        val s = open()
        s.click(R.id.btnResetPsw)
        // ResetPasswordActivity is built from the intent that settings started.
        val r = Robolectric.buildActivity(ResetPasswordActivity::class.java, s.started()).setup().get()
        fun submit(tel: String, code: String, psw1: String, psw2: String): String {
            r.view<EditText>(R.id.tvTel).setText(tel)
            r.view<EditText>(R.id.tvSecurityCode).setText(code)
            r.view<EditText>(R.id.tvPsw1).setText(psw1)
            r.view<EditText>(R.id.tvPsw2).setText(psw2)
            r.click(R.id.btnSubmit)
            return toast()
        }
        // The checks run in order: empty field, phone format, matching passwords, password length.
        // So 123 entered twice passes the match and fails on length.
        assertEquals(app.getString(R.string.please_input_full_info), submit("13800000002", "", "123456", "123456"))
        assertEquals(app.getString(R.string.please_input_correct_tel), submit("2380000000", "1234", "123456", "123456"))
        assertEquals(app.getString(R.string.psw_is_not_same), submit("13800000002", "1234", "123456", "654321"))
        assertEquals(app.getString(R.string.please_input_correct_psw), submit("13800000002", "1234", "123", "123"))

        val code = r.view<TextView>(R.id.btnSecurityCode)
        // The toast is reset so that the phone toast below can only come from the code button.
        ShadowToast.reset()
        r.view<EditText>(R.id.tvTel).setText("1380000000")
        // A ten-digit number fails the phone check, so no countdown starts and the button stays
        // enabled.
        code.performClick()
        assertEquals(app.getString(R.string.please_input_correct_tel), toast())
        assertTrue(code.isEnabled)
        r.view<EditText>(R.id.tvTel).setText("13800000002")
        code.performClick()
        assertFalse(code.isEnabled)
        // After 30 seconds of main-looper time the button shows 29 or 30 seconds left. Another 31
        // seconds ends the countdown, re-enables the button and restores the acquire label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(code.text.toString().toInt() in 29..30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(code.isEnabled)
        assertEquals(app.getString(R.string.acquire), code.text.toString())
    }
}
