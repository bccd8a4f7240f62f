/*
 * Dagger component for the add-project screen: it fills the activity's @Inject fields from
 * AddProjectModule and AppComponent, scoped to the activity.
 */
package com.zenvevel.hzxs.di.component

import com.zenvevel.hzxs.di.module.AddProjectModule
import com.zenvevel.hzxs.mvp.ui.activity.AddProjectActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [AddProjectModule::class], dependencies = [AppComponent::class])
interface AddProjectComponent {
    fun inject(activity: AddProjectActivity)
}
