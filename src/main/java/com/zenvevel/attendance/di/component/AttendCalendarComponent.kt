/*
 * Dagger component for one AttendCalendarActivity: it takes view and model bindings from
 * AttendCalendarModule and shared objects from AppComponent, then fills the activity's injected
 * fields.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.AttendCalendarModule
import com.zenvevel.attendance.mvp.ui.activity.AttendCalendarActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [AttendCalendarModule::class], dependencies = [AppComponent::class])
interface AttendCalendarComponent {
    fun inject(activity: AttendCalendarActivity)
}
