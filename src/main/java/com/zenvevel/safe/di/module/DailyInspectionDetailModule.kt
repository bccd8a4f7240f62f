/*
 * Binds the daily inspection detail screen's view, model and video adapter for Dagger, each held
 * once per activity scope.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.DailyInspectionDetailContract
import com.zenvevel.safe.mvp.model.DailyInspectionDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建DailyInspectionDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class DailyInspectionDetailModule(private val view: DailyInspectionDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideDailyInspectionDetailView(): DailyInspectionDetailContract.View {
        return this.view
    }

    /**
     * Dagger builds the concrete model and hands it back as the contract Model, so the presenter
     * sees only the interface.
     */
    @ActivityScope
    @Provides
    fun provideDailyInspectionDetailModel(model: DailyInspectionDetailModel): DailyInspectionDetailContract.Model {
        return model
    }




    @ActivityScope
    @Provides
    fun adapterVideo(): AdapterVideo {
        return AdapterVideo()
    }
}
