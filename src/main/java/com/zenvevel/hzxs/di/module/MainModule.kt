/*
 * Supplies the main screen's bindings: the activity passed in as the view and MainModel as the
 * model, each one instance per activity scope.
 */
package com.zenvevel.hzxs.di.module

import com.zenvevel.hzxs.mvp.contract.MainContract
import com.zenvevel.hzxs.mvp.model.MainModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MainModule(private val view: MainContract.View) {

    @ActivityScope
    @Provides
    fun provideMainView(): MainContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideMainModel(model: MainModel): MainContract.Model {
        return model
    }
}
