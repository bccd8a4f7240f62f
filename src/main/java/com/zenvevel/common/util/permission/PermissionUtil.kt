/*
 * Asks for runtime permissions with a one-off ActivityResultRegistry entry and reports an
 * all-or-nothing answer through PermissionCallBack. It also opens the app's details page in
 * settings, where refused permissions can be granted by hand.
 */
package com.zenvevel.common.util.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

object PermissionUtil {

    interface PermissionCallBack {
        fun onGranted()
        fun onFail()
    }

    /**
     * onGranted when every permission is held or granted now, else onFail.
     */
    fun requestPermission(activity: FragmentActivity, callBack: PermissionCallBack, vararg permissions: String) {
        // lateinit lets the callback refer to its own launcher, so it can unregister itself after
        // the one answer. The key uses nanoTime, so each request gets its own entry.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "permission" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            // all over an empty map is true, so a call with no permissions reports onGranted.
            if (result.values.all { it }) callBack.onGranted() else callBack.onFail()
        }
        launcher.launch(arrayOf(*permissions))
    }

    fun requestStorageLocate(activity: FragmentActivity, callBack: PermissionCallBack) {
        // Storage and location are asked together, so onGranted needs all four.
        requestPermission(
            activity, callBack,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * The app's settings page, where refused permissions can be granted.
     */
    fun toSetPage(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
            requestCode
        )
    }
}
