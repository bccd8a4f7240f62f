/*
 * Activity-scoped Dagger component that builds SetRewardAndPunishActivity's dependencies from
 * SetRewardAndPunishModule and what AppComponent exports, then injects them through inject.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.SetRewardAndPunishModule
import com.zenvevel.safe.mvp.ui.activity.SetRewardAndPunishActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [SetRewardAndPunishModule::class], dependencies = [AppComponent::class])
interface SetRewardAndPunishComponent {
    fun inject(activity: SetRewardAndPunishActivity)
}
