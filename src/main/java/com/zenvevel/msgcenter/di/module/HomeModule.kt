/*
 * Supplies the message centre's bindings: the activity passed in as the view, HomeModel as the
 * model, and a new AdapterMsgHome, each kept as one instance per activity scope.
 */
package com.zenvevel.msgcenter.di.module

import com.zenvevel.msgcenter.mvp.contract.HomeContract
import com.zenvevel.msgcenter.mvp.model.HomeModel
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsgHome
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
    fun adapterMsgHome(): AdapterMsgHome = AdapterMsgHome()
}
