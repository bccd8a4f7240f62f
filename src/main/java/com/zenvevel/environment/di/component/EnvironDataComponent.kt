/*
 * Dagger component for the environment data screen, combining its module with bindings the
 * application component exposes.
 */
package com.zenvevel.environment.di.component

import com.zenvevel.environment.di.module.EnvironDataModule
import com.zenvevel.environment.mvp.ui.activity.EnvironDataActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [EnvironDataModule::class], dependencies = [AppComponent::class])
interface EnvironDataComponent {
    /**
     * Populates the activity's injectable members.
     */
    fun inject(activity: EnvironDataActivity)
}
