/*
 * Dagger module for the hidden-danger add screen: it hands back the View passed to its constructor
 * and binds the Model contract to HiddenDangerAdd2Model.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.HiddenDangerAdd2Contract
import com.zenvevel.safe.mvp.model.HiddenDangerAdd2Model
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建HiddenDangerAdd2Module时,将View的实现类传入到这个module提供者
class HiddenDangerAdd2Module(private val view: HiddenDangerAdd2Contract.View) {
    @ActivityScope
    @Provides
    fun provideHiddenDangerAdd2View(): HiddenDangerAdd2Contract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideHiddenDangerAdd2Model(model: HiddenDangerAdd2Model): HiddenDangerAdd2Contract.Model {
        // Dagger must be able to build HiddenDangerAdd2Model from its own bindings; this method
        // only exposes it as the contract type.
        return model
    }
}
