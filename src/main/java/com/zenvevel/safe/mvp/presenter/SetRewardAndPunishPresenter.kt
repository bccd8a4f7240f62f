/*
 * Uses BasePresenter's view-only constructor, since the module provides no Model for this screen,
 * and adds no method.
 */
package com.zenvevel.safe.mvp.presenter

import com.zenvevel.safe.mvp.contract.SetRewardAndPunishContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.mvp.IModel
import javax.inject.Inject

@ActivityScope
class SetRewardAndPunishPresenter @Inject constructor(rootView: SetRewardAndPunishContract.View) :
    BasePresenter<IModel, SetRewardAndPunishContract.View>(rootView)
