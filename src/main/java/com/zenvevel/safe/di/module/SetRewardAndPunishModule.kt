/*
 * Hands the view given at construction to Dagger as SetRewardAndPunishContract.View, once per
 * activity scope; this module provides no Model.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.SetRewardAndPunishContract
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class SetRewardAndPunishModule(private val view: SetRewardAndPunishContract.View) {
    @ActivityScope
    @Provides
    fun provideSetRewardAndPunishView(): SetRewardAndPunishContract.View = this.view
}
