/*
 * Serves as the framework's configuration hook, called while the application is set up. Only the
 * app-lifecycle list gets an entry, AppLifecyclesImpl. Options and the activity and fragment
 * callback lists are left as they were passed in.
 */
package com.zenvevel.safe.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

class GlobalConfiguration : ConfigModule {

    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {}

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        // AppLifecycles 中的所有方法都会在 baseapplication 对应的生命周期中被调用, 所以我们可以在对应的方法中初始化一些三方库
        lifecycles.add(AppLifecyclesImpl())
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {}

    /**
     * With nothing added here, no fragment callbacks come from this module.
     */
    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
    }
}
