/*
 * Dagger module that exposes the view given at construction and PartialListModel under the
 * PartialList contract types, each kept as one instance for the activity component's lifetime.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PartialListContract
import com.zenvevel.person.mvp.model.PartialListModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建PartialList类实例
class PartialListModule(private val view: PartialListContract.View) {

    @ActivityScope
    @Provides
    fun providePartialListView(): PartialListContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun providePartialListModel(model: PartialListModel): PartialListContract.Model {
        return model
    }
}
