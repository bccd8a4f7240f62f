/*
 * Shows unit projects as markers on a map and as rows in a side-drawer list, and opens
 * UnityActivity with different command extras depending on the button or marker used. initData
 * reads the organId and gis extras, sets up the map, starts a background thread that draws a KML
 * line file, and asks the presenter for units. The presenter answers through updateUnitProj, which
 * feeds one filtered list to both the adapter and addMarker, so a row position matches a marker
 * index. Marker clicks swap the highlighted icon and record selectMarker, which the delayed launch
 * and btnBim both read. switchBim slides the BIM panel and locate button up or back, and map
 * clicks and the back key close it again.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.maps.AMap
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerHomeComponent
import com.zenvevel.bim.di.module.HomeModule
import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.bim.mvp.layer.BimLayer
import com.zenvevel.bim.mvp.presenter.HomePresenter
import com.zenvevel.bim.mvp.ui.adapter.AdapterUnit
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.KmlUtils2
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.MapMarkerView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.bim_activity_home.*
import me.jessyan.autosize.utils.AutoSizeUtils

class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, AMap.OnMarkerClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger graph with HomeModule holding this activity as the view, then injects
        // it, which supplies the presenter used later as mPresenter.
        DaggerHomeComponent.builder().appComponent(appComponent).homeModule(HomeModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.bim_activity_home
    }

    private lateinit var aMap: AMap
    private lateinit var adapterUnit: AdapterUnit
    /**
     * Assigned only in addMarker, so it stays uninitialized until the presenter delivers units;
     * onItemClick catches the exception this causes.
     */
    private lateinit var markers: MutableList<Marker>
    /**
     * The currently highlighted unit marker, null until the first unit marker is clicked; btnBim
     * and the delayed marker launch read it.
     */
    private var selectMarker: Marker? = null

    /**
     * Falls back to 0 when the caller passes no organId extra; it is forwarded unchanged to
     * UnityActivity.
     */
    private var organId = 0
    private var strGis = ""

    override fun useFragment(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.bim_home_title)
        organId = intent.getIntExtra("organId", 0)
        // The caller must pass the gis extra, because the !! throws when it is absent; the value
        // is only forwarded to UnityActivity.
        strGis = intent.getStringExtra("gis")!!
        // An empty gis string hides the locate button, so the btnLocate branch can only run when
        // gis has content.
        if (strGis.isEmpty()) {
            btnLocate.setVisibility(View.GONE)
        } else {
            btnLocate.setVisibility(View.VISIBLE)
        }
        //获取地图控件引用
        mapView.onCreate(savedInstanceState)
        //初始化地图控制器对象
        aMap = mapView.map
        //为地图添加点击事件
        aMap.setOnMapClickListener { if (bimIsShowing) switchBim() }
        aMap.setOnMarkerClickListener(this)

        val uiSettings: UiSettings = aMap.uiSettings
        uiSettings.isGestureScaleByMapCenter = true//以地图中心为原点缩放
        uiSettings.isMyLocationButtonEnabled = false//是否显示我的位置控件
        uiSettings.isScaleControlsEnabled = false//是否显示比例尺控件
        uiSettings.isTiltGesturesEnabled = false//是否启用倾斜手势
        uiSettings.isZoomControlsEnabled = false//是否显示放大缩小控件
        uiSettings.logoBottomMargin = -200//隐藏高德地图logo
        adapterUnit = AdapterUnit()
        adapterUnit.setOnItemClickListener(this)
        listViewPrj.setLayoutManager(LinearLayoutManager(baseContext))
        listViewPrj.setAdapter(adapterUnit)
        listViewPrj.setHasFixedSize(true)
        // Sets a fixed starting camera position, used until units arrive; marker creation does not
        // move the camera here.
        AMapUtil.toLanLng(aMap, LatLng(30.292327, 120.341933), 13)
        // The KML thread starts before the unit request, so lines and markers can appear in either
        // order.
        initKml()
        mPresenter?.getUnitProject(organId)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        // Dropping listeners and ending the animator stops further update callbacks from touching
        // views of a destroyed activity.
        animator?.removeAllUpdateListeners()
        animator?.end()
        if (myThread?.isAlive == true) {
            // stopThread only clears a flag that run checks once at its start, so it has an effect
            // only if the thread has not reached that check yet.
            myRunnable?.stopThread()
        }
        myThread = null
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Back presses close the drawer first, then the BIM panel, and only then leave the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END)
            return
        }
        if (bimIsShowing) {
            switchBim()
            return
        }
        super.onBackPressed()
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        // Returning false for a null marker leaves the click to the map's default handling.
        marker ?: return false
        // Only markers carrying a QueryUnitProjE are handled; any other marker is still consumed
        // by the final return true.
        when (marker.`object`) {
            is QueryUnitProjE -> {
                // A second click on the already selected marker is consumed without starting
                // another launch.
                if (marker == selectMarker)
                    return true
                marker.setToTop()
                // The previous selection is redrawn with the false flag before the new one gets
                // the true flag, so at most one marker is highlighted at a time.
                selectMarker?.let {
                    val unit = it.`object` as QueryUnitProjE
                    it.setIcon(BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, 5, unit.unit_name, false)))
                }
                selectMarker = marker
                marker.let {
                    val unit = it.`object` as QueryUnitProjE
                    it.setIcon(BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, 5, unit.unit_name, true)))
                }
                // The launch runs 100 ms later on this thread's looper; by then selectMarker
                // already points at this marker.
                Handler().postDelayed({
                    val networkType = DeviceUtils.getNetworkType(baseContext)
                    // A network type of 0 is treated as no connection, and a toast replaces the
                    // launch.
                    if (networkType == 0) {
                        ToastUtil.show(baseContext, R.string.no_network)
                        return@postDelayed
                    }
                    PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.BIM_GIS,
                            PermissionOperateUtil.Action.QUERY) { isHasPermission ->
                        if (isHasPermission) {
                            val intent = Intent(this, UnityActivity::class.java)
                            intent.putExtra("command", "1000")
                            // The id comes from selectMarker rather than the clicked marker, so a
                            // selection change within the 100 ms would send the newer unit.
                            intent.putExtra("id", (selectMarker?.`object` as QueryUnitProjE).unit_id.toString())
                            intent.putExtra("organId", organId)
                            intent.putExtra("gis", strGis)
                            // Off Wi-Fi the user must confirm a loading notice before command 1000
                            // starts; on Wi-Fi it launches directly.
                            if (networkType != DeviceUtils.NETTYPE_WIFI) {
                                val msg = getString(R.string.bim_load_tip)
                                DialogUtil.showDialog(this, msg, object : DialogUtil.ConfirmListener {
                                    override fun onConfirm() {
                                        launchActivity(intent)
                                    }
                                })
                            } else {
                                launchActivity(intent)
                            }
                        }
                    }
                }, 100)
            }
        }
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The drawer closes first, then the row reuses the marker click path, relying on the list
        // and markers sharing the same order.
        drawer.closeDrawer(GravityCompat.END)
        try {
            // The catch covers both a markers list that is not yet assigned and a position past
            // its end.
            markers.get(position)?.let {
                onMarkerClick(it)
            }
        } catch (e: Exception) {
            AppLog.e("获取marker失败")
        }
    }

    private lateinit var layer: BimLayer
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnSummary -> {
                // Each summary click builds a new BimLayer and overwrites the field.
                layer = BimLayer(this)
                layer.showBimLayer()
            }
            R.id.btnMenu -> {
                if (!drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.openDrawer(GravityCompat.END)
                }
            }
            R.id.btnMap -> {
                // Toggles between satellite and normal map types; any other type switches to
                // satellite.
                if (aMap.mapType == AMap.MAP_TYPE_SATELLITE)
                    aMap.mapType = AMap.MAP_TYPE_NORMAL
                else
                    aMap.mapType = AMap.MAP_TYPE_SATELLITE
            }
            R.id.btnTraffic -> {
                // Traffic display forces the normal map first, then flips the traffic overlay on
                // or off.
                if (aMap.mapType != AMap.MAP_TYPE_NORMAL)
                    aMap.mapType = AMap.MAP_TYPE_NORMAL
                aMap.isTrafficEnabled = !aMap.isTrafficEnabled
            }
            R.id.btnCar -> {
            }
            R.id.btnBt -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.BIM_GIS,
                        PermissionOperateUtil.Action.QUERY) { isHasPermission ->
                    if (isHasPermission) {
                        val intent = Intent(this, UnityActivity::class.java)
                        // Command 6000 carries only the gis string, with no unit or organ id.
                        intent.putExtra("command", "6000")
                        intent.putExtra("gis", strGis)
                        launchActivity(intent)
                    }
                }
            }
            R.id.btnPdf -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.ProjectInfoProjectDoc,
                        PermissionOperateUtil.Action.QUERY) { isHasPermission ->
                    if (isHasPermission) {
                        // Opens the PDF screen by route path, gated by the project document
                        // permission rather than BIM_GIS.
                        NavigateUtil.navigation(this, "/pdf/HomeActivity")
                    }
                }
            }
            R.id.btnLocate -> {
                // Uses the same network and Wi-Fi gating as a marker launch, but sends command
                // 1000 with organId and no unit id.
                val networkType = DeviceUtils.getNetworkType(baseContext)
                if (networkType == 0) {
                    ToastUtil.show(baseContext, R.string.no_network)
                    return
                }
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.BIM_GIS,
                        PermissionOperateUtil.Action.QUERY) { isHasPermission ->
                    if (isHasPermission) {
                        val intent = Intent(this, UnityActivity::class.java)
                        intent.putExtra("command", "1000")
                        intent.putExtra("organId", organId)
                        intent.putExtra("gis", strGis)
                        if (networkType == DeviceUtils.NETTYPE_WIFI) {
                            launchActivity(intent)
                        } else {
                            val msg = getString(R.string.bim_load_tip)
                            DialogUtil.showDialog(this, msg, object : DialogUtil.ConfirmListener {
                                override fun onConfirm() {
                                    launchActivity(intent)
                                }
                            })
                        }
                    }
                }
            }
            R.id.btnBim -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.BIM_GIS,
                        PermissionOperateUtil.Action.QUERY) { isHasPermission ->
                    if (isHasPermission) {
                        // The safe cast yields null when nothing is selected, which shows a toast
                        // instead of launching command 2000.
                        val bridgeUnit = selectMarker?.`object` as? QueryUnitProjE
                        if (bridgeUnit == null) {
                            ToastUtil.show(baseContext, R.string.please_select_one)
                            // Leaves only the permission callback, not btnClick.
                            return@queryPermission
                        }
                        val intent = Intent(this, UnityActivity::class.java)
                        intent.putExtra("command", "2000")
                        intent.putExtra("id", bridgeUnit.unit_id.toString())
                        intent.putExtra("gis", strGis)
                        launchActivity(intent)
                    }
                }
            }
        }
    }

    private var bimIsShowing = false
    private var animator: ValueAnimator? = null

    private fun switchBim() {
        // The panel travels farther when btnBim is visible; for example an offset of 500 px plus a
        // 20 px margin animates from 0 to -520 px.
        val offset = AutoSizeUtils.mm2px(baseContext, if (btnBim.visibility == View.VISIBLE) 484f else 204f)
        // Cancelling any running animation keeps two animators from driving the same views.
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, -(offset + resources.getDimensionPixelSize(R.dimen.margin_left_right)))
        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            layoutBim.setTranslationY(value.toFloat())
            btnLocate.setTranslationY(value.toFloat())
        }
        animator!!.duration = 500
        // reverse plays from the end value back to 0, returning the panel, while start moves it
        // up; the flag flips at once, not when the animation ends.
        if (bimIsShowing) {
            animator?.reverse()
        } else {
            animator?.start()
        }
        bimIsShowing = !bimIsShowing
    }

    private var myRunnable: KmlThread? = null
    private var myThread: Thread? = null

    private fun initKml() {
        myRunnable = KmlThread(aMap, baseContext)
        myThread = Thread(myRunnable)
        myThread?.start()
    }

    // 在后台线程把 KML 线路绘制到地图上
    private class KmlThread(map: AMap, context: Context) : Runnable {
        /**
         * Weak references keep the thread from holding the map and context alive; the !! in run
         * throws if either has already been collected.
         */
        private val aMap: WeakReference<AMap> = WeakReference(map)
        private val context: WeakReference<Context> = WeakReference(context)
        /**
         * true means the KML load may run; run reads it only once, before loading.
         */
        private var stopFlag = true
        override fun run() {
            if (stopFlag) {
                val map = aMap.get()!!
                val context = context.get()!!
                val kmlUtils2 = KmlUtils2(map, context)
                // Draws the lines from the hzxs.kml file onto the map through KmlUtils2 on this
                // background thread.
                kmlUtils2.addLine("hzxs.kml")
            }
        }

        fun stopThread() {
            stopFlag = false
        }

    }

    private fun addMarker(data: List<QueryUnitProjE>) {
        // Each call starts a fresh list, so marker indices always match the list passed in this
        // time.
        markers = ArrayList()
        for (item in data) {
            // A unit whose marker cannot be built is skipped silently, and its marker is not added
            // to the list.
            try {
                val lat: Double = item.unit_proj_latitude.toDouble()
                val lng: Double = item.unit_proj_longitude.toDouble()
                val latLng = LatLng(lat, lng)
                val bitmap = BitmapDescriptorFactory.fromView(MapMarkerView(baseContext, 5, item.unit_name, false))
                val marker = AMapUtil.addMarker(aMap, latLng, bitmap)
                // Storing the unit on the marker lets onMarkerClick and btnBim recover it later.
                marker.`object` = item
                markers.add(marker)
            } catch (e: Exception) {
            }
        }
    }

    override fun updateUnitProj(data: List<QueryUnitProjE>) {
        val list = mutableListOf<QueryUnitProjE>()
        data.forEach {
            // Units with blank or unreadable coordinates are left out of both the list and the map.
            if (it.unit_proj_latitude.toDoubleOrNull() == null || it.unit_proj_longitude.toDoubleOrNull() == null) {
                return@forEach
            }
            list.add(it)
        }
        // The adapter and the markers get the same filtered list in the same order, which
        // onItemClick relies on to map a row to its marker.
        adapterUnit.setNewData(list)
        addMarker(list)
    }

}
