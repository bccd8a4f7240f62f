/*
 * Supplies the launch screen's bindings: the activity passed in as the view and LaunchModel as the
 * model, each one instance per activity scope.
 */
package com.zenvevel.hzxs.di.module

import com.zenvevel.hzxs.mvp.contract.LaunchContract
import com.zenvevel.hzxs.mvp.model.LaunchModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class LaunchModule(private val view: LaunchContract.View) {

    @ActivityScope
    @Provides
    fun provideLaunchView(): LaunchContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideLaunchModel(model: LaunchModel): LaunchContract.Model {
        return model
    }
}
