/*
 * Hands each destroyed fragment to a leak watcher kept in the app component's extras, so that a
 * fragment still reachable after destruction can be reported.
 */
package com.zenvevel.safe.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

/**
 * 对 [Fragment] 进行监听,每当 `Fragment destroy` 时 `LeakCanary` 就会取观察此 `Fragment`,
 * 看此 `Fragment` 是否会内存泄露
 */
class FragmentDestroyWatcher : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // The activity is needed to reach the app component, so a fragment without one is skipped.
        if (f.activity == null) {
            return
        }
        // A missing entry casts to null, and the safe call then skips watching.
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(f.activity).extras()[IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)] as RefWatcher?
        refWatcher?.watch(f)
    }
}
