/*
 * Dagger component for the main screen: it fills the activity's @Inject fields from MainModule and
 * AppComponent, scoped to the activity.
 */
package com.zenvevel.hzxs.di.component

import com.zenvevel.hzxs.di.module.MainModule
import com.zenvevel.hzxs.mvp.ui.activity.MainActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [MainModule::class], dependencies = [AppComponent::class])
interface MainComponent {
    fun inject(activity: MainActivity)
}
