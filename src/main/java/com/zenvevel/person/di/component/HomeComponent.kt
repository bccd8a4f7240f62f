/*
 * Activity-scoped Dagger component that combines HomeModule with AppComponent's bindings and
 * injects them into HomeActivity.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.HomeModule
import com.zenvevel.person.mvp.ui.activity.HomeActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.di.component.AppComponent

import dagger.Component

@ActivityScope
@Component(modules = [HomeModule::class], dependencies = [AppComponent::class])
interface HomeComponent {
    fun inject(activity: HomeActivity)
}
