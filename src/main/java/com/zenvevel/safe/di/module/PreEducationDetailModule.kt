/*
 * Binds the pre-education detail screen's view, model and video adapter for Dagger, each held once
 * per activity scope, so the presenter and the screen share them.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.PreEducationDetailContract
import com.zenvevel.safe.mvp.model.PreEducationDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建PreEducationDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class PreEducationDetailModule(private val view: PreEducationDetailContract.View) {
    @ActivityScope
    @Provides
    fun providePreEducationDetailView(): PreEducationDetailContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun providePreEducationDetailModel(model: PreEducationDetailModel): PreEducationDetailContract.Model {
        return model
    }


    /**
     * Uses the no-argument AdapterVideo, unlike AddPreEducationModule, which passes true.
     */
    @ActivityScope
    @Provides
    fun adapter(): AdapterVideo {
        return AdapterVideo()
    }
}
