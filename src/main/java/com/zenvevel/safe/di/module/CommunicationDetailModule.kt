/*
 * Binds the communication detail screen's view, model and a video adapter for Dagger; the activity
 * scope keeps one of each for the life of that component.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.CommunicationDetailContract
import com.zenvevel.safe.mvp.model.CommunicationDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建CommunicationDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class CommunicationDetailModule(private val view: CommunicationDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideCommunicationDetailView(): CommunicationDetailContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideCommunicationDetailModel(model: CommunicationDetailModel): CommunicationDetailContract.Model {
        return model
    }


    /**
     * No-argument AdapterVideo, the same form the other detail modules use; the add modules pass
     * true instead.
     */
    @ActivityScope
    @Provides
    fun adapter(): AdapterVideo {
        return AdapterVideo()
    }
}
