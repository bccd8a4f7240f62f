/*
 * Supplies the HomeContract view given at construction and binds HomeContract.Model to HomeModel,
 * both held once per ActivityScope component.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.HomeContract
import com.zenvevel.attendance.mvp.model.HomeModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {

    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }
}
