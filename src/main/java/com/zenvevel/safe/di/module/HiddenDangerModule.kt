/*
 * Provides the hidden danger screen's view, model and AdapterDanger to Dagger, each kept once per
 * activity scope, so the presenter and the screen share them.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.HiddenDangerContract
import com.zenvevel.safe.mvp.model.HiddenDangerModel
import com.zenvevel.safe.mvp.ui.adapter.AdapterDanger
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建HiddenDangerModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class HiddenDangerModule(private val view: HiddenDangerContract.View) {
    @ActivityScope
    @Provides
    fun provideHiddenDangerView(): HiddenDangerContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideHiddenDangerModel(model: HiddenDangerModel): HiddenDangerContract.Model {
        return model
    }

    /**
     * One AdapterDanger per scope, created on first request.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterDanger {
        return AdapterDanger()
    }
}
