/*
 * Dagger component that injects SettingActivity from SettingModule and the AppComponent it depends
 * on, under ActivityScope.
 */
package com.zenvevel.common.view.di.component

import com.zenvevel.common.view.di.module.SettingModule
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.di.component.AppComponent

import dagger.Component

@ActivityScope
@Component(modules = [SettingModule::class], dependencies = [AppComponent::class])
interface SettingComponent {
    fun inject(activity: SettingActivity)
}
