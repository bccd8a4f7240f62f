/*
 * Dagger component scoped to the activity that builds the detail screen's graph from
 * DynamicDetailModule plus AppComponent's bindings and injects them into DynamicDetailActivity.
 */
package com.zenvevel.dynamic.di.component

import com.zenvevel.dynamic.di.module.DynamicDetailModule
import com.zenvevel.dynamic.mvp.ui.activity.DynamicDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [DynamicDetailModule::class],dependencies = [AppComponent::class])
interface DynamicDetailComponent {
    fun inject(activity: DynamicDetailActivity)
}
