/*
 * Supplies the activity-scoped bindings for the detail screen: the view passed in through the
 * constructor, the model bound to its contract type, and the file list adapter, each created once
 * per component.
 */
package com.zenvevel.dynamic.di.module

import com.zenvevel.dynamic.mvp.contract.DynamicDetailContract
import com.zenvevel.dynamic.mvp.model.DynamicDetailModel
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DynamicDetailModule(private val view: DynamicDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideDynamicDetailView(): DynamicDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideDynamicDetailModel(model: DynamicDetailModel): DynamicDetailContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterFileList(): AdapterFileList {
        return AdapterFileList()
    }
}
