/*
 * Activity-scoped Dagger component that combines LeaveAddModule with AppComponent's bindings and
 * injects them into LeaveAddActivity.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.LeaveAddModule
import com.zenvevel.attendance.mvp.ui.activity.LeaveAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [LeaveAddModule::class], dependencies = [AppComponent::class])
interface LeaveAddComponent {
    fun inject(activity: LeaveAddActivity)
}
