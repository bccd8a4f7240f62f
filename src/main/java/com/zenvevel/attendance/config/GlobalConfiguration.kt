/*
 * Registers this module's hooks with the framework's ConfigModule mechanism. It adds
 * AppLifecyclesImpl to the application lifecycles and RefWatcherFragmentCallbacks to the fragment
 * lifecycles, and sets no global options or activity callbacks.
 */
package com.zenvevel.attendance.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

class GlobalConfiguration : ConfigModule {

    /**
     * Left empty, so this module contributes no global network, cache or other builder options.
     */
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        // AppLifecyclesImpl stores the watcher that the fragment callbacks registered below look
        // up, so the two registrations only work together.
        lifecycles.add(AppLifecyclesImpl())
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {

    }

    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
        lifecycles.add(RefWatcherFragmentCallbacks())
    }
}
