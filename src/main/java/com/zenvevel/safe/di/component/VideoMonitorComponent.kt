/*
 * Activity-scoped Dagger component that builds VideoMonitorActivity's dependencies from
 * VideoMonitorModule and what AppComponent exports, then injects them through inject.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.VideoMonitorModule
import com.zenvevel.safe.mvp.ui.activity.VideoMonitorActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [VideoMonitorModule::class], dependencies = [AppComponent::class])
interface VideoMonitorComponent {
    fun inject(activity: VideoMonitorActivity)
}
