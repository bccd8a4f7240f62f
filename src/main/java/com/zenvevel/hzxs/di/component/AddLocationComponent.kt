/*
 * Dagger component for the add-location screen: it fills the activity's @Inject fields from
 * AddLocationModule and AppComponent, scoped to the activity.
 */
package com.zenvevel.hzxs.di.component

import com.zenvevel.hzxs.di.module.AddLocationModule
import com.zenvevel.hzxs.mvp.ui.activity.AddLocationActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [AddLocationModule::class], dependencies = [AppComponent::class])
interface AddLocationComponent {
    fun inject(activity: AddLocationActivity)
}
