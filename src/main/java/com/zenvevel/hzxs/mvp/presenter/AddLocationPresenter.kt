/*
 * Sets up the presenter for AddLocationContract by passing its model and view to BasePresenter. It
 * starts no requests itself; its only state is the three objects filled in by field injection.
 */
package com.zenvevel.hzxs.mvp.presenter

import android.app.Application
import com.zenvevel.hzxs.mvp.contract.AddLocationContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class AddLocationPresenter
@Inject
constructor(model: AddLocationContract.Model, rootView: AddLocationContract.View)
    : BasePresenter<AddLocationContract.Model, AddLocationContract.View>(model, rootView) {

	// Dagger fills these lateinit fields after the constructor returns, so reading any of them
	// during construction throws UninitializedPropertyAccessException.
	@Inject
	lateinit var mErrorHandler: RxErrorHandler
	@Inject
	lateinit var mApplication: Application
	@Inject
	lateinit var mAppManager: AppManager
}
