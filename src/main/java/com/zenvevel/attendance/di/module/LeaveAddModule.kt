/*
 * Supplies the LeaveAddContract view passed in at construction and binds the contract model to
 * LeaveAddModel. Both bindings are ActivityScope singletons within one component.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.LeaveAddContract
import com.zenvevel.attendance.mvp.model.LeaveAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class LeaveAddModule(private val view: LeaveAddContract.View) {

    @ActivityScope
    @Provides
    fun provideLeaveAddView(): LeaveAddContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideLeaveAddModel(model: LeaveAddModel): LeaveAddContract.Model {
        return model
    }
}
