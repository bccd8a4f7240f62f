/*
 * Lets the user pick a place on a map with a fixed center pin, either from points of interest near
 * the map center or from a keyword search, and returns the chosen address and coordinates as an
 * activity result. Once location permission is granted, the first location fix centers the map,
 * pins a marker to the screen middle and refreshes the nearby list. After that, camera moves query
 * that list again. Focusing the search field switches to a second list, and isSearch decides which
 * list, page counters and coordinates each shared callback uses. The camera listener is detached
 * during programmatic moves and reattached on touch, so only user pans start new queries.
 */
package com.zenvevel.hzxs.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.KeyboardUtils
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.MapUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.hzxs.R
import com.zenvevel.hzxs.di.component.DaggerAddLocationComponent
import com.zenvevel.hzxs.di.module.AddLocationModule
import com.zenvevel.hzxs.mvp.contract.AddLocationContract
import com.zenvevel.hzxs.mvp.presenter.AddLocationPresenter
import com.zenvevel.hzxs.mvp.ui.adapter.AddLocationAdapter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.activity_add_location.*
import javax.inject.Inject

class AddLocationActivity : IBaseActivity<AddLocationPresenter>(), AddLocationContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack
        , RefreshRecyclerView.OnItemClickCallBack, AMapLocationListener, PoiSearch.OnPoiSearchListener, PermissionUtil.PermissionCallBack {

    companion object {
        /**
         * Builds the launch intent. Both coordinates are read back in initNormal only after
         * permission is granted, and a missing extra falls back to 0.0.
         */
        fun newsIntent(activity: Activity, myLat: Double, myLng: Double): Intent {
            val intent = Intent(activity, AddLocationActivity::class.java)
            intent.putExtra("myLat", myLat)
            intent.putExtra("myLng", myLng)
            return intent
        }
    }

    lateinit private var aMap: AMap

    @Inject
    lateinit var adapterAddLocation: AddLocationAdapter

    // True while the search field has focus. search(), onRefresh, onLoadMore, onItemClick, the
    // camera listener and onPoiSearched all branch on it to pick the search list or the nearby
    // list.
    private var isSearch = false
    // Set when the search field loses focus, so the next camera-finish in nearby mode restores the
    // saved coordinates instead of querying again. That callback clears it.
    private var isSearchBack = false

    private lateinit var mLocationClient: AMapLocationClient
    private lateinit var mPoiSearch: PoiSearch
    private lateinit var mQuery: PoiSearch.Query

    // Center of the nearby query. It starts from the intent and is then replaced by the location
    // fix, a tapped nearby row or a finished camera move.
    private var myLat = 0.0
    private var myLng = 0.0
    // Copy of myLat/myLng taken before every edit of the search text, used to bring the camera and
    // coordinates back when search is cancelled.
    private var oldLat = 0.0
    private var oldLng = 0.0
    // Coordinates returned on confirm in search mode. A value of 0.0 counts as unset and is filled
    // from myLat/myLng when the first keyword is typed.
    private var searchLat = 0.0
    private var searchLng = 0.0

    private var adapterSearch = AddLocationAdapter()
    private var selectAddress = ""
    private var keyWord = ""

    // Last tapped row in the nearby list, kept so cancelling search can highlight it again. A
    // value of -1 means none.
    private var oldSelectPos = -1
    // Search-mode paging. pageCountSearch holds the total from the last successful result and
    // bounds onLoadMore.
    private var pageSearch = 1
    private var pageCountSearch = 1

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAddLocationComponent
                .builder()
                .appComponent(appComponent)
                .addLocationModule(AddLocationModule(this))
                .build()
                .inject(this)
    }

    // The enter animation is set before super.onCreate so the screen slides in from the bottom.
    // finish applies the matching exit after super.finish.
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_silent)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_silent, R.anim.activity_bottom_exit)
    }

    // mapView.onCreate receives the saved state before the map is used. Everything else waits for
    // the permission callback.
    override fun initData(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        getPermission()
    }

    private fun getPermission() {
        PermissionUtil.requestStorageLocate(this, this)
    }

    // Runs only after the permission request succeeds. initMap comes first because the search
    // listeners use aMap.
    override fun onGranted() {
        initMap()
        initNormal()
        initSearchListener()
    }

    // On refusal, a dialog offers the settings page. It is opened with the PERMISSIONLOCATE
    // request code so that onActivityResult asks again when the user returns.
    override fun onFail() {
        val string = resources.getString(R.string.need_permission)
        DialogUtil.showDialog(this, string, object : DialogUtil.ConfirmListener {
            override fun onConfirm() {
                PermissionUtil.toSetPage(this@AddLocationActivity, Constans.PERMISSIONLOCATE)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constans.PERMISSIONLOCATE) {
            getPermission()
        }
    }

    private fun initMap() {
        aMap = mapView.map
        MapUtil.initMyLocationStyle(this, aMap, 0, false, true)
        MapUtil.initUiSetting(aMap)
        mLocationClient = AMapLocationClient(this)
        MapUtil.location(mLocationClient, this)
    }

    private fun initNormal() {
        myLat = intent.getDoubleExtra("myLat", 0.0)
        myLng = intent.getDoubleExtra("myLng", 0.0)
        AppLog.e("传过来的纬度 = " + myLat)
        AppLog.e("传过来的经度 = " + myLng)
        page = 1
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Both lists use this activity as their refresh, load-more and item-click callback, so
        // each callback checks isSearch to tell them apart.
        listAddress.init(LinearLayoutManager(this), adapterAddLocation, this, this, false, this)
        listSearch.init(LinearLayoutManager(this), adapterSearch, this, this, false, this)
    }


    private fun initSearchListener() {
        // Gaining focus enters search mode. The nearby list and its highlight are hidden, and the
        // camera listener is removed so map moves don't shift the nearby center.
        etSearch.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    isSearch = true
                    isSearchBack = false
                    listAddress.visibility = View.GONE
                    adapterAddLocation.chengePos(-1)
                    listSearch.visibility = View.VISIBLE
                    tvCancelSearch.visibility = View.VISIBLE
                    aMap.setOnCameraChangeListener(null)
                } else {
                    isSearch = false
                    isSearchBack = true
                    if (listSearch.isRefreshing) {
                        listSearch.finishRefresh()
                    }
                    if (listSearch.isLoading) {
                        listSearch.finishLoadMore()
                    }
                    listAddress.visibility = View.VISIBLE
                    listSearch.visibility = View.GONE
                    tvCancelSearch.visibility = View.GONE
                    etSearch.setText("")
                    adapterSearch.chengePos(-1)
                    adapterSearch.data.clear()
                    aMap.setOnCameraChangeListener(onCameraChangeListener)
                }
            }
        })

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Runs before every edit, including the setText("") on focus loss, so
                // oldLat/oldLng hold myLat/myLng from just before the change.
                oldLat = myLat
                oldLng = myLng
            }

            // Each change clears the results. A non-blank keyword restarts the search from page 1,
            // while a blank keyword only clears.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                keyWord = charSequence.toString().trim()
                if (!keyWord.isBlank()) {
                    ivSearchDel.visibility = View.VISIBLE
                } else {
                    ivSearchDel.visibility = View.GONE
                }
                adapterSearch.data.clear()
                adapterSearch.chengePos(-1)

                if (keyWord.isBlank()) {
                    return
                }
                // Unset search coordinates start from the nearby center. For example, searchLat
                // 0.0 with myLat 30.5 becomes 30.5.
                if (searchLat == 0.0) {
                    searchLat = myLat
                }
                if (searchLng == 0.0) {
                    searchLng = myLng
                }
                pageSearch = 1
                search()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        // The keyboard's search key reruns the query at the current pageSearch and hides the
        // keyboard. It returns true to consume that action and false for any other action, which
        // keeps the default handling.
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = etSearch.text.toString().trim()
                    adapterSearch.data.clear()
                    adapterSearch.notifyDataSetChanged()
                    if (keyWord != "") {
                        if (searchLat == 0.0) {
                            searchLat = myLat
                        }
                        if (searchLng == 0.0) {
                            searchLng = myLng
                        }
                        search()
                        KeyBoardUtil.hideSoftInput(this@AddLocationActivity, etSearch)
                    } else {
                        ToastUtil.show(this@AddLocationActivity, "请输入搜索地点")
                    }
                    return true
                }
                return false
            }
        })

        // Tapping the field makes it focusable again, because getFocusSearch(false) turns
        // focusability off.
        etSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getFocusSearch(true)
                KeyboardUtils.showSoftInput(etSearch)
            }
        })


    }

    private fun getFocusSearch(isFocus: Boolean) {
        if (isFocus) {
            etSearch.isFocusable = true
            etSearch.isFocusableInTouchMode = true
            etSearch.requestFocus()
            etSearch.findFocus()
        } else {
            etSearch.isFocusable = false
            // clearFocus fires the lost-focus branch of the focus listener, which restores the
            // nearby view.
            etSearch.clearFocus()
            KeyBoardUtil.hideSoftInput(this, etSearch)
        }

    }

    // Dispatches layout clicks by view id. selectLat and selectLng are only read in the confirm
    // branch.
    fun btnClick(view: View) {
        var selectLat = 0.0
        var selectLng = 0.0
        when (view.id) {
            R.id.tvCancel -> finish()
            R.id.tvCancelSearch -> {
                // Order matters here. Clearing focus first sets isSearchBack and reattaches the
                // camera listener, so the camera move back to oldLat/oldLng ends in the restore
                // branch rather than starting a new nearby query.
                getFocusSearch(false)
                keyWord = ""
                adapterAddLocation.chengePos(oldSelectPos)
                MapUtil.moveCameraZoom(aMap, LatLng(oldLat, oldLng), 15f)
            }
            R.id.ivSearchDel -> {
                etSearch.setText("")
                keyWord = ""
            }
            R.id.btnLocationOk -> {
                if (isSearch) {
                    selectLat = searchLat
                    selectLng = searchLng
                    // Confirming needs a highlighted row in the active list. An oldPos of -1 means
                    // none, for example after a pan has reset the highlight.
                    if (adapterSearch.oldPos == -1) {
                        ToastUtil.show(this, "请选择定位")
                        return
                    }
                } else {
                    selectLat = myLat
                    selectLng = myLng
                    if (adapterAddLocation.oldPos == -1) {
                        ToastUtil.show(this, "请选择定位")
                        return
                    }
                }
                val intent = Intent()
                AppLog.e("我的选择的地址 = " + selectAddress)
                AppLog.e("我的选择的纬度 = $selectLat")
                AppLog.e("我的选择的经度 = $selectLng")
                intent.putExtra("address", selectAddress)
                intent.putExtra("selectLat", selectLat)
                intent.putExtra("selectLng", selectLng)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * 开始进行poi搜索
     */
    private fun search() {
        // Every call builds a new query and PoiSearch with page size 10 and distance sorting. The
        // page number comes from pageSearch or page, depending on the mode.
        mQuery = PoiSearch.Query(keyWord, "")// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        mQuery.pageSize = 10// 设置每页最多返回多少条poiitem
        mQuery.isDistanceSort = true
        if (isSearch) {
            mQuery.pageNum = pageSearch//设置查询页码
        } else {
            mQuery.pageNum = page//设置查询页码
        }
        mPoiSearch = PoiSearch(this, mQuery)
        // Only nearby mode limits results to 1000 m around myLat/myLng. The keyword query carries
        // no bound.
        if (!isSearch) {
            val lp = LatLonPoint(myLat, myLng)
            mPoiSearch.setBound(PoiSearch.SearchBound(lp, 1000))// 设置搜索区域为以lp点为圆心，其周围1000米范围
        }
        mPoiSearch.setOnPoiSearchListener(this)// 设置数据返回的监听器
        mPoiSearch.searchPOIAsyn()// 开始搜索
    }

    // Pull-to-refresh restarts the active list at page 1. In search mode, a blank keyword marks
    // the refresh as failed instead of querying.
    override fun onRefresh() {
        if (isSearch) {
            pageSearch = 1
            if (keyWord == "") {
                ToastUtil.show(this, "请输入搜索地点")
                listSearch.loadFail()
                return
            }
        } else {
            page = 1
        }
        search()
    }

    // The page is advanced before it is checked. With pageCount 3, loads fetch pages 2 and 3, and
    // the next call raises the counter to 4 and shows no more. Later calls keep raising it until
    // it is reset to 1.
    override fun onLoadMore() {
        if (isSearch) {
            pageSearch++
            if (pageSearch <= pageCountSearch) {
                search()
            } else {
                listSearch.setNoMore()
            }
        } else {
            page++
            if (page <= pageCount) {
                search()
            } else {
                listAddress.setNoMore()
            }
        }
    }

    // Detaching the camera listener first stops the move to the tapped point from counting as a
    // pan, which would clear the highlight and refresh. The next map touch reattaches it.
    override fun onItemClick(position: Int) {
        aMap.setOnCameraChangeListener(null)
        if (isSearch) {
            val pitem = adapterSearch.data[position]
            // The province is dropped when it equals the city, so it isn't repeated. Province A,
            // city A and snippet X give "AX", while province A and city B give "ABX".
            if (pitem.provinceName == pitem.cityName) {
                selectAddress = pitem.cityName + pitem.snippet
            } else {
                selectAddress = pitem.provinceName + pitem.cityName + pitem.snippet
            }
            searchLat = pitem.latLonPoint.latitude
            searchLng = pitem.latLonPoint.longitude
            adapterSearch.chengePos(position)
            MapUtil.moveCameraZoom(aMap, LatLng(searchLat, searchLng), 15f)
        } else {
            val pitem = adapterAddLocation.data[position]
            if (pitem.provinceName == pitem.cityName) {
                selectAddress = pitem.cityName + pitem.snippet
            } else {
                selectAddress = pitem.provinceName + pitem.cityName + pitem.snippet
            }
            // In nearby mode the tapped point becomes the new center, and oldSelectPos remembers
            // the row for cancel.
            myLat = pitem.latLonPoint.latitude
            myLng = pitem.latLonPoint.longitude
            oldSelectPos = position
            adapterAddLocation.chengePos(position)
            MapUtil.moveCameraZoom(aMap, LatLng(myLat, myLng), 15f)
        }

    }

    // An errorCode of 0 is treated as success. Other codes are logged and shown as a toast, and
    // nothing else changes.
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                myLat = aMapLocation.latitude
                myLng = aMapLocation.longitude
                AppLog.e("定位 纬度= $myLat")
                AppLog.e("定位 经度= $myLng")
                val latLng = LatLng(myLat, myLng)
                MapUtil.moveCameraZoom(aMap, latLng, 15f)
                // setPositionByPixels pins the marker to the middle of the map view, so it stays
                // at the screen center while the map pans underneath.
                val descriptor = BitmapDescriptorFactory.fromView(bgView)
                val myMarker = MapUtil.addMarker(aMap, latLng, descriptor, null)
                myMarker.setPositionByPixels(mapView.width / 2, mapView.height / 2)
                // The camera listener is attached on touch rather than here, so the programmatic
                // move above does not start a query. Each touch reattaches it after onItemClick or
                // search focus has removed it.
                aMap.setOnMapTouchListener(object : AMap.OnMapTouchListener {
                    override fun onTouch(motionEvent: MotionEvent?) {
                        aMap.setOnCameraChangeListener(onCameraChangeListener)
                    }
                })
                listAddress.forceRefresh()
            } else {
                AppLog.e("AmapError错误码 = " + aMapLocation.errorCode + "     , 错误信息 = " + aMapLocation.errorInfo)
                ToastUtil.show(this, aMapLocation.errorInfo)
            }
        }
    }

    private var onCameraChangeListener = object : AMap.OnCameraChangeListener {
        override fun onCameraChange(cameraPosition: CameraPosition?) {}

        // A finished pan recenters the active list. In search mode it moves searchLat/searchLng,
        // clears the highlight and refreshes the search results from the top.
        override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
            if (isSearch) {
                AppLog.e("Search marker地图结束 纬度 = " + cameraPosition.target.latitude)
                AppLog.e("Search marker地图结束 经度 = " + cameraPosition.target.longitude)
                searchLat = cameraPosition.target.latitude
                searchLng = cameraPosition.target.longitude
                adapterSearch.chengePos(-1)
                listSearch.forceRefresh()
                listSearch.recyclerView.scrollToPosition(0)
            } else {
                AppLog.e("marker地图结束 纬度 = " + cameraPosition.target.latitude)
                AppLog.e("marker地图结束 经度 = " + cameraPosition.target.longitude)
                // The first pan-finish after leaving search restores the coordinates saved before
                // the last text change, without refreshing. The address is rebuilt only when
                // oldSelectPos is a valid row.
                if (isSearchBack) {
                    myLat = oldLat
                    myLng = oldLng
                    // 没有选中过地址时不恢复选中地址
                    if (oldSelectPos in adapterAddLocation.data.indices) {
                        val pitem = adapterAddLocation.data[oldSelectPos]
                        if (pitem.provinceName == pitem.cityName) {
                            selectAddress = pitem.cityName + pitem.snippet
                        } else {
                            selectAddress = pitem.provinceName + pitem.cityName + pitem.snippet
                        }
                    }
                    isSearchBack = false
                } else {
                    // Otherwise the camera target becomes the new nearby center, the highlight is
                    // cleared and the list refreshes from the top.
                    myLat = cameraPosition.target.latitude
                    myLng = cameraPosition.target.longitude
                    adapterAddLocation.chengePos(-1)
                    listAddress.forceRefresh()
                    listAddress.recyclerView.scrollToPosition(0)
                }
            }
        }
    }


    // Inflates a fresh view on every read.
    private val bgView: View
        get() {
            return View.inflate(this, R.layout.home_drag_location, null)
        }

    // An rCode of 1000 is treated as success. The page count is then stored for onLoadMore and the
    // items go to the list chosen by isSearch. On failure, that list's adapter is emptied before
    // the list is marked failed.
    override fun onPoiSearched(poiResult: PoiResult, rCode: Int) {
        if (rCode == 1000) {
            if (isSearch) {
                AppLog.e("Search搜索成功" + poiResult.pageCount)
                pageCountSearch = poiResult.pageCount
                listSearch.notifyData(poiResult.pois)
            } else {
                AppLog.e("搜索成功" + poiResult.pageCount)
                pageCount = poiResult.pageCount
                listAddress.notifyData(poiResult.pois)
            }
        } else {
            if (isSearch) {
                AppLog.e("Search搜索失败")
                adapterSearch.data.clear()
                listSearch.loadFail()
            } else {
                AppLog.e("搜索失败")
                adapterAddLocation.data.clear()
                listAddress.loadFail()
            }
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, i: Int) {}

    override fun useAutoEditFocus(): Boolean {
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Locating restarts only while the nearby list is empty and the client exists, which
        // happens only after permission is granted. onPause stops it again.
        if (adapterAddLocation.data.isEmpty() && ::mLocationClient.isInitialized) {
            mLocationClient.startLocation()
        }
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (::mLocationClient.isInitialized) mLocationClient.stopLocation()
        mapView.onPause()
    }

    override fun onDestroy() {
        if (::mLocationClient.isInitialized) mLocationClient.onDestroy()
        mapView.onDestroy()
        super.onDestroy()
    }

    // The back key goes through finish so that the bottom exit animation runs.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_location
    }
}
