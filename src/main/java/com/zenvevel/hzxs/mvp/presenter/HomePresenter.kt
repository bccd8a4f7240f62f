/*
 * Loads version records, project lists and a project summary from the model, and hands the results
 * to view callbacks. Every request is passed through RxUtils.load with the view and this
 * presenter. It is then subscribed with an ErrorHandleSubscriber, which sends failures to the
 * injected handler. queryProjectList chooses one of two callbacks from its page argument.
 * queryProjectInfoSummary sends its buildState back to the view with the result.
 */
package com.zenvevel.hzxs.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.hzxs.entity.ProjectBody
import com.zenvevel.hzxs.entity.ProjectInfoSummaryBody
import com.zenvevel.hzxs.entity.ProjectInfoSummaryEntity
import com.zenvevel.hzxs.mvp.contract.HomeContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DeviceUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class HomePresenter
@Inject
constructor(model: HomeContract.Model, rootView: HomeContract.View) : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
	@Inject
	lateinit var mErrorHandler: RxErrorHandler
	@Inject
	lateinit var mApplication: Application
	@Inject
	lateinit var mAppManager: AppManager

	// NetListExtFunc unwraps the response into a list of VersionE. At most one record from that
	// list is passed to updateVersionInfo.
	fun queryVersion() {
		mModel.queryVersion("https://pm.backend.example/BackstageManagement?op=QueryFrontVersion", RVersion(46))
			.compose(RxUtils.load(mRootView, this))
			.map(NetListExtFunc())
			.subscribe(object : ErrorHandleSubscriber<List<VersionE>>(mErrorHandler) {
				override fun onNext(t: List<VersionE>) {
					// With no records, the view is not told anything.
					if (t.isEmpty()) return

					// The current time in this pattern is the bound that each record's update_time
					// is checked against below.
					val today = TimeUtil.getToday("yyyy-MM-dd HH:mm:ss")
					// A record is skipped if the installed version name compares 0 or higher
					// against its front_version, or if its update_time is not earlier than now.
					// The first record that passes both checks goes to the view, and the loop
					// stops, so list order decides the winner.
					for (versionE in t) {
						if (StringUtil.compareVersion(DeviceUtils.getVersionName(mApplication), versionE.front_version) >= 0
							|| versionE.update_time >= today
						) continue
						mRootView.updateVersionInfo(versionE)
						break
					}
				}
			})
	}

	// With page -2, the result goes to setQueryBuildCountSuc together with buildState. The default
	// 0, or any other value, sends it to setQueryProjectListSuc.
	fun queryProjectList(organNode: Int, projectId: Int, buildState: Int, searchKey: String, page: Int = 0) {
		mModel.queryProjectList(ProjectBody(organNode, projectId, buildState, searchKey, page))
			.compose(RxUtils.load(mRootView, this))
			.subscribe(object : ErrorHandleSubscriber<NetListExt<ProjectEntity>>(mErrorHandler) {
				override fun onNext(t: NetListExt<ProjectEntity>) {
					if (page == -2) mRootView.setQueryBuildCountSuc(buildState, t)
					else mRootView.setQueryProjectListSuc(t)
				}
			})
	}

	/**
	 * 汇总
	 */
	fun queryProjectInfoSummary(organNode:Int = 0,projectId :Int = 0,buildState:Int = 2, searchKey: String = "") {
		mModel.queryProjectInfoSummary(ProjectInfoSummaryBody(organNode,projectId,buildState, searchKey))
			.compose(RxUtils.load(mRootView, this))
			.subscribe(object : ErrorHandleSubscriber<NetListExt<ProjectInfoSummaryEntity>>(mErrorHandler) {
				override fun onNext(t: NetListExt<ProjectInfoSummaryEntity>) {
					// The buildState used to build the request body is passed along, because the
					// result object is delivered without it.
					mRootView.setQueryProjectInfoSummarySuc(t,buildState)
				}
			})
	}
}
