/*
 * Binds the assessment result screen's view and model for Dagger within the activity scope; it
 * provides no adapter.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.AssessmentResultContract
import com.zenvevel.safe.mvp.model.AssessmentResultModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建AssessmentResultModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class AssessmentResultModule(private val view: AssessmentResultContract.View) {
    @ActivityScope
    @Provides
    fun provideAssessmentResultView(): AssessmentResultContract.View {
        return this.view
    }

    /**
     * Dagger constructs the concrete model, and this method only exposes it as the contract's
     * Model, so the presenter depends on the interface.
     */
    @ActivityScope
    @Provides
    fun provideAssessmentResultModel(model: AssessmentResultModel): AssessmentResultContract.Model {
        return model
    }
}
