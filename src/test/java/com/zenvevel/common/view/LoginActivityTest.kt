/*
 * Drives the login screen under Robolectric against the shared TestServer. Each test opens
 * LoginActivity, fills the form through submit, then watches toasts, finishing and started
 * intents. The form checks run in order and stop at the first failure, before any request. The
 * server's reply decides between staying with its message, the group home and the project main
 * screen. A successful login stores the user, UserId and, with remember ticked, the password in
 * DataHelper. The next opening of the screen reads these values to show the quick layout or
 * prefill the form.
 */
package com.zenvevel.common.view

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.zenvevel.TestServer
import com.zenvevel.common.R
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.PermissionOperateUtil.Action
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.hzxs.mvp.ui.activity.HomeActivity
import com.zenvevel.hzxs.mvp.ui.activity.MainActivity
import com.zenvevel.view
import com.zenvevel.waitFor
import com.jess.arms.utils.DataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        /**
         * Runs once for the class. Tests below call TestServer.start() again to reach its
         * sessions, and expect the server started here.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * setup() carries the activity through create, start, resume and visible, so its views and
     * click listeners exist before submit uses them.
     */
    private fun open(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()

    /**
     * Every field is set on each call, so one attempt never inherits text from the previous one.
     * protocol defaults to ticked, so only the protocol case has to untick it.
     */
    private fun LoginActivity.submit(account: String, psw: String, protocol: Boolean = true) {
        view<EditText>(R.id.tvAccount).setText(account)
        view<EditText>(R.id.tvPsw).setText(psw)
        view<CheckBox>(R.id.boxProtocol).isChecked = protocol
        view<View>(R.id.btnLogin).performClick()
    }

    /**
     * Text of the latest toast, or null if none has been shown. waitFor polls it because server
     * replies arrive asynchronously.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun theFormIsCheckedInOrderBeforeAnyCall() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.view<View>(R.id.login_layout_2).visibility)
        // Each submit fixes one more field, so the toasts reveal the order of the checks: empty
        // field, phone format, password length, protocol.
        activity.submit("", "123456")
        assertEquals(app.getString(R.string.please_input_full_info), toast())
        // 23800000002 has eleven digits but starts with 2, so it fails the phone check while the
        // password is valid.
        activity.submit("23800000002", "123456")
        assertEquals(app.getString(R.string.please_input_correct_tel), toast())
        activity.submit("13800000002", "12345")
        assertEquals(app.getString(R.string.please_input_correct_psw), toast())
        activity.submit("13800000002", "123456", protocol = false)
        assertEquals(app.getString(R.string.user_protocol), toast())
        // No stored UserId confirms that none of the four attempts got past the form.
        assertEquals(null, DataHelper.getStringSF(app, "UserId"))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStays() {
        val activity = open()
        activity.submit("13800000002", "654321")
        // The wrong-password reply is a code-1 envelope, whose message becomes the toast.
        waitFor { toast() != null }
        assertEquals("账号或密码错误", toast())
        assertFalse(activity.isFinishing)
        assertEquals(null, DataHelper.getStringSF(app, "UserId"))
    }

    @Test
    fun aProjectManagerWithoutAProjectCannotLogIn() {
        val activity = open()
        activity.submit("13800000003", "123456")
        waitFor { toast() != null }
        assertEquals("没有项目，不能登录", toast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aGroupManagerGoesToTheGroupHome() {
        val activity = open()
        activity.submit("13800000001", "123456")
        // Finishing signals that navigation ran, so the started intent is read only after it.
        waitFor { activity.isFinishing }

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("ManagerGroup", home.getStringExtra("typeManager"))
    }

    @Test
    fun aProjectManagerGoesToTheProjectWithTheRightsOfTheirRole() {
        val activity = open()
        // The remember box is ticked here, and the test then expects RememberPwd to hold the
        // password.
        activity.view<CheckBox>(R.id.box).isChecked = true
        activity.submit("13800000002", "123456")
        waitFor { activity.isFinishing }

        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("ManagerProject", main.getStringExtra("typeManager"))
        // The chosen project travels to MainActivity as a serializable extra built from the
        // login's project data.
        val project = main.getSerializableExtra("projectPro") as ProjectEntity
        assertEquals(1, project.project_id)
        assertEquals(2, project.organ_id_union)
        assertEquals("滨江花园住宅工程", project.project)

        val user = DataHelper.getDeviceData<LoginE>(app, "user")!!
        assertEquals(1, user.project_type)
        assertEquals(user.userid, DataHelper.getStringSF(app, "UserId"))
        assertEquals("123456", DataHelper.getStringSF(app, "RememberPwd"))
        // The server holds a session under the user's id, and the permission queries below run
        // under this login.
        assertNotNull(TestServer.start().session(user.userid))

        var allowed: Boolean? = null
        // queryPermission answers through a callback, so the result is polled. This role may query
        // project info but not equipment, and a denial also toasts no_permission.
        PermissionOperateUtil.queryPermission(app, ModuleParentEng.ProjectInfoProject, Action.QUERY) { allowed = it }
        waitFor { allowed != null }
        assertTrue(allowed!!)
        // Reset to null, so the second waitFor cannot pass on the first answer.
        allowed = null
        PermissionOperateUtil.queryPermission(app, ModuleParentEng.EquipmentDevice, Action.QUERY) { allowed = it }
        waitFor { allowed != null }
        assertFalse(allowed!!)
        assertEquals(app.getString(R.string.no_permission), toast())
    }

    @Test
    fun aRememberedUserLogsInQuicklyOrSwitchesToTheForm() {
        val first = open()
        first.view<CheckBox>(R.id.box).isChecked = true
        first.submit("13800000001", "123456")
        waitFor { first.isFinishing }

        val quick = open()
        // With a user remembered from the first login, the form layout starts hidden behind the
        // quick-login layout.
        assertEquals(View.GONE, quick.view<View>(R.id.login_layout_2).visibility)
        // Quick login needs no network wait: the home intent and finishing are checked right after
        // the click.
        quick.view<View>(R.id.btnLoginWithoutPsw).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(quick).nextStartedActivity.component!!.className)
        assertTrue(quick.isFinishing)

        val switching = open()
        switching.view<View>(R.id.btnSwitch).performClick()
        // The switch from quick to form layout is not immediate, so the main looper is advanced
        // one second before the layouts are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, switching.view<View>(R.id.login_layout_2).visibility)
        assertEquals(View.GONE, switching.view<View>(R.id.login_layout_1).visibility)
    }

    @Test
    fun aRememberedAccountFillsTheFormAndTheProtocolLinkOpensTheAgreement() {
        // With these three values stored and no login, opening the screen fills both fields and
        // ticks the remember box.
        DataHelper.setStringSF(app, "account", "13800000002")
        DataHelper.setStringSF(app, "password", "123456")
        DataHelper.setStringSF(app, "RememberPwd", "123456")
        val activity = open()
        assertEquals("13800000002", activity.view<EditText>(R.id.tvAccount).text.toString())
        assertEquals("123456", activity.view<EditText>(R.id.tvPsw).text.toString())
        assertTrue(activity.view<CheckBox>(R.id.box).isChecked)

        // Calling onClick on the first ClickableSpan in the protocol text does what a tap on the
        // link does.
        val link = activity.view<android.widget.TextView>(R.id.tvProtocol)
        (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java)[0]
            .onClick(link)
        assertEquals(SysWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
