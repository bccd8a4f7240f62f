/*
 * Dagger component for the home screen, drawing bindings from its module and from the application
 * component.
 */
package com.zenvevel.environment.di.component

import com.zenvevel.environment.di.module.HomeModule
import com.zenvevel.environment.mvp.ui.activity.HomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [HomeModule::class], dependencies = [AppComponent::class])
interface HomeComponent {
    /**
     * Populates the activity's injectable members.
     */
    fun inject(activity: HomeActivity)
}
