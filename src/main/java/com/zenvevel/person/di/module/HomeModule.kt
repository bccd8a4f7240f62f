/*
 * Dagger module for the home screen, binding the given view and HomeModel to the contract types
 * and providing one AdapterOrg and one AdapterSearch per activity component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.HomeContract
import com.zenvevel.person.mvp.model.HomeModel
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {
    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }

    /**
     * Uses the no-argument AdapterOrg constructor, unlike the modules that pass 1 or 2.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterOrg {
        return AdapterOrg()
    }


    @ActivityScope
    @Provides
    fun provideSearchAdapter(): AdapterSearch {
        return AdapterSearch()
    }
}
