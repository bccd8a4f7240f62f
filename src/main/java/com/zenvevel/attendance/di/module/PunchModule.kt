/*
 * Supplies the PunchContract view, binds the contract model to PunchModel and creates
 * AdapterPunch, all under FragmentScope. Within one fragment's component, every injection point
 * shares a single instance.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.PunchContract
import com.zenvevel.attendance.mvp.model.PunchModel
import com.zenvevel.attendance.mvp.ui.adapter.AdapterPunch
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class PunchModule(private val view: PunchContract.View) {

    @FragmentScope
    @Provides
    fun providePunchView(): PunchContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun providePunchModel(model: PunchModel): PunchContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun provideAdapter(): AdapterPunch {
        return AdapterPunch()
    }
}
