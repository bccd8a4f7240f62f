/*
 * Supplies the LeaveContract view, binds the contract model to LeaveModel and creates
 * AdapterLeave, all FragmentScope. As a result, one fragment's component shares a single instance
 * of each.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.LeaveContract
import com.zenvevel.attendance.mvp.model.LeaveModel
import com.zenvevel.attendance.mvp.ui.adapter.AdapterLeave
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class LeaveModule(private val view: LeaveContract.View) {

    @FragmentScope
    @Provides
    fun provideLeaveView(): LeaveContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideLeaveModel(model: LeaveModel): LeaveContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun provideAdapter(): AdapterLeave {
        return AdapterLeave()
    }
}
