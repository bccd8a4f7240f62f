/*
 * Dagger module for the organisation-choosing screen, supplying the given view, OrgChooseModel as
 * the contract's Model and an activity-scoped AdapterOrg.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.mvp.model.OrgChooseModel
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class OrgChooseModule(private val view: OrgChooseContract.View){
    @ActivityScope
    @Provides
    fun provideOrgChooseView(): OrgChooseContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideOrgChooseModel(model: OrgChooseModel): OrgChooseContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterOrg {
        // Built with the argument 1, where HomeModule passes none and PersonChooseModule passes 2,
        // so each screen gets its own adapter setup.
        return AdapterOrg(1)
    }
}
