/*
 * Activity-scoped Dagger component that builds HomeModule's bindings on top of AppComponent and
 * injects them into HomeActivity.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.HomeModule
import com.zenvevel.attendance.mvp.ui.activity.HomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [HomeModule::class], dependencies = [AppComponent::class])
interface HomeComponent {
    fun inject(activity: HomeActivity)
}
