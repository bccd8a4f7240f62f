package com.zenvevel.environment.config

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
        // LeakCanary's analyzer runs in its own process, so app setup is skipped there.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return
        }
        // Stores the disabled watcher under the kept key the fragment callbacks read, so watch
        // calls on it do nothing.
        ArmsUtils.obtainAppComponentFromContext(application).extras()
            .put(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name), RefWatcher.DISABLED)
    }

    override fun onTerminate(application: Application) {}
}
