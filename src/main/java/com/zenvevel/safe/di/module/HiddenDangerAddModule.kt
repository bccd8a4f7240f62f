/*
 * Binds the add-hidden-danger screen's view and model for Dagger within the activity scope, with
 * no adapter.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.HiddenDangerAddContract
import com.zenvevel.safe.mvp.model.HiddenDangerAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建HiddenDangerAddModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class HiddenDangerAddModule(private val view: HiddenDangerAddContract.View) {
    @ActivityScope
    @Provides
    fun provideHiddenDangerAddView(): HiddenDangerAddContract.View {
        return this.view
    }

    /**
     * Dagger supplies the concrete model; this method only exposes it under the contract's Model
     * type.
     */
    @ActivityScope
    @Provides
    fun provideHiddenDangerAddModel(model: HiddenDangerAddModel): HiddenDangerAddContract.Model {
        return model
    }
}
