package com.zenvevel.bim.di.component

import com.zenvevel.bim.di.module.UnityModule
import com.zenvevel.bim.mvp.ui.activity.UnityActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [UnityModule::class], dependencies = [AppComponent::class])
interface UnityComponent {
    fun inject(activity: UnityActivity)
}
