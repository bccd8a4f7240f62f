package com.zenvevel.safe.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import com.videogo.openapi.EZOpenSDK

class AppLifecyclesImpl : AppLifecycles {

    override fun attachBaseContext(base: Context) {
    }

    override fun onCreate(application: Application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //1.在leakcanary单独进行堆信息分析的过程中,不初始化我们的application
            return
        }

        // Stores a disabled RefWatcher in the app component extras, under the kept key of the class
        // name that the fragment callbacks read. They get a watcher that records nothing.
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name), RefWatcher.DISABLED)
    }

    override fun onTerminate(application: Application) {}

    // 初始化萤石云 SDK
    private fun initEz(application: Application) {

        EZOpenSDK.showSDKLog(true)
        EZOpenSDK.showSDKLog(false)
        // P2P is switched on before initLib, so the SDK is initialised with it enabled.
        EZOpenSDK.enableP2P(true)

        EZOpenSDK.initLib(application, "YOUR_EZVIZ_APP_KEY")
    }

}
