/*
 * Binds the home screen's view and its contract Model for Dagger, one of each per activity scope,
 * so the presenter gets the view this module was built with.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.HomeContract
import com.zenvevel.safe.mvp.model.HomeModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建HomeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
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
}
