/*
 * Dagger component that fills SafeHistoryActivity's injected fields from SafeHistoryModule and
 * from the dependencies that AppComponent exposes.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.SafeHistoryModule
import com.zenvevel.safe.mvp.ui.activity.SafeHistoryActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * Each ActivityScope provision is created at most once per component instance.
 */
@ActivityScope
@Component(modules = arrayOf(SafeHistoryModule::class), dependencies = arrayOf(AppComponent::class))
interface SafeHistoryComponent {
    fun inject(activity: SafeHistoryActivity)
}
