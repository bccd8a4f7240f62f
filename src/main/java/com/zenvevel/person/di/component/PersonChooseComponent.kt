/*
 * Dagger component in activity scope that combines PersonChooseModule with AppComponent's bindings
 * and injects them into PersonChooseActivity.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonChooseModule
import com.zenvevel.person.mvp.ui.activity.PersonChooseActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.di.component.AppComponent

import dagger.Component

@ActivityScope
@Component(modules = [PersonChooseModule::class], dependencies = [AppComponent::class])
interface PersonChooseComponent {
    fun inject(activity: PersonChooseActivity)
}
