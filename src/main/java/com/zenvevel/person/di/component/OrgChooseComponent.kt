/*
 * Activity-scoped Dagger component that combines OrgChooseModule with AppComponent's bindings and
 * injects them into OrgChooseActivity.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.OrgChooseModule
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.di.component.AppComponent

import dagger.Component

@ActivityScope
@Component(modules = [OrgChooseModule::class], dependencies = [AppComponent::class])
interface OrgChooseComponent {
    fun inject(activity: OrgChooseActivity)
}
