/*
 * Supplies the PunchDetailContract view given at construction and binds the contract model to
 * PunchDetailModel, which Dagger builds. Each binding is held once per ActivityScope component.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.PunchDetailContract
import com.zenvevel.attendance.mvp.model.PunchDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PunchDetailModule(private val view: PunchDetailContract.View) {

    @ActivityScope
    @Provides
    fun providePunchDetailView(): PunchDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePunchDetailModel(model: PunchDetailModel): PunchDetailContract.Model {
        return model
    }
}
