/*
 * Supplies the add-daily-inspection screen's view, model and video adapter to Dagger, one of each
 * per activity scope, so the presenter works on the same view the screen registered.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.DailyInspectionAddContract
import com.zenvevel.safe.mvp.model.DailyInspectionAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建DailyInspectionAddModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class DailyInspectionAddModule(private val view: DailyInspectionAddContract.View) {
    @ActivityScope
    @Provides
    fun provideDailyInspectionAddView(): DailyInspectionAddContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideDailyInspectionAddModel(model: DailyInspectionAddModel): DailyInspectionAddContract.Model {
        return model
    }


    /**
     * Passes true, matching AddPreEducationModule, RectificationAddModule and
     * RectificationConfirmModule.
     */
    @ActivityScope
    @Provides
    fun adapterVideo(): AdapterVideo {
        return AdapterVideo(true)
    }
}
