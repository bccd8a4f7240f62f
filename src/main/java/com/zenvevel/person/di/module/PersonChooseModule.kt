/*
 * Dagger module for the person-choose screen, supplying the given view, PersonChooseModel as the
 * contract's Model, an AdapterOrg and an AdapterSearch, each once per activity component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonChooseContract
import com.zenvevel.person.mvp.model.PersonChooseModel
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PersonChooseModule(private val view: PersonChooseContract.View) {

    @ActivityScope
    @Provides
    fun providePersonChooseView(): PersonChooseContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePersonChooseModel(model: PersonChooseModel): PersonChooseContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterOrg {
        // Passes 2, where OrgChooseModule passes 1 and HomeModule none, so the same AdapterOrg
        // type is set up differently per screen.
        return AdapterOrg(2)
    }
    @ActivityScope
    @Provides
    fun provideSearchAdapter(): AdapterSearch {
        return AdapterSearch()
    }
}
