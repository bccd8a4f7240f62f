/*
 * Base activity that owns a UnityPlayer: it creates it in onCreate, forwards lifecycle, memory,
 * configuration, focus and input events to it, and exchanges string messages with it. Outgoing
 * messages go through UnitySendMessage to RootManager.ExecuteCommand as "command" or
 * "command#@params". Incoming messages arrive at _ExecuteCommand, which splits them on "#@",
 * handles a few codes itself and passes the rest to handleCommand for subclasses. On destroy, it
 * quits the player and ends the whole process.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.unity3d.player.UnityPlayer

abstract class UnityPlayerActivity<P : IPresenter> : IBaseActivity<P>() {

    /**
     * Created in onCreate before super.onCreate, so it is null only before that call.
     */
    protected var mUnityPlayer: UnityPlayer? = null

    protected open fun sendMsgToUnity(command: String, params: String?) {
        val msg = buildString {
            append(command)
            if (!params.isNullOrEmpty()) {
                append("#@")
                append(params)
            }
        }
        AppLog.e("unity:sendMsg=$msg")
        UnityPlayer.UnitySendMessage("RootManager", "ExecuteCommand", msg)
    }

    /**
     * unity：1 成功初始化unity
     * unity：3 发送用户信息给unity
     * unity：6001 关闭unity
     */


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the base onCreate sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFormat(PixelFormat.RGBX_8888)

        AppManager.getAppManager().addActivity(this)

        // Created before super.onCreate so the player exists by the time the base setup runs.
        mUnityPlayer = UnityPlayer(this)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest extras.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        mUnityPlayer?.resume()
    }

    override fun onPause() {
        super.onPause()
        mUnityPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            mUnityPlayer?.quit()
        } catch (e: Exception) {
        }
        // Ends the whole app process, including any other activity in it; errors from quit are
        // swallowed so the kill still runs.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mUnityPlayer?.lowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the running-critical level is forwarded; milder trim levels are not passed to
        // Unity.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer?.lowMemory()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mUnityPlayer?.configurationChanged(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mUnityPlayer?.windowFocusChanged(hasFocus)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only ACTION_MULTIPLE key events go to Unity here; others take normal dispatch and reach
        // onKeyDown or onKeyUp.
        return if (event?.action == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null) mUnityPlayer!!.injectEvent(event) else super.dispatchKeyEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (mUnityPlayer != null) mUnityPlayer!!.injectEvent(event) else super.onTouchEvent(event)
    }

    /*API12*/
    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        return if (mUnityPlayer != null) mUnityPlayer!!.injectEvent(event) else super.onGenericMotionEvent(event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if (mUnityPlayer != null) mUnityPlayer!!.injectEvent(event) else super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is never forwarded to Unity; it finishes the activity, which in turn quits Unity in
        // onDestroy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            return true
        }
        return if (mUnityPlayer != null) mUnityPlayer!!.injectEvent(event) else super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        back()
    }

    private fun back() {
        finish()
    }

    open fun handleMsg(command: String, params: String?) {

    }

    open fun _ExecuteCommand(message: String) {
        AppLog.e("unity: $message")
        val list = message.split("#@")
        val param = if (list.size > 1) list[1] else null
        when (list[0]) {
            "1" -> unityInitSuccessful()
            "6001" -> back()
            "0" -> sendMsgToUnity(command = "0", params = "https://build.example/project")
            "10000" -> {
                // Uses the param as the message, or a default text when there is none. A param of
                // exactly "5" also clears the saved login and opens the login screen. The toast
                // shows in finally, so it appears whether or not that parse succeeds.
                val msg = param ?: "Unity出错"
                try {
                    if (TextUtils.isDigitsOnly(msg) && msg.toInt() == 5) {
                        toLogin()
                    }
                } catch (e: Exception) {
                } finally {
                    ToastUtil.show(baseContext, msg)
                }
            }
            "1002" -> handleCommand(command = "1002", params = param)
            "1003" -> handleCommand(command = "1003", params = param)
            "2004" -> handleCommand(command = "2004", params = param)
            else -> handleCommand(list[0], param)
        }

    }

    /**
     * Removes the stored user and password before starting the login screen; any exception from
     * the toast or the launch is swallowed.
     */
    private fun toLogin() {
        DataHelper.removeSF(baseContext, "user")
        DataHelper.removeSF(baseContext, "password")
        try {
            ToastUtil.show(baseContext, R.string.login_tip)
            ArmsUtils.startActivity(LoginActivity::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * Hook for subclasses; receives every command that _ExecuteCommand does not handle itself.
     */
    protected open fun handleCommand(command: String, params: String?) {

    }

    /**
     * Hook for subclasses, called when Unity sends "1".
     */
    protected open fun unityInitSuccessful() {

    }

}
