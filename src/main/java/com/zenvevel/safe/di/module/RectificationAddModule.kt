/*
 * Binds the add-rectification screen's view, model and video adapter for Dagger, one of each per
 * activity scope.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.RectificationAddContract
import com.zenvevel.safe.mvp.model.RectificationAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建RectificationAddModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class RectificationAddModule(private val view: RectificationAddContract.View) {
    @ActivityScope
    @Provides
    fun provideRectificationAddView(): RectificationAddContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideRectificationAddModel(model: RectificationAddModel): RectificationAddContract.Model {
        return model
    }

    /**
     * Built with true, as in the other add modules and RectificationConfirmModule; the detail
     * modules use the no-argument form.
     */
    @ActivityScope
    @Provides
    fun adapterVideo(): AdapterVideo {
        return AdapterVideo(true)
    }
}
