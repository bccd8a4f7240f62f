/*
 * Dagger module for the person-detail screen, providing the given view, PersonDetailModel as the
 * contract's Model and an AdapterCard.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.mvp.model.PersonDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PersonDetailModule(private val view: PersonDetailContract.View){

    @ActivityScope
    @Provides
    fun providePersonDetailView(): PersonDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePersonDetailModel(model: PersonDetailModel): PersonDetailContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideCardAdapter(): com.zenvevel.person.mvp.ui.adapter.AdapterCard {
        return com.zenvevel.person.mvp.ui.adapter.AdapterCard()
    }
}
