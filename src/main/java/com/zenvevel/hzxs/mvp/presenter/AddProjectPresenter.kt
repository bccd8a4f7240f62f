/*
 * Sends project bodies to the model to create or update a project, and reports which of the two
 * succeeded to the view. Each request passes through RxUtils.load with the view and this presenter
 * before being subscribed. Failures go to the injected error handler instead of a view callback.
 */
package com.zenvevel.hzxs.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.hzxs.entity.AddProjectInfoBody
import com.zenvevel.hzxs.entity.EditProjectInfoBody
import com.zenvevel.hzxs.mvp.contract.AddProjectContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class AddProjectPresenter
@Inject
constructor(model: AddProjectContract.Model, rootView: AddProjectContract.View): BasePresenter<AddProjectContract.Model, AddProjectContract.View>(model, rootView){
	// Both subscribers below are built with this handler, so neither request may start before
	// injection has run.
	@Inject
	lateinit var mErrorHandler: RxErrorHandler
	@Inject
	lateinit var mApplication: Application
	@Inject
	lateinit var mAppManager: AppManager

	// Any emitted response counts as success; its contents are ignored. A failed request reaches
	// only mErrorHandler, and setAddProjectInfoSuc is not called.
	fun addProjectInfoProject(addProjectInfoBody: AddProjectInfoBody) {
		mModel.uploadProjectInfoProject(addProjectInfoBody)
			.compose(RxUtils.load(mRootView, this))
			.subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
				override fun onNext(t: NetListExt<Any>) {
					mRootView.setAddProjectInfoSuc()
				}
			})
	}

	// Works like addProjectInfoProject, but uses the model's update call and reports through
	// setEditProjectInfoSuc.
	fun editProjectInfoProject(editProjectInfoBody: EditProjectInfoBody){
		mModel.updateProjectInfoProject(editProjectInfoBody)
			.compose(RxUtils.load(mRootView, this))
			.subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
				override fun onNext(t: NetListExt<Any>) {
					mRootView.setEditProjectInfoSuc()
				}
			})
	}
}
