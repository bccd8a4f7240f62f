/*
 * Dagger module for the second partial-choose screen: supplies the given view and
 * PartialChoose2Model as the contract's Model, plus a left and a right adapter.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PartialChoose2Contract
import com.zenvevel.person.mvp.model.PartialChoose2Model
import com.zenvevel.person.mvp.ui.adapter.AdapterPartialLeft
import com.zenvevel.person.mvp.ui.adapter.AdapterPartialRight
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PartialChoose2Module(private val view: PartialChoose2Contract.View){
    @ActivityScope
    @Provides
    fun providePartialChoose2View(): PartialChoose2Contract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePartialChoose2Model(model: PartialChoose2Model): PartialChoose2Contract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapterLeft(): AdapterPartialLeft {
        return AdapterPartialLeft()
    }

    @ActivityScope
    @Provides
    fun provideAdapterRight(): AdapterPartialRight {
        return AdapterPartialRight()
    }
}
