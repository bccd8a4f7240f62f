/*
 * Supplies the view that was passed to the constructor and binds AttendCalendarContract.Model to
 * AttendCalendarModel, so injected code depends only on contract types. A new module instance is
 * needed for each view.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.AttendCalendarContract
import com.zenvevel.attendance.mvp.model.AttendCalendarModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class AttendCalendarModule(private val view: AttendCalendarContract.View) {

    @ActivityScope
    @Provides
    fun provideAttendCalendarView(): AttendCalendarContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideAttendCalendarModel(model: AttendCalendarModel): AttendCalendarContract.Model {
        return model
    }
}
