/*
 * Reports whether the app may post notifications and opens the system page where the user can turn
 * them on for this package.
 */
package com.zenvevel.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Opens the app's notification settings for requestCode, then runs next.
     */
    fun toSetting(activity: Activity, requestCode: Int, next: () -> Unit) {
        activity.startActivityForResult(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName), requestCode
        )
        // This runs as soon as the settings page has been started, not when the user comes back;
        // the user's choice is only seen later, in onActivityResult under requestCode.
        next()
    }
}
