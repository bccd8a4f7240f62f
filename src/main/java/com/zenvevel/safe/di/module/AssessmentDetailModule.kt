/*
 * Binds the assessment detail screen's view, model and video adapter for Dagger, one of each per
 * activity scope, so the presenter receives the same view and model the screen uses.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.AssessmentDetailContract
import com.zenvevel.safe.mvp.model.AssessmentDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建AssessmentDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class AssessmentDetailModule(private val view: AssessmentDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideAssessmentDetailView(): AssessmentDetailContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideAssessmentDetailModel(model: AssessmentDetailModel): AssessmentDetailContract.Model {
        return model
    }


    /**
     * Uses the no-argument AdapterVideo constructor, not the true variant.
     */
    @ActivityScope
    @Provides
    fun adapter(): AdapterVideo {
        return AdapterVideo()
    }
}
