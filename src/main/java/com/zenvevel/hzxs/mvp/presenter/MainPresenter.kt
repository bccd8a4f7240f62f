/*
 * Presenter that sends each home-screen query through the injected model, passes the stream
 * through RxUtils.load bound to the view and this presenter, and hands the result to a matching
 * view update method. Most queries unwrap the response with NetListExtFunc or NetAnyFunc before
 * subscribing. Errors on every stream go to the shared RxErrorHandler. The token query also saves
 * credentials to shared preferences and starts the EZOpenSDK. getModules builds a fixed module
 * list with no network call.
 */
package com.zenvevel.hzxs.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RQueryUnitProj
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.hzxs.R
import com.zenvevel.hzxs.entity.MonitorTokenE
import com.zenvevel.hzxs.entity.ProgressE
import com.zenvevel.hzxs.entity.ProjectBody
import com.zenvevel.hzxs.entity.StaffDutyRationE
import com.zenvevel.hzxs.mvp.contract.MainContract
import com.zenvevel.hzxs.request.RPerson
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.hzxs.request.RStaffDutyRation
import com.zenvevel.hzxs.request.RToken
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import com.videogo.openapi.EZOpenSDK
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * One instance per activity scope, built by injection with the model and view that every query
 * method uses.
 */
@ActivityScope
class MainPresenter @Inject constructor(model: MainContract.Model, rootView: MainContract.View) :
    BasePresenter<MainContract.Model, MainContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    /**
     * Used to read the installed version name, to write shared preferences and to start the SDK.
     * Touching it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mApplication: Application


    /**
     * Has no unwrapping map: the view gets only total_count from the list envelope, and the items
     * are ignored.
     */
    fun queryPersonCount(organIdUnion: Int) {
        mModel.queryAccount(
            RPerson(
                organIdUnion = organIdUnion
            )
        )
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                override fun onNext(t: NetListExt<Any>) {
                    mRootView.updatePersonCount(t.total_count)
                }
            })
    }

    /**
     * Sends dutyTime as given, so its format must be what the server expects, and passes the
     * unwrapped list to the view as received.
     */
    fun queryStaffDutyRation(dutyTime: String, organNode: Int) {
        mModel.queryStaffDutyRation(
            RStaffDutyRation(
                duty_time = dutyTime,
                organ_node = organNode
            )
        )
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<StaffDutyRationE>>(mErrorHandler) {
                override fun onNext(t: List<StaffDutyRationE>) {
                    mRootView.updateStaffDutyRation(t)
                }
            })
    }

    fun getUnitProject(organIdUnion: Int) {
        mModel.queryUnitProj(
            RQueryUnitProj(
                organ_id_union = organIdUnion
            )
        ).compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<QueryUnitProjE>>(mErrorHandler) {
                override fun onNext(t: List<QueryUnitProjE>) {
                    mRootView.updateUnitProj(t)
                }
            })
    }

    /**
     * Sends a request with no arguments and keeps only the details list of the unwrapped summary.
     */
    fun getProjectProgress() {
        mModel.queryProgressRateSummary(
            RQueryProgress(

            )
        )
            .compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc())
            .map {
                it.details
            }
            .subscribe(object : ErrorHandleSubscriber<List<ProgressE>>(mErrorHandler) {
                override fun onNext(t: List<ProgressE>) {
                    if (t.isEmpty()) return
                    // Only the element at index 2 reaches the view, so a list of size 1 or 2
                    // causes no update; for example, 3 entries deliver the third.
                    if (t.size > 2){
                        mRootView.updateProjectProgress(t[2])
                    }
                }
            })
    }

    /**
     * buildState is sent to the server as project_status.
     */
    fun getProjectInfo(organNode: Int, projectId: Int, buildState: Int) {
        mModel.queryProjectInfoProject(
            ProjectBody(organ_node = organNode, project_id = projectId, project_status = buildState)
        )
            .compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc())
            .subscribe(object : ErrorHandleSubscriber<ProjectEntity>(mErrorHandler) {
                override fun onNext(t: ProjectEntity) {
                    mRootView.updateProjectInfo(t)
                }
            })
    }

    fun queryVersion() {
        // Posts to a fixed endpoint, not the model's default base address.
        mModel.queryVersion(
            url = "https://pm.backend.example/BackstageManagement?op=QueryFrontVersion",
            RVersion(46)
        )
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<VersionE>>(mErrorHandler) {
                override fun onNext(t: List<VersionE>) {
                    if (t.isEmpty()) return
                    // update_time is compared with this string using compareTo, which matches time
                    // order only when update_time uses the same zero-padded format.
                    val today = TimeUtil.getToday("yyyy-MM-dd HH:mm:ss")
                    t.forEach {
                        val versionName = DeviceUtils.getVersionName(mApplication)
                        // Picks the first entry, in server order, whose front_version is newer
                        // than the installed version (compareVersion below zero) and whose
                        // update_time has already passed. For example, installed 1.2.0 with an
                        // entry 1.3.0 released yesterday triggers the prompt.
                        if (
                            StringUtil.compareVersion(versionName, it.front_version) < 0
                            && it.update_time.compareTo(today) < 0
                        ) {
                            mRootView.updateVersionInfo(it)
                            // Returns from onNext, so at most one update prompt is shown per
                            // query.
                            return
                        }
                    }
                }
            })
    }

    /**
     * The false argument to RxUtils.load differs from every other query here.
     */
    fun queryToken() {
        mModel.queryYsyToken(
            RToken()
        )
            .compose(RxUtils.load(mRootView, this, false))
            .map(NetAnyFunc())
            .subscribe(object : ErrorHandleSubscriber<MonitorTokenE>(mErrorHandler) {
                override fun onNext(t: MonitorTokenE) {
                    // The app key and token are stored before the SDK starts, so code that reads
                    // these preference keys sees the values from the latest successful query.
                    DataHelper.setStringSF(mApplication, "ysyappkey", t.token_app_key)
                    DataHelper.setStringSF(mApplication, "ysytoken", t.token)

                    initEz(mApplication, t.token_app_key)


                }
            })
    }

    /**
     * 初始化萤石
     */
    private fun initEz(application: Application, ezappkey: String) {
        // Logging is switched on and then off, so the SDK ends up with logging disabled. P2P is
        // enabled before initLib is called.
        EZOpenSDK.showSDKLog(true)
        EZOpenSDK.showSDKLog(false)
        EZOpenSDK.enableP2P(true)
        EZOpenSDK.initLib(application, ezappkey)
    }

    /**
     * Builds a new list on each call. Each entry holds a label resource, an icon resource, a route
     * path and the permission module it belongs to, in insertion order.
     */
    fun getModules(): List<Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>> {

        val list = ArrayList<Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>>()
        //安全管理
        list.add(Quadruple(R.string.safe, R.mipmap.icon_home_safe, "/safe/HomeActivity", PermissionOperateUtil.ModuleParentEng.NOT_JUDGE))

        list.add(Quadruple(R.string.project_dynamic, R.mipmap.icon_home_dynamic, "/dynamic/HomeActivity", PermissionOperateUtil.ModuleParentEng.ArticleNews))
        list.add(Quadruple(R.string.video_monitor, R.mipmap.icon_home_video, "/safe/VideoMonitorActivity", PermissionOperateUtil.ModuleParentEng.YsyVideo))
        list.add(Quadruple(R.string.environment_management, R.mipmap.icon_home_environment, "/environment/HomeActivity", PermissionOperateUtil.ModuleParentEng.ProtectionEnvironmental))

        return list
    }
}
