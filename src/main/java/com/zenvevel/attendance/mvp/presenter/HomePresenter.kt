/*
 * Activity-scoped presenter for the home screen. It only passes its model and view to
 * BasePresenter and adds no requests.
 */
package com.zenvevel.attendance.mvp.presenter

import com.zenvevel.attendance.mvp.contract.HomeContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

@ActivityScope
class HomePresenter @Inject
constructor(model: HomeContract.Model, rootView: HomeContract.View)
    : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView)
