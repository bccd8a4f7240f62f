/*
 * Sets up the presenter for LaunchContract by handing its model and view to BasePresenter. It
 * defines no methods and only holds the injected error handler, application and app manager.
 */
package com.zenvevel.hzxs.mvp.presenter

import android.app.Application
import com.zenvevel.hzxs.mvp.contract.LaunchContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class LaunchPresenter
@Inject
constructor(model: LaunchContract.Model, rootView: LaunchContract.View)
    : BasePresenter<LaunchContract.Model, LaunchContract.View>(model, rootView) {

	// Dagger assigns these lateinit fields after construction, so any code that reads them has to
	// run after injection.
	@Inject
	lateinit var mErrorHandler: RxErrorHandler
	@Inject
	lateinit var mApplication: Application
	@Inject
	lateinit var mAppManager: AppManager
}
