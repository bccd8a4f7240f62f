/*
 * Binds the monthly education statistics screen's view and its contract Model for Dagger, both
 * cached per activity scope; no adapter is provided here.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.EduMonthlyStatisticsContract
import com.zenvevel.safe.mvp.model.EduMonthlyStatisticsModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建EduMonthlyStatisticsModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class EduMonthlyStatisticsModule(private val view: EduMonthlyStatisticsContract.View) {
    /**
     * Always returns the instance passed to the constructor.
     */
    @ActivityScope
    @Provides
    fun provideEduMonthlyStatisticsView(): EduMonthlyStatisticsContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideEduMonthlyStatisticsModel(model: EduMonthlyStatisticsModel): EduMonthlyStatisticsContract.Model {
        return model
    }
}
