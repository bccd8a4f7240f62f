/*
 * Activity-scoped Dagger component that combines LeaveDetailModule with AppComponent's bindings
 * and injects them into LeaveDetailActivity.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.LeaveDetailModule
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [LeaveDetailModule::class], dependencies = [AppComponent::class])
interface LeaveDetailComponent {
    fun inject(activity: LeaveDetailActivity)
}
