/*
 * Dagger module for the safety history screen: it supplies the View given at construction, binds
 * the Model contract to SafeHistoryModel and creates the list adapter.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.SafeHistoryContract
import com.zenvevel.safe.mvp.model.SafeHistoryModel
import com.zenvevel.safe.mvp.ui.adapter.AdapterSafeHistory
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建SafeHistoryModule时,将View的实现类传入到这个module提供者
class SafeHistoryModule(private val view: SafeHistoryContract.View) {
    @ActivityScope
    @Provides
    fun provideSafeHistoryView(): SafeHistoryContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideSafeHistoryModel(model: SafeHistoryModel): SafeHistoryContract.Model {
        return model
    }

    /**
     * Because this provision is scoped, everything injected by the same component shares one
     * AdapterSafeHistory instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterSafeHistory(): AdapterSafeHistory {
        return AdapterSafeHistory()
    }
}
