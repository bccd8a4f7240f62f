/*
 * When a fragment is destroyed, fetches the RefWatcher kept under the kept key in the app
 * component's extras and asks it to watch that fragment.
 */
package com.zenvevel.environment.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // The app component is reached through the fragment's activity, so a fragment without one
        // is skipped.
        if (f.activity == null) {
            return
        }
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(f.activity)
            .extras()
            .get(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)) as RefWatcher?

        refWatcher?.watch(f)
    }
}
