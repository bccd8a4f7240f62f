package com.zenvevel.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

/**
 * Settings pages that keep push messages coming when the app is in the background.
 */
object PushUtil {

    /**
     * Asks the system to leave this app out of battery optimisation (Doze), unless it already is.
     * Only API 23 and up know battery optimisation; below that nothing happens.
     */
    @SuppressLint("BatteryLife")
    fun requestWhiteList(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        if (isIgnoringBatteryOptimizations(activity)) {
            ToastUtil.show(activity, "已加入电池优化白名单")
            return
        }
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                .setData(Uri.parse("package:" + activity.packageName))
        start(activity, intent)
    }

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * Opens the app's details page in the system settings, where background running can be
     * allowed.
     */
    fun requestBackstagePower(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null))
        start(activity, intent)
    }

    private fun start(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // No settings app handles the page (some ROMs remove it): fall back to the settings home.
            try {
                activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            } catch (e: Exception) {
                ToastUtil.show(activity, "无法打开系统设置")
            }
        }
    }
}
