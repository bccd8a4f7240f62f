/*
 * Dagger component that injects LoginActivity from LoginModule and the AppComponent it depends on,
 * under ActivityScope.
 */
package com.zenvevel.common.view.di.component

import com.zenvevel.common.view.di.module.LoginModule
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [LoginModule::class], dependencies = [AppComponent::class])
interface LoginComponent {
    fun inject(activity: LoginActivity)
}
