/*
 * Dagger component for one MainAttendActivity: it combines MainAttendModule's view, model and
 * adapter bindings with AppComponent, then injects the activity's fields.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.MainAttendModule
import com.zenvevel.attendance.mvp.ui.activity.MainAttendActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [MainAttendModule::class], dependencies = [AppComponent::class])
interface MainAttendComponent {
    fun inject(activity: MainAttendActivity)
}
