/*
 * Dagger component in activity scope that combines PersonDetailModule with AppComponent's bindings
 * and injects them into PersonDetailActivity.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonDetailModule
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.di.component.AppComponent

import dagger.Component

@ActivityScope
@Component(modules = [PersonDetailModule::class], dependencies = [AppComponent::class])
interface PersonDetailComponent {
    fun inject(activity: PersonDetailActivity)
}
