/*
 * Activity-scoped Dagger component that builds MonitorPlayActivity's dependencies from
 * MonitorPlayModule and what AppComponent exports, then injects them through inject.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.MonitorPlayModule
import com.zenvevel.safe.mvp.ui.activity.MonitorPlayActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [MonitorPlayModule::class], dependencies = [AppComponent::class])
interface MonitorPlayComponent {
    fun inject(activity: MonitorPlayActivity)
}
