package com.zenvevel.hzxs.config

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.zenvevel.common.config.ActivityLifecycleCallbacksImpl
import com.zenvevel.common.config.FragmentLifecycleCallbacksImpl
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.hzxs.R
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener
import okhttp3.HttpUrl

/**
 * The app's configuration: the server's base URL (the base_url setting, or the system property
 * hzxs.base_url) for every call, the logged-in user's UserId header on every call, the error
 * toast, and the lifecycle callbacks of the common module.
 */
class GlobalConfiguration : ConfigModule {

    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
        val baseUrl = System.getProperty("hzxs.base_url") ?: context.getString(R.string.base_url)
        val base = HttpUrl.get(baseUrl)
        builder.baseurl(baseUrl)
            .responseErrorListener(ResponseErrorListener { ctx, t -> ToastUtil.show(ctx, t.message) })
            .addInterceptor { chain ->
                val userId = DataHelper.getStringSF(context, "UserId")
                // Absolute URLs (the version check) go to the configured server as well.
                val url = chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
                val request = chain.request().newBuilder().url(url)
                if (userId != null) request.header("UserId", userId)
                chain.proceed(request.build())
            }
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(AppLifecyclesImpl())
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {
        lifecycles.add(ActivityLifecycleCallbacksImpl())
    }

    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
        lifecycles.add(FragmentLifecycleCallbacksImpl())
    }
}
