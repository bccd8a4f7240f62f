/*
 * Supplies the home screen's view and model to its component, one instance each per component.
 */
package com.zenvevel.environment.di.module

import com.zenvevel.environment.mvp.contract.HomeContract
import com.zenvevel.environment.mvp.model.HomeModel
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

    /**
     * Binds the injected HomeModel to the contract's model interface.
     */
    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }
}
