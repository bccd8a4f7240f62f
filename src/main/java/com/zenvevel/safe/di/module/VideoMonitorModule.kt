/*
 * Supplies the view passed in, binds the injected VideoMonitorModel as VideoMonitorContract.Model
 * and creates an AdapterVideo. All three are activity-scoped, so every injection point within one
 * component receives the same adapter instance.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.mvp.model.VideoMonitorModel
import com.zenvevel.safe.mvp.ui.adapter.AdapterVideo
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class VideoMonitorModule(private val view: VideoMonitorContract.View) {
    @ActivityScope
    @Provides
    fun provideVideoMonitorView(): VideoMonitorContract.View = this.view

    @ActivityScope
    @Provides
    fun provideVideoMonitorModel(model: VideoMonitorModel): VideoMonitorContract.Model = model

    @ActivityScope
    @Provides
    fun adapterVideo(): AdapterVideo = AdapterVideo()
}
