/*
 * Dagger module for the person-add screen: binds the given view and PersonAddModel to the contract
 * and provides an AdapterRole.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.mvp.model.PersonAddModel
import com.zenvevel.person.mvp.ui.adapter.AdapterRole
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PersonAddModule(private val view: PersonAddContract.View) {

    @ActivityScope
    @Provides
    fun providePersonAddView(): PersonAddContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePersonAddModel(model: PersonAddModel): PersonAddContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterRole(): AdapterRole {
        return AdapterRole()
    }


}
