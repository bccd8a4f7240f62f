/*
 * Presenter with no method of its own for the live camera screen; it only ties the Model and view
 * into BasePresenter.
 */
package com.zenvevel.safe.mvp.presenter

import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject

@ActivityScope
class MonitorPlayPresenter @Inject constructor(model: MonitorPlayContract.Model, rootView: MonitorPlayContract.View) :
    BasePresenter<MonitorPlayContract.Model, MonitorPlayContract.View>(model, rootView)
