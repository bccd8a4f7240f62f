/*
 * Registers this module's hooks through the framework's ConfigModule mechanism. Only the app
 * lifecycle list gets an entry, an AppLifecyclesImpl, while activity and fragment callbacks and
 * global options are left unchanged.
 */
package com.zenvevel.person.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

class GlobalConfiguration : ConfigModule {
    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {

    }

    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {

    }

    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {}

    /**
     * Adds to the shared list rather than replacing it, so lifecycles added by other config
     * modules keep running.
     */
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        //这里添加自己需要让框架管理的 AppLifecyclesImpl
        lifecycles.add(AppLifecyclesImpl())
    }

}
