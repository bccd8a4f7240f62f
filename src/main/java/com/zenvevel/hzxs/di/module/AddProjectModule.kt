/*
 * Supplies the add-project screen's bindings: the activity passed in through the constructor as
 * the view, and AddProjectModel as the model, each one instance per activity scope.
 */
package com.zenvevel.hzxs.di.module

import com.zenvevel.hzxs.mvp.contract.AddProjectContract
import com.zenvevel.hzxs.mvp.model.AddProjectModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class AddProjectModule(private val view: AddProjectContract.View) {

    @ActivityScope
    @Provides
    fun provideAddProjectView(): AddProjectContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideAddProjectModel(model: AddProjectModel): AddProjectContract.Model {
        return model
    }
}
