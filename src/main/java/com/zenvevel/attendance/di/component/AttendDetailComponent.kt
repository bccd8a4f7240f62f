/*
 * Dagger component for one AttendDetailActivity: it takes view, model and adapter bindings from
 * AttendDetailModule and shared objects from AppComponent, then fills the activity's fields.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.AttendDetailModule
import com.zenvevel.attendance.mvp.ui.activity.AttendDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [AttendDetailModule::class], dependencies = [AppComponent::class])
interface AttendDetailComponent {
    fun inject(activity: AttendDetailActivity)
}
