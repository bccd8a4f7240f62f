/*
 * Supplies the MainAttendContract view given at construction and binds the contract model to
 * MainAttendModel. It also creates AdapterAttend, with every binding held once per ActivityScope
 * component.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.MainAttendContract
import com.zenvevel.attendance.mvp.model.MainAttendModel
import com.zenvevel.attendance.mvp.ui.adapter.AdapterAttend
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MainAttendModule(private val view: MainAttendContract.View) {

    @ActivityScope
    @Provides
    fun provideMainAttendView(): MainAttendContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideMainAttendModel(model: MainAttendModel): MainAttendContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterAttend(): AdapterAttend {
        return AdapterAttend()
    }
}
