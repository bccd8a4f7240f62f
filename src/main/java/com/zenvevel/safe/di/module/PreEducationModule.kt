/*
 * Provides the pre-education view, model and AdapterPreEducation under the fragment scope rather
 * than the activity scope the other modules use, so one of each lives as long as the fragment's
 * component.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.PreEducationContract
import com.zenvevel.safe.mvp.model.PreEducationModel
import com.zenvevel.safe.mvp.ui.adapter.AdapterPreEducation
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
//构建PreEducationModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class PreEducationModule(private val view: PreEducationContract.View) {
    @FragmentScope
    @Provides
    fun providePreEducationView(): PreEducationContract.View {
        return this.view
    }

    @FragmentScope
    @Provides
    fun providePreEducationModel(model: PreEducationModel): PreEducationContract.Model {
        return model
    }

    /**
     * Created once per fragment scope and reused across injections.
     */
    @FragmentScope
    @Provides
    fun adapterPreEducation(): AdapterPreEducation {
        return AdapterPreEducation()
    }
}
