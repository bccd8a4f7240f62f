/*
 * Supplies the news screen's bindings: the activity passed in as the view, HomeModel as the model,
 * and a new AdapterDynamic. Each binding is kept as one instance per activity scope.
 */
package com.zenvevel.dynamic.di.module

import com.zenvevel.dynamic.mvp.contract.HomeContract
import com.zenvevel.dynamic.mvp.model.HomeModel
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {
    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View = view

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model = model

    @ActivityScope
    @Provides
    fun adapterDynamic(): AdapterDynamic = AdapterDynamic()
}
