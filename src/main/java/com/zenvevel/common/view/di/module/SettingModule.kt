/*
 * Registers the settings view given at construction and the SettingModel binding for Dagger
 * injection.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.SettingContract
import com.zenvevel.common.view.mvp.model.SettingModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * The module must be created with the view, since Dagger cannot build this argument.
 */
@Module
class SettingModule(private val view: SettingContract.View) {

    @ActivityScope
    @Provides
    fun provideSettingView() = view

    @ActivityScope
    @Provides
    fun provideSettingModel(model: SettingModel): SettingContract.Model = model

}
