/*
 * Supplies the AttendDetailContract view given at construction, binds the contract model to
 * AttendDetailModel, and creates the list adapter. All bindings are ActivityScope, so each exists
 * once per component.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.AttendDetailContract
import com.zenvevel.attendance.mvp.model.AttendDetailModel
import com.zenvevel.attendance.mvp.ui.adapter.AdapterAttendDetail
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class AttendDetailModule(private val view: AttendDetailContract.View) {

    @ActivityScope
    @Provides
    fun provideAttendDetailView(): AttendDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideAttendDetailModel(model: AttendDetailModel): AttendDetailContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterAttendDetail(): AdapterAttendDetail {
        return AdapterAttendDetail()
    }
}
