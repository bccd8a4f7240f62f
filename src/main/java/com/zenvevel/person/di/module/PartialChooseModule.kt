/*
 * Dagger module for the partial-choose screen, holding the view passed at construction and
 * exposing it and PartialChooseModel as the contract's View and Model for one activity component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PartialChooseContract
import com.zenvevel.person.mvp.model.PartialChooseModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PartialChooseModule(private val view: PartialChooseContract.View){
    @ActivityScope
    @Provides
    fun providePartialChooseView(): PartialChooseContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePartialChooseModel(model: PartialChooseModel): PartialChooseContract.Model {
        return model
    }
}
