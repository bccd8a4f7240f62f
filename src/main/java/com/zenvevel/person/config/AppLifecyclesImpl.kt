package com.zenvevel.person.config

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

    /**
     * Stores RefWatcher.DISABLED in the app component extras under the kept key of the RefWatcher
     * class name, which the fragment callbacks read. This is skipped in LeakCanary's analyzer
     * process.
     */
    override fun onCreate(application: Application) {
        // LeakCanary runs heap analysis in its own process, and returning here keeps that process
        // from reaching the app component.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //在分析进程中初始化时忽略 LeakCanary
            return
        }
        // 关闭 LeakCanary 的泄漏检测
        ArmsUtils.obtainAppComponentFromContext(application)
                .extras()
                .put(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name), RefWatcher.DISABLED)
    }

    override fun onTerminate(application: Application) {}
}
