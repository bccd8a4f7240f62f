/*
 * Supplies the home screen's bindings: the activity passed in as the view, HomeModel as the model,
 * and a new AdapterProject, each kept as one instance per activity scope.
 */
package com.zenvevel.hzxs.di.module

import com.zenvevel.hzxs.mvp.contract.HomeContract
import com.zenvevel.hzxs.mvp.model.HomeModel
import com.zenvevel.hzxs.mvp.ui.adapter.AdapterProject
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {

    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterProject(): AdapterProject {
        return AdapterProject()
    }
}
