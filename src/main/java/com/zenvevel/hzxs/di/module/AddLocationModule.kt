/*
 * Supplies the add-location screen's bindings: the activity passed in as the view,
 * AddLocationModel as the model, and a new AddLocationAdapter.
 */
package com.zenvevel.hzxs.di.module

import com.zenvevel.hzxs.mvp.contract.AddLocationContract
import com.zenvevel.hzxs.mvp.model.AddLocationModel
import com.zenvevel.hzxs.mvp.ui.adapter.AddLocationAdapter
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class AddLocationModule(private val view: AddLocationContract.View) {

    @ActivityScope
    @Provides
    fun provideAddLocationView(): AddLocationContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideAddLocationModel(model: AddLocationModel): AddLocationContract.Model {
        return model
    }

    /**
     * Activity-scoped, so the activity and anything else injected in the same scope get the same
     * adapter instance.
     */
    @ActivityScope
    @Provides
    fun addLocationAdapter(): AddLocationAdapter {
        return AddLocationAdapter()
    }
}
