/*
 * Feeds Dagger the login view and binds LoginModel to the login contract.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.mvp.model.LoginModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class LoginModule(private val view: LoginContract.View) {

    /**
     * Returns the view captured by the constructor, shared across the activity scope.
     */
    @ActivityScope
    @Provides
    fun provideLoginView() = view

    @ActivityScope
    @Provides
    fun provideLoginModel(model: LoginModel): LoginContract.Model = model

}
