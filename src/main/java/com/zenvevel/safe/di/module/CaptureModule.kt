/*
 * Provides the capture screen's view, model and AdapterCapture to Dagger, each cached once per
 * activity scope, so every injection point in that component gets the same object.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.mvp.model.CaptureModel
import com.zenvevel.safe.mvp.ui.adapter.AdapterCapture
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建CaptureModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class CaptureModule(private val view: CaptureContract.View) {
    @ActivityScope
    @Provides
    fun provideCaptureView(): CaptureContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideCaptureModel(model: CaptureModel): CaptureContract.Model {
        return model
    }


    /**
     * Only one AdapterCapture is made per scope.
     */
    @ActivityScope
    @Provides
    fun adapterCapture(): AdapterCapture {
        return AdapterCapture()
    }


}
