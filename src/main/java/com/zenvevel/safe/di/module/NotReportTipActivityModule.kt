/*
 * Binds the not-report tip screen's view and model for Dagger within the activity scope.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.NotReportTipActivityContract
import com.zenvevel.safe.mvp.model.NotReportTipActivityModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建NotReportTipActivityModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class NotReportTipActivityModule(private val view: NotReportTipActivityContract.View) {
    @ActivityScope
    @Provides
    fun provideNotReportTipActivityView(): NotReportTipActivityContract.View {
        return this.view
    }

    /**
     * Dagger builds the concrete model; the method only exposes it as the contract's Model, so the
     * presenter sees the interface.
     */
    @ActivityScope
    @Provides
    fun provideNotReportTipActivityModel(model: NotReportTipActivityModel): NotReportTipActivityContract.Model {
        return model
    }
}
