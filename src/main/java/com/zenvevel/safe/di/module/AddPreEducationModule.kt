/*
 * Supplies the add-pre-education screen's Dagger bindings: the view passed in, the model exposed
 * through its contract interface, and a video adapter, each held once per activity scope.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.AddPreEducationContract
import com.zenvevel.safe.mvp.model.AddPreEducationModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
//构建AddPreEducationModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
class AddPreEducationModule(private val view: AddPreEducationContract.View) {
    @ActivityScope
    @Provides
    fun provideAddPreEducationView(): AddPreEducationContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideAddPreEducationModel(model: AddPreEducationModel): AddPreEducationContract.Model {
        return model
    }

    /**
     * Built with true, unlike the no-argument AdapterVideo used by the detail modules.
     */
    @ActivityScope
    @Provides
    fun adapterVideo(): AdapterVideo {
        return AdapterVideo(true)
    }
}
