/*
 * Supplies the monitor play screen's view and contract Model to Dagger, both held once per
 * activity scope, so the presenter and the screen share a single model instance.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.zenvevel.safe.mvp.model.MonitorPlayModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建MonitorPlayModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class MonitorPlayModule(private val view: MonitorPlayContract.View) {
    @ActivityScope
    @Provides
    fun provideMonitorPlayView(): MonitorPlayContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideMonitorPlayModel(model: MonitorPlayModel): MonitorPlayContract.Model {
        return model
    }
}
