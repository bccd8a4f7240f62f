/*
 * Runs at application start through the framework's AppLifecycles hook and stores a RefWatcher in
 * the app component's extras cache. RefWatcherFragmentCallbacks later reads that entry under the
 * same keep-form key, so the two classes must agree on it.
 */
package com.zenvevel.attendance.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

class AppLifecyclesImpl : AppLifecycles {

    override fun attachBaseContext(base: Context) {
    }

    override fun onCreate(application: Application) {
        // LeakCanary runs its heap analysis in a separate process of the same app, and returning
        // early keeps this setup out of that process.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return
        }
        // Leak watching is disabled; a no-op watcher is registered instead
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name), RefWatcher.DISABLED)
    }

    override fun onTerminate(application: Application) {

    }
}
