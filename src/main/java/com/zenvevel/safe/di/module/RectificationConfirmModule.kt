/*
 * Binds the rectification confirm screen's view, model and video adapter for Dagger, each cached
 * per activity scope, so the presenter and the screen share them.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.RectificationConfirmContract
import com.zenvevel.safe.mvp.model.RectificationConfirmModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建RectificationConfirmModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class RectificationConfirmModule(private val view: RectificationConfirmContract.View) {
    @ActivityScope
    @Provides
    fun provideRectificationConfirmView(): RectificationConfirmContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideRectificationConfirmModel(model: RectificationConfirmModel): RectificationConfirmContract.Model {
        return model
    }


    /**
     * Passes true like the add modules, while RectificationDetailModule uses the no-argument
     * AdapterVideo.
     */
    @ActivityScope
    @Provides
    fun adapterVideo(): AdapterVideo {
        return AdapterVideo(true)
    }
}
