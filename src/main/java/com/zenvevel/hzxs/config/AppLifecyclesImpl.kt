/*
 * App-start setup: it initialises NavigateUtil with the application and replaces Glide's URL
 * loader with one built on the app component's OkHttpClient. Image requests then share that client
 * and its interceptors.
 */
package com.zenvevel.hzxs.config

import android.app.Application
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.zenvevel.common.config.NavigateUtil
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.utils.ArmsUtils
import java.io.InputStream

class AppLifecyclesImpl : AppLifecycles {
    override fun attachBaseContext(base: Context) {}

    /**
     * The app component must already exist, because the OkHttpClient is taken from it. The other
     * two hooks do nothing.
     */
    override fun onCreate(application: Application) {
        NavigateUtil.init(application)
        // Pictures load through the app's client, to the configured server.
        Glide.get(application).registry.replace(GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(ArmsUtils.obtainAppComponentFromContext(application).okHttpClient()))
    }

    override fun onTerminate(application: Application) {}
}
