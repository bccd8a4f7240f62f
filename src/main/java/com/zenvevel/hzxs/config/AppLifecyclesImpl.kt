package com.zenvevel.hzxs.config

import android.app.Application
import android.content.Context
import com.zenvevel.common.config.NavigateUtil
import com.jess.arms.base.delegate.AppLifecycles

class AppLifecyclesImpl : AppLifecycles {
    override fun attachBaseContext(base: Context) {}

    override fun onCreate(application: Application) {
        NavigateUtil.init(application)
    }

    override fun onTerminate(application: Application) {}
}
