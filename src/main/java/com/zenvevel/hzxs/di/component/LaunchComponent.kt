/*
 * Dagger component for the launch screen: it fills the activity's @Inject fields from LaunchModule
 * and AppComponent, scoped to the activity.
 */
package com.zenvevel.hzxs.di.component

import com.zenvevel.hzxs.di.module.LaunchModule
import com.zenvevel.hzxs.mvp.ui.activity.LaunchActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [LaunchModule::class], dependencies = [AppComponent::class])
interface LaunchComponent {
    fun inject(activity: LaunchActivity)
}
