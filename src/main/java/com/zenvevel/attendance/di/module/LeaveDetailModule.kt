/*
 * Supplies the LeaveDetailContract view given to the constructor and binds
 * LeaveDetailContract.Model to LeaveDetailModel, which Dagger constructs. Each binding is kept
 * once per ActivityScope component.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.LeaveDetailContract
import com.zenvevel.attendance.mvp.model.LeaveDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class LeaveDetailModule(private val view: LeaveDetailContract.View) {

    @ActivityScope
    @Provides
    fun provideLeaveDetailView(): LeaveDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideLeaveDetailModel(model: LeaveDetailModel): LeaveDetailContract.Model {
        return model
    }
}
