/*
 * Provides the reset-password view and model to Dagger under their contract types.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.ResetPasswordContract
import com.zenvevel.common.view.mvp.model.ResetPasswordModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ResetPasswordModule(private val view: ResetPasswordContract.View) {

    @ActivityScope
    @Provides
    fun provideResetPasswordView() = view

    @ActivityScope
    @Provides
    fun provideResetPasswordModel(model: ResetPasswordModel): ResetPasswordContract.Model = model

}
