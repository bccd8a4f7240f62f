/*
 * This activity is a project's home screen: a map with the project's KML line and unit-project
 * markers, a grid of module shortcuts, and headcount, attendance and schedule-progress figures.
 * initData reads the extras that newsIntent puts, sets up the map and grid, starts the KML thread
 * and asks the presenter for project info and a token, plus version info for a project manager.
 * onResume re-requests the unread badge, person count and today's duty ratio. The presenter
 * answers through the update callbacks, and each shortcut checks a module permission before it
 * navigates.
 */
package com.zenvevel.hzxs.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.KmlUtils2
import com.zenvevel.common.util.MsgUtil
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.strToDate
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.MapMarkerView
import com.zenvevel.hzxs.R
import com.zenvevel.hzxs.di.component.DaggerMainComponent
import com.zenvevel.hzxs.di.module.MainModule
import com.zenvevel.hzxs.entity.ProgressE
import com.zenvevel.hzxs.entity.StaffDutyRationE
import com.zenvevel.hzxs.mvp.contract.MainContract
import com.zenvevel.hzxs.mvp.presenter.MainPresenter
import com.zenvevel.hzxs.mvp.ui.adapter.AdapterMain
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_main.*

import org.json.JSONObject
import org.simple.eventbus.Subscriber

class MainActivity : IBaseActivity<MainPresenter>(), MainContract.View, BaseQuickAdapter.OnItemClickListener {

    override fun useEventBus(): Boolean {
        return true
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Injects mPresenter with a MainModule bound to this view; initData dereferences
        // mPresenter with !!, so injection must be done by then.
        DaggerMainComponent
            .builder()
            .appComponent(appComponent)
            .mainModule(MainModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_main

    override fun initData(savedInstanceState: Bundle?) {
        // The MapView must get onCreate with the saved bundle before mapView.map is read below;
        // the other lifecycle overrides forward the remaining calls.
        mapView.onCreate(savedInstanceState)
        // The !! throws if the extra is absent; newsIntent always sets both extras.
        typeManager = intent.getStringExtra("typeManager")!!
        this.projectPro = intent.getSerializableExtra("projectPro") as ProjectEntity
        DataHelper.saveDeviceData(this, "ProjectEach", this.projectPro)
        title = projectPro.project
        // A group manager gets a back arrow and unit projects load at once from the passed
        // project; a project manager gets no arrow, a title shifted by the side margin, and unit
        // projects only after updateProjectInfo replies.
        if (typeManager == "ManagerGroup") {
            toolbar_back.visibility = View.VISIBLE
            mPresenter?.getUnitProject(projectPro.organ_id_union)
        } else {
            toolbar_back.visibility = View.GONE
            val params: LinearLayout.LayoutParams = toolbar_title.layoutParams as LinearLayout.LayoutParams
            params.marginStart = resources.getDimensionPixelSize(R.dimen.margin_left_right)
            toolbar_title.layoutParams = params
        }

        aMap = mapView.map
        val uiSettings = aMap.uiSettings
        uiSettings.isGestureScaleByMapCenter = true
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isScaleControlsEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isZoomControlsEnabled = false
        uiSettings.setLogoBottomMargin(-200)


        // Four columns; every item is a Quadruple whose third is a route and whose fourth is a
        // permission module, as onItemClick reads them.
        listView.layoutManager = GridLayoutManager(baseContext, 4)
        val adapter = AdapterMain(mPresenter!!.getModules())
        adapter.onItemClickListener = this
        listView.adapter = adapter


        // Places the camera at a fixed point, zoom 13, before any markers arrive.
        AMapUtil.toLanLng(aMap, LatLng(30.292327, 120.341933), 13)
        showHead()
        initKml()
        // organId is still 0 here; it is set only when the reply reaches updateProjectInfo.
        mPresenter?.getProjectInfo(this.organId, projectPro.project_id, 0)
        // This repeats the hidden back arrow for project managers and is the only place the
        // version check is requested.
        if (typeManager == "ManagerProject") {
            toolbar_back.visibility = View.GONE
            mPresenter?.queryVersion()
        }
        mPresenter?.queryToken()
        delMsg()
    }

    private var myRunnable: KmlThread? = null
    private var myThread: Thread? = null

    private fun initKml() {
        // Weak references keep the background thread from holding the map and context strongly;
        // run unwraps them with !!.
        myRunnable = KmlThread(aMap, baseContext)
        myThread = Thread(myRunnable)
        myThread!!.start()
    }

    // Loads the project KML line onto the map off the UI thread
    private class KmlThread(aMap: AMap, context: Context) : Runnable {

        private val aMap = WeakReference(aMap)
        private val context = WeakReference(context)
        /**
         * Starts true, and stopThread only has an effect if it is called before run tests the
         * flag.
         */
        private var stopFlag = true

        override fun run() {
            if (stopFlag) {
                val kmlUtils2 = KmlUtils2(aMap.get()!!, context.get()!!)
                kmlUtils2.addLine("hzxs.kml")
            }
        }

        fun stopThread() {
            stopFlag = false
        }
    }

    private lateinit var aMap: AMap
    /**
     * Time of the last back press that showed the exit tip, in milliseconds.
     */
    private var backTime: Long = 0
    private lateinit var projectPro: ProjectEntity
    private var typeManager = "ManagerGroup"
    private var organId = 0
    /**
     * Set from project_gis in updateProjectInfo and passed to the BIM screen as "gis".
     */
    private var strGis = ""

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Shows redPoint only while there are unread messages.
        CommonRequestUtils.getNewMsg(this, this) { isHaveUnRead: Boolean, _ ->
            redPoint.visibility = if (isHaveUnRead) View.VISIBLE else View.GONE
        }
        mPresenter?.queryPersonCount(this.projectPro.organ_id_union)
        mPresenter?.queryStaffDutyRation(TimeUtil.getToday("yyyy-MM-dd"), this.projectPro.organ_id_union)
        mapView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    /**
     * Dispatches on the clicked view's id; every branch except imageHead first asks for query
     * permission on its module and navigates only if granted.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnBim -> {
                // Until updateProjectInfo has run, organId is 0 and strGis is empty in these
                // extras.
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.BIM_GIS,
                    PermissionOperateUtil.Action.QUERY
                ) { if (it) (NavigateUtil.newIntent("/bim/HomeActivity").putExtra("organId", organId).putExtra("gis", strGis)?.navigation(this)) }

            }
            R.id.personLayout -> {
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.Account,
                    PermissionOperateUtil.Action.QUERY
                ) {
                    if (it) (NavigateUtil.newIntent("/personnel/HomeActivity").putExtra("organ_id_union", projectPro.organ_id_union)?.navigation(this))
                }
            }
            R.id.attendanceLayout -> {
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.WorkerAttend,
                    PermissionOperateUtil.Action.QUERY
                ) {
                    if (it) (NavigateUtil.newIntent("/attend/MainAttendActivity").putExtra("organNode", projectPro.organ_id_union)?.navigation(this))
                }
            }
            R.id.deviceLayout -> {
                PermissionOperateUtil.queryPermission(
                    baseContext, PermissionOperateUtil.ModuleParentEng.EquipmentDevice,
                    PermissionOperateUtil.Action.QUERY
                ) {
                    if (it) NavigateUtil.navigation(this, "/device/HomeActivity")
                }
            }
            R.id.imageHead -> launchActivity(SettingActivity::class.java)
            else -> {
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Casts the clicked item to the Quadruple shape that getModules supplies.
        val quadruple = adapter.data[position] as Quadruple<*, *, *, *>
        PermissionOperateUtil.queryPermission(
            baseContext, quadruple.fourth as PermissionOperateUtil.ModuleParentEng,
            PermissionOperateUtil.Action.QUERY
        ) {
            if (it) NavigateUtil.navigation(this, quadruple.third as String)
        }
    }

    // A project manager has to press back twice within two seconds to leave
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // A typeManager other than the two handled values makes back presses do nothing.
        when (typeManager) {
            "ManagerGroup" -> super.onBackPressed()
            "ManagerProject" -> {
                // Example: with backTime 0, a press at 1000 ms shows the tip; a press 1500 ms
                // later exits, while one 2500 ms later shows the tip again and resets backTime.
                if (System.currentTimeMillis() - backTime > 2000) {
                    ToastUtil.show(baseContext, R.string.exit_tip)
                    backTime = System.currentTimeMillis()
                } else super.onBackPressed()
            }
        }
    }

    override fun updatePersonCount(count: Int) {
        tvPersonCount.text = count.toString()
    }

    override fun updateUnitProj(data: List<QueryUnitProjE>) {
        data.forEach {
            if (it.unit_proj_latitude.isNotBlank() && it.unit_proj_longitude.isNotBlank()) {
                try {
                    AMapUtil.addMarker(
                        this.aMap,
                        LatLng(it.unit_proj_latitude.toDouble(), it.unit_proj_longitude.toDouble()),
                        BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, 5, it.unit_name, false))
                    ).`object` = it
                } catch (e: Exception) {
                }
            }
        }

    }

    override fun updateProjectProgress(progressE: ProgressE) {

    }

    @SuppressLint("SetTextI18n")
    override fun updateProjectInfo(info: ProjectEntity) {
        try {
            // For a project manager this is the first point where the unit projects are requested,
            // using the returned organ_id_union.
            if (typeManager == "ManagerProject") mPresenter?.getUnitProject(info.organ_id_union)
            this.organId = info.organ_id_union
            this.strGis = info.project_gis
            var timeStart = info.project_start.replace("-", "/")
            var timeEnd = info.project_end.replace("-", "/")

            // Keeps only the first seven characters, so a yyyy-MM-dd value becomes yyyy/MM, the
            // format the month differences below parse.
            if (timeStart.length > 7) timeStart = timeStart.substring(0, 7)
            if (timeEnd.length > 7) timeEnd = timeEnd.substring(0, 7)
            tvTimeLimitProject.text = timeStart + "-" + timeEnd

            // Total months of the project and the months still left, never below zero
            val sum: Int = TimeUtil.getTimeDiff(timeEnd, timeStart, "yyyy/MM", "yyyy/MM")
            // Months from now until the end month; it is negative once the end has passed and is
            // then clamped to zero.
            val diff: Int = TimeUtil.getTimeDiff(timeEnd.strToDate("yyyy/MM")!!, Calendar.getInstance().time)
            val residue: Int = if (diff < 0) 0 else diff
            var progress: Float
            // Example: sum 24 and residue 6 give 18/24 = 0.750, shown as 75.0; when residue is not
            // below sum, including sum 0, progress is 0 and no division by zero happens.
            if (residue < sum) {
                val a: BigDecimal = BigDecimal(sum - residue)
                progress = a.divide(BigDecimal(sum), 3, RoundingMode.HALF_UP).toFloat() * 100

            } else {
                progress = 0f
            }
            proResidue.updateAnimator(progress, "余${residue}月")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun updateStaffDutyRation(data: List<StaffDutyRationE>) {
        // Only the first entry is used.
        if (data.isEmpty()) return
        val ration = data[0].ration
        // Example: a ration of 0.85 times 100 at scale 0 shows as 85%.
        val a = NumberUtil.decimalMultiply(BigDecimal(ration), BigDecimal("100"), 0).toString()
        tvAttendance.text = "$a%"
    }

    override fun updateVersionInfo(versionInfo: VersionE) {
        // must_update equal to 1 marks both the dialog and the download as forced; the block runs
        // when the user accepts and downloads the APK named after the version.
        DialogUtil.showVersionUpdate(
            this, "发现新版本V${versionInfo.front_version}，更新内容如下：\n" + versionInfo.content,
            versionInfo.must_update == 1
        ) {
            val configuration = UpdateConfiguration().setJumpInstallPage(true)
                .setShowNotification(true).setShowBgdToast(false)
            configuration.isForcedUpgrade = versionInfo.must_update == 1
            DownloadManager.getInstance(this@MainActivity).apply {
                setApkName("浙江项目平台_" + versionInfo.front_version + ".apk")
                setApkUrl(versionInfo.front_package)
                setSmallIcon(R.mipmap.app_logo_round)
                setConfiguration(configuration)
                download()
            }
        }
    }

    private fun delMsg() {
        // The extra must hold valid JSON text, otherwise the JSONObject constructor throws.
        if (intent.hasExtra("pushMsg")) {
            val pushMsg = intent.getStringExtra("pushMsg")!!
            val msg = JSONObject(pushMsg)
            MsgUtil.onMsgClickDeal(baseContext, msg)
        }
    }

    @Subscriber(tag = "update_main_head")
    private fun showHead(any: Any? = null) {
        // Leaves imageHead unchanged when no user is saved or the user has no url.
        val loginE = DataHelper.getDeviceData(baseContext, "user") as LoginE? ?: return
        val url = loginE.url ?: return
        GlideUtil.display(baseContext, url, imageHead, R.mipmap.img_personal_mine)
    }

    companion object {
        /**
         * Puts the two extras that initData requires.
         */
        fun newsIntent(activity: Activity, typeManager: String, projectPro: ProjectEntity): Intent {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("typeManager", typeManager)
            intent.putExtra("projectPro", projectPro)
            return intent
        }
    }

}
