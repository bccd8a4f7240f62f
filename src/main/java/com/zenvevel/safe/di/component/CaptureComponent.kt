/*
 * Activity-scoped Dagger component that builds CaptureActivity's dependencies from CaptureModule
 * and what AppComponent exports, then injects them through inject.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.CaptureModule
import com.zenvevel.safe.mvp.ui.activity.CaptureActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [CaptureModule::class], dependencies = [AppComponent::class])
interface CaptureComponent {
    fun inject(activity: CaptureActivity)
}
