/*
 * Binds the inspection pass detail screen's view and model for Dagger, each cached per activity
 * scope.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.InspectionPassDetailContract
import com.zenvevel.safe.mvp.model.InspectionPassDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建InspectionPassDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class InspectionPassDetailModule(private val view: InspectionPassDetailContract.View) {
    /**
     * Returns the view given to the constructor, so the presenter talks back to that screen.
     */
    @ActivityScope
    @Provides
    fun provideInspectionPassDetailView(): InspectionPassDetailContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideInspectionPassDetailModel(model: InspectionPassDetailModel): InspectionPassDetailContract.Model {
        return model
    }
}
