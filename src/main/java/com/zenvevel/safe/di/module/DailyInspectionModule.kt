/*
 * Provides the daily inspection screen's view, model and AdapterInspection to Dagger; the activity
 * scope means the presenter and the screen receive the same adapter and view instances.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.DailyInspectionContract
import com.zenvevel.safe.mvp.model.DailyInspectionModel
import com.zenvevel.safe.mvp.ui.adapter.AdapterInspection
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建DailyInspectionModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class DailyInspectionModule(private val view: DailyInspectionContract.View) {
    @ActivityScope
    @Provides
    fun provideDailyInspectionView(): DailyInspectionContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideDailyInspectionModel(model: DailyInspectionModel): DailyInspectionContract.Model {
        return model
    }

    /**
     * The adapter is created once, on first request, and is reused for the rest of the scope.
     */
    @ActivityScope
    @Provides
    fun provideAdapterInspection(): AdapterInspection {
        return AdapterInspection()
    }
}
