/*
 * Supplies the AttendanceContract view passed to the constructor and binds the contract model to
 * AttendanceModel. Its FragmentScope bindings require a component that carries that scope.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.AttendanceContract
import com.zenvevel.attendance.mvp.model.AttendanceModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class AttendanceModule(private val view: AttendanceContract.View) {

    @FragmentScope
    @Provides
    fun provideAttendanceView(): AttendanceContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideAttendanceModel(model: AttendanceModel): AttendanceContract.Model {
        return model
    }
}
