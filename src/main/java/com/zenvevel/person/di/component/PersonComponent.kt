/*
 * Activity-scoped Dagger component that combines PersonModule with AppComponent's bindings and
 * injects them into PersonActivity.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonModule
import com.zenvevel.person.mvp.ui.activity.PersonActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.di.component.AppComponent

import dagger.Component

@ActivityScope
@Component(modules = [PersonModule::class], dependencies = [AppComponent::class])
interface PersonComponent {
    fun inject(activity: PersonActivity)
}
