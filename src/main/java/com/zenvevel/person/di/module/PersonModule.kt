/*
 * Dagger module for the person screen: the view passed to the constructor and PersonModel are
 * exposed as the contract's View and Model, each one instance per activity component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.mvp.model.PersonModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PersonModule(private val view: PersonContract.View) {

    @ActivityScope
    @Provides
    fun providePersonView(): PersonContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePersonModel(model: PersonModel): PersonContract.Model {
        return model
    }
}
