/*
 * Activity-scoped Dagger component that combines PersonAddModule with AppComponent's bindings and
 * injects them into PersonAddActivity.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonAddModule
import com.zenvevel.person.mvp.ui.activity.PersonAddActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.di.component.AppComponent

import dagger.Component

@ActivityScope
@Component(modules = [PersonAddModule::class], dependencies = [AppComponent::class])
interface PersonAddComponent {
    fun inject(activity: PersonAddActivity)
}
