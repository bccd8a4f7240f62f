/*
 * Supplies the environment data screen's view, model and adapter to its component, one instance
 * each per component.
 */
package com.zenvevel.environment.di.module

import com.zenvevel.environment.mvp.contract.EnvironDataContract
import com.zenvevel.environment.mvp.model.EnvironDataModel
import com.zenvevel.environment.mvp.ui.adapter.AdapterEnvironment
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Holds the caller-supplied view; construct it before building the component.
 */
@Module
class EnvironDataModule(private val view: EnvironDataContract.View) {

    @ActivityScope
    @Provides
    fun provideEnvironDataView(): EnvironDataContract.View {
        return this.view
    }

    /**
     * Binds the injected EnvironDataModel to the contract's model interface.
     */
    @ActivityScope
    @Provides
    fun provideEnvironDataModel(model: EnvironDataModel): EnvironDataContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterEnvironment(): AdapterEnvironment {
        return AdapterEnvironment()
    }
}
