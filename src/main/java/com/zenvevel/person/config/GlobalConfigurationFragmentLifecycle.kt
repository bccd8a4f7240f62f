/*
 * Hands each destroyed fragment to the RefWatcher kept in the app component's extras, looked up
 * under the kept key of the RefWatcher class name.
 */
package com.zenvevel.person.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

class GlobalConfigurationFragmentLifecycle internal constructor() : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // Returns early when the fragment has no activity, because the app component is obtained
        // from that context.
        if (f.activity == null)
            return
        // With nothing stored under the key, the nullable cast gives null and no fragment is
        // watched.
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(f.activity).extras()[IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)] as RefWatcher?
        refWatcher?.watch(f)
    }
}
