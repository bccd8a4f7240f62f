/*
 * Provides the rectification detail screen's view, model and two adapters to Dagger, all held once
 * per activity scope; among these modules it is the only one that supplies both
 * AdapterRectificationDetail and an AdapterVideo.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.RectificationDetailContract
import com.zenvevel.safe.mvp.model.RectificationDetailModel
import com.zenvevel.safe.mvp.ui.adapter.AdapterRectificationDetail
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建RectificationDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class RectificationDetailModule(private val view: RectificationDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideRectificationDetailView(): RectificationDetailContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideRectificationDetailModel(model: RectificationDetailModel): RectificationDetailContract.Model {
        return model
    }


    /**
     * Dagger tells these two adapter bindings apart by return type, so each provider method must
     * keep a distinct type.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterRectificationDetail {
        return AdapterRectificationDetail()
    }

    /**
     * No-argument form, unlike the true variant in the add and confirm modules.
     */
    @ActivityScope
    @Provides
    fun adapterVideo(): AdapterVideo {
        return AdapterVideo()
    }
}
