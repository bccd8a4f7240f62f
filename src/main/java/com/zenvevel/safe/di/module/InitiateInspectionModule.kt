/*
 * Binds the initiate-inspection screen's view and model for Dagger in the activity scope; no
 * adapter is provided.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.InitiateInspectionContract
import com.zenvevel.safe.mvp.model.InitiateInspectionModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建InitiateInspectionModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class InitiateInspectionModule(private val view: InitiateInspectionContract.View) {
    @ActivityScope
    @Provides
    fun provideInitiateInspectionView(): InitiateInspectionContract.View {
        return this.view
    }

    /**
     * The concrete model comes from Dagger and is returned unchanged as the contract Model.
     */
    @ActivityScope
    @Provides
    fun provideInitiateInspectionModel(model: InitiateInspectionModel): InitiateInspectionContract.Model {
        return model
    }
}
