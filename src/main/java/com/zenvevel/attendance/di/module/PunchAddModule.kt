/*
 * Supplies the PunchAddContract view passed to the constructor and binds PunchAddContract.Model to
 * PunchAddModel. Both bindings exist once per ActivityScope component.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.PunchAddContract
import com.zenvevel.attendance.mvp.model.PunchAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PunchAddModule(private val view: PunchAddContract.View) {

    @ActivityScope
    @Provides
    fun providePunchAddView(): PunchAddContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePunchAddModel(model: PunchAddModel): PunchAddContract.Model {
        return model
    }
}
