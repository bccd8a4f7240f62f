/*
 * Passes each destroyed fragment to the RefWatcher that AppLifecyclesImpl stored in the app
 * component's extras, looked up with the same key.
 */
package com.zenvevel.attendance.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

class RefWatcherFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // Without an attached activity there is no context from which to reach the app component,
        // so the fragment is skipped.
        val activity = f.activity ?: return
        // The cast is nullable, so a missing entry gives null and watch is not called; with
        // RefWatcher.DISABLED stored, the watch call does nothing.
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(activity).extras()[IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)] as RefWatcher?
        refWatcher?.watch(f)
    }
}
