/*
 * Drives the home screen, which shows projects two ways: as clustered pins on an AMap map and as a
 * paged list in a draggable bottom sheet. The screen also has per-status counts, keyword search
 * and a detail panel for one selected project. No map or list setup happens until the storage and
 * location permission request succeeds. onGranted then builds the map, list, listeners and sheet,
 * and sends the first count and list queries through the presenter. Presenter callbacks write the
 * counts into the status tabs and rebuild both the list and the cluster layer from each list
 * response. The selection is shared through projectPro, markerSelect and the naviEnd fields, which
 * the detail panel, the edit button and navigation read later.
 */
package com.zenvevel.hzxs.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.KeyboardUtils
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.MapNaviUtil
import com.zenvevel.common.util.MapUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.MyBottomSheetBehavior
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.hzxs.R
import com.zenvevel.hzxs.cluster.ClusterClickListener
import com.zenvevel.hzxs.cluster.ClusterOverlay
import com.zenvevel.hzxs.di.component.DaggerHomeComponent
import com.zenvevel.hzxs.di.module.HomeModule
import com.zenvevel.hzxs.entity.ProjectInfoSummaryEntity
import com.zenvevel.hzxs.entity.RegionItem
import com.zenvevel.hzxs.mvp.contract.HomeContract
import com.zenvevel.hzxs.mvp.presenter.HomePresenter
import com.zenvevel.hzxs.mvp.ui.adapter.AdapterProject
import com.zenvevel.hzxs.mvp.ui.deal.CommonDeal
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_home.*

import org.simple.eventbus.Subscriber

import per.goweii.anylayer.Layer

/**
 * Registers itself for every callback it implements: list refresh, load-more and item clicks from
 * RefreshRecyclerView, map and marker clicks, the navigation-app picker result and the permission
 * outcome.
 */
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View,
    RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack, AMap.OnMarkerClickListener,
    DialogUtil.OnItemSelectedListener, AMap.OnMapClickListener, PermissionUtil.PermissionCallBack,
    RefreshRecyclerView.OnItemClickCallBack,
    RefreshRecyclerView.OnItemChildClickCallBack {

    /**
     * Injected by the Dagger component built in setupActivityComponent. setQueryProjectListSuc
     * replaces its data on page 0 and appends to it on later pages.
     */
    @Inject
    lateinit var adapterProject: AdapterProject

    /**
     * Created only in initMap, after permissions are granted. That is why onPause and onDestroy
     * check isInitialized before touching it.
     */
    private lateinit var mLocationClient: AMapLocationClient
    /**
     * Map taken from mapView in initMap. Response handlers and cluster rebuilds all use it, so it
     * has to be assigned before the first query is sent, as onGranted does.
     */
    private lateinit var aMap: AMap
    /**
     * Controls layoutSheet and is assigned in initSheet. The event-bus refresh returns early until
     * it exists.
     */
    private lateinit var behavior: MyBottomSheetBehavior<LinearLayout>
    /**
     * Project shown in the detail panel. It is lateinit and set only by a list item click or a
     * cluster click, so the edit and see-detail buttons depend on an earlier selection.
     */
    private lateinit var projectPro: ProjectEntity
    /**
     * Last successful location fix, 0.0 until the first one arrives. It is passed to the add/edit
     * screen and used to centre the map when a response has no projects.
     */
    private var myLatitude: Double = 0.0
    private var myLongitude: Double = 0.0
    /**
     * Destination handed to the navigation apps, copied from whichever project was selected last
     * by list or marker.
     */
    private var naviEndLatitude = 0.0
    private var naviEndLongitude = 0.0
    private var naviEndAddress: String = ""
    /**
     * Current cluster layer. It is destroyed and replaced on each rebuild so that only one layer
     * draws pins.
     */
    private var clusterOverlay: ClusterOverlay? = null
    /**
     * Trimmed search keyword. It updates on every keystroke but reaches the server only on the
     * search key, cancel, a tab or refresh action, or an event-bus refresh.
     */
    private var searchText = ""
    /**
     * Status filter sent with list queries; setSelectType sets it.
     */
    private var typePro = 0

    private var backTime: Long = 0 //返回键退出
    /**
     * True only while a fix was requested by the locate button. It selects the close zoom instead
     * of the overview zoom, and the next successful fix clears it.
     */
    private var isDw: Boolean = false

    //聚合覆盖管理图层数据
    private val listCluster = ArrayList<RegionItem>()
    /**
     * Positions of the current response's projects, passed to MapUtil.setBounds to fit the visible
     * area.
     */
    private val points = ArrayList<LatLng>()

    private var listProjectEntity: List<ProjectEntity> = arrayListOf()

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_home

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).homeModule(HomeModule(this))
            .build().inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The map view must receive onCreate with the saved state before initMap reads its map.
        mapView.onCreate(savedInstanceState)


        // Shows the stored avatar of the logged-in user when the saved login has a url; otherwise
        // the placeholder resource is used.
        DataHelper.getDeviceData<LoginE>(baseContext, "user")?.let {
            it.url?.let { url ->
                GlideUtil.display(
                    baseContext,
                    url,
                    imageHead,
                    R.mipmap.img_personal_mine
                )
            }
        }

        GlideUtil.displayGif(this, R.drawable.default_blank, ivEmpty)

        // Everything else on the screen starts from the permission callbacks, so a refused request
        // leaves the map and list uninitialised.
        getPermission()

        // The version check runs whether or not permissions are granted; its result arrives in
        // updateVersionInfo.
        mPresenter?.queryVersion()
    }

    fun btnClick(v: View) {
        when (v.id) {
            R.id.imageHead -> launchActivity(SettingActivity::class.java)
            R.id.ivAdd -> {
                // Add opens only when the permission lookup reports the UPLOAD right for project
                // info. The current location goes along as a starting point.
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.ProjectInfoProject,
                    PermissionOperateUtil.Action.UPLOAD
                ) {
                    if (it) {
                        launchActivity(
                            AddProjectActivity.newsIntent(
                                this,
                                myLatitude,
                                myLongitude,
                                null,
                                "add"
                            )
                        )
                    }
                }
            }
            R.id.ivEdit -> {
                // Edit needs the UPDATE right and passes projectPro, so it relies on a project
                // having been selected first.
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.ProjectInfoProject,
                    PermissionOperateUtil.Action.UPDATE
                ) {
                    if (it) {
                        launchActivity(
                            AddProjectActivity.newsIntent(
                                this,
                                myLatitude,
                                myLongitude,
                                projectPro,
                                "edit"
                            )
                        )
                    }
                }
            }
            R.id.layoutAll -> {
                // Each status tab collapses the sheet and reloads the list for that status from
                // page 0.
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                setSelectType(Constans.TYPE_ALL)
            }
            R.id.layoutBuild -> {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                setSelectType(Constans.TYPE_BUILD)
            }
            R.id.layoutDone -> {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                setSelectType(Constans.TYPE_DONE)
            }
            R.id.ivPersonOrgan -> {
                PermissionOperateUtil.queryPermission(
                    baseContext,
                    PermissionOperateUtil.ModuleParentEng.Account,
                    PermissionOperateUtil.Action.QUERY
                ) {
                    if (it) {
                        NavigateUtil.navigation(this, "/personnel/HomeActivity")
                    }
                }
            }
            R.id.ivLocation -> {
                // Setting isDw before starting location makes the next fix jump in to zoom 16 on
                // the user instead of animating to 3.5.
                isDw = true
                mLocationClient.startLocation()
            }
            R.id.ivClose -> {
                // Returns from the detail panel to the list and redraws the selected marker with
                // its normal icon. markerSelect keeps the reference so a later marker click can
                // compare against it.
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                layoutPro.visibility = View.VISIBLE
                layoutPart.visibility = View.GONE
                if (null != markerSelect) {
                    markerSelect?.setIcon(
                        BitmapDescriptorFactory.fromView(getBgView(markerSelect?.`object` as ProjectEntity, false))
                    )
                }
            }
            R.id.layoutNavi -> {
                // Opens a single-choice picker of navigation apps; the choice arrives in
                // onItemSelected.
                val title = getString(R.string.home_select_map_nav)
                val items = resources.getStringArray(R.array.home_go_navigation).toList()
                DialogUtil.showSinglePickDialog(this, title, items, this)
            }
            R.id.tvCancel -> {
                // Clears the keyword, then reloads both the status counts and the first list page,
                // so the counts and the list again match the data without a keyword.
                if (BottomSheetBehavior.STATE_EXPANDED == behavior.state) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                searchText = ""
                etSearchPro.setText("")
                page = 0
                getQueryBuildCountData()
                getQueryProjectListData()
            }
            R.id.layoutSeeDetail -> {
                // project_license 1 opens the management screen for the selected project; any
                // other value shows a no-permission toast.
                if (projectPro.project_license == 1)
                    launchActivity(MainActivity.newsIntent(this, "ManagerGroup", projectPro))
                else ToastUtil.show(this, "你没有查看该项目的权限")
            }
            R.id.layoutTel -> {
                //拨打电话弹窗
                DialogUtil.showCustomDialog(this,
                    R.layout.dialog_call_phone,
                    object : Layer.DataBinder {
                        override fun bindData(layer: Layer) {
                            // Reads the number from the detail panel. An 11-character number is
                            // displayed with blanks inserted by StringUtil.addBlankInString; any
                            // other length is displayed as is.
                            val phone = tvPhonePart.text.toString().trim()
                            if (phone.length == 11) {
                                layer.getView<TextView>(R.id.tvTel).text =
                                    StringUtil.addBlankInString(phone)
                            } else {
                                layer.getView<TextView>(R.id.tvTel).text = phone
                            }
                            layer.getView<RelativeLayout>(R.id.layoutTel)
                                ?.setOnClickListener(object :
                                    View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // Dials the unspaced text from the detail panel, not the
                                        // formatted display, then closes the dialog.
                                        DeviceUtils.openDial(
                                            this@HomeActivity,
                                            tvPhonePart.text.toString().trim()
                                        )
                                        layer.dismiss()
                                    }
                                })
                        }
                    },
                    cancelableOnTouchOutside = true,
                    cancelableOnClickKeyBack = true,
                    gravity = Gravity.BOTTOM,
                    contentAnimator = DialogUtil.getUnifyAnimatorBottom(),
                    onDismissListener = object : Layer.OnDismissListener {
                        override fun onDismissing(p0: Layer) {
                        }

                        override fun onDismissed(p0: Layer) {
                        }
                    },
                    dismissIds = R.id.tvCancel
                )
            }
            else -> {

            }
        }
    }

    private fun setSelectType(type: Int) {
        // Records the status filter, highlights its tab and clears the other two, then reloads the
        // list from page 0. The counts are not fetched again here.
        this.typePro = type
        page = 0
        when (type) {
            Constans.TYPE_ALL -> {
                setTypeAll(true)
                setTypeBuild(false)
                setTypeDone(false)
            }
            Constans.TYPE_BUILD -> {
                setTypeAll(false)
                setTypeBuild(true)
                setTypeDone(false)
            }
            Constans.TYPE_DONE -> {
                setTypeAll(false)
                setTypeBuild(false)
                setTypeDone(true)
            }
        }
        getQueryProjectListData()
    }

    private fun setTypeAll(selectPro: Boolean) {
        // Sets the selected flag on the tab container and on both of its texts so they change look
        // together.
        layoutAll.isSelected = selectPro
        tvAll.isSelected = selectPro
        tvAllNum.isSelected = selectPro
    }

    private fun setTypeBuild(selectPro: Boolean) {
        layoutBuild.isSelected = selectPro
        tvBuild.isSelected = selectPro
        tvBuildNum.isSelected = selectPro
    }

    private fun setTypeDone(selectPro: Boolean) {
        layoutDone.isSelected = selectPro
        tvDone.isSelected = selectPro
        tvDoneNum.isSelected = selectPro
    }

    private fun getPermission() {
        // Requests storage and location permissions; the outcome arrives in onGranted or onFail.
        PermissionUtil.requestStorageLocate(this, this)
    }

    override fun onGranted() {
        // Order matters here. The map, list, listeners and sheet must exist before setSelectType
        // and getQueryBuildCountData send queries, because the response handlers use aMap, the
        // adapter and listViewPro.
        initMap()
        initRecyclerView()
        initListener()
        initSheet()
        setSelectType(typePro)
        KeyBoardUtil(this)
        getQueryBuildCountData()
    }

    override fun onFail() {
        // On refusal, offers to open the settings page with request code PERMISSIONLOCATE;
        // onActivityResult asks again when that page returns.
        val message = resources.getString(R.string.need_permission)
        DialogUtil.showDialog(this, message, object : DialogUtil.ConfirmListener {
            override fun onConfirm() {
                PermissionUtil.toSetPage(this@HomeActivity, Constans.PERMISSIONLOCATE)
            }
        })
    }

    //项目状态条目数据
    private fun getQueryBuildCountData() {
        // Sends three queries, for all, building and done projects under the current keyword, with
        // -2 as the page argument rather than the list page. setQueryBuildCountSuc fills the tab
        // label that matches the status it receives.
        mPresenter?.queryProjectList(
            DataHelper.getIntergerSF(this, "UserProjectId"),
            0,
            Constans.TYPE_ALL,
            searchText,
            -2
        )
        mPresenter?.queryProjectList(
            DataHelper.getIntergerSF(this, "UserProjectId"),
            0,
            Constans.TYPE_BUILD,
            searchText,
            -2
        )
        mPresenter?.queryProjectList(
            DataHelper.getIntergerSF(this, "UserProjectId"),
            0,
            Constans.TYPE_DONE,
            searchText,
            -2
        )
    }

    //项目列表数据
    private fun getQueryProjectListData() {
        // Fetches the current page for the selected status and keyword. The response goes to
        // setQueryProjectListSuc, which treats page 0 as a replacement and any other page as an
        // append.
        mPresenter?.queryProjectList(
            DataHelper.getIntergerSF(this, "UserProjectId"),
            0,
            typePro,
            searchText,
            page
        )
    }

    private fun initMap() {
        // Configures the map style and UI, then starts a location client whose fixes update
        // myLatitude and myLongitude and move the camera.
        aMap = mapView.map
        MapUtil.initMyLocationStyle(
            this, aMap,
            R.mipmap.icon_map_location_drag, true, false
        )
        MapUtil.initUiSetting(aMap)

        mLocationClient = AMapLocationClient(this)
        MapUtil.location(mLocationClient, object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                // errorCode 0 marks a usable fix. Anything else, including a null location, is
                // logged and its error text is shown.
                if (location != null && location.errorCode == 0) {
                    myLatitude = location.latitude
                    myLongitude = location.longitude
                    // A fix requested by the locate button moves the camera instantly to zoom 16;
                    // any other fix animates it to zoom 3.5.
                    if (isDw) MapUtil.moveCameraZoom(
                        aMap,
                        LatLng(location.latitude, location.longitude),
                        16f
                    ) else MapUtil.animateCameraZoom(
                        aMap,
                        LatLng(location.latitude, location.longitude),
                        3.5f
                    )

                    // Cleared so that only the fix answering the button press uses the close zoom.
                    isDw = false
                } else {
                    val errorText =
                        "AmapError错误码 = " + location?.errorCode + "     , 错误信息 = " + location?.errorInfo
                    AppLog.e(errorText)
                    showMessage("${location?.errorInfo}")
                }
            }
        })

        // Map taps return the sheet to the list view; see onMapClick.
        aMap.setOnMapClickListener(this)
    }

    private fun initRecyclerView() {
        // Binds the adapter and passes this activity as its callbacks. It also adds the scroll
        // listener and the sheet-aware touch listener from CommonDeal, the latter tied to
        // layoutSheet.
        listViewPro.init(LinearLayoutManager(this), adapterProject, null, this, false, this)

        listViewPro.recyclerView.addOnScrollListener(CommonDeal.getScrollListener(listViewPro))

        listViewPro.recyclerView.addOnItemTouchListener(
            CommonDeal.getBottomSheetItemTouchListener(
                layoutSheet
            )
        )

    }

    private fun initListener() {
        //编辑框搜索
        etSearchPro.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Every keystroke updates searchText, the clear icon and the adapter's keyword,
                // but sends no query.
                searchText = p0.toString().trim()
                if (searchText.isNotBlank()) {
                    ivSearchDel.visibility = View.VISIBLE
                } else {
                    ivSearchDel.visibility = View.GONE
                }
                adapterProject.mKeywords = searchText
            }

            override fun afterTextChanged(p0: Editable?) {
                // Reads the field again so that searchText matches the final text after the edit.
                searchText = etSearchPro.text.toString().trim()
            }
        })

        etSearchPro.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action runs a query. The field gives up focus and the
                // keyboard, and the counts and list reload from page 0 with the typed keyword.
                // Returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getFocusSearch(false)
                    searchText = etSearchPro.text.toString().trim()
                    page = 0
                    getQueryBuildCountData()
                    getQueryProjectListData()
                }
                return false
            }
        })

        etSearchPro.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The field becomes focusable only when tapped, so focus and the keyboard appear
                // only on request.
                getFocusSearch(true)
                KeyboardUtils.showSoftInput(etSearchPro)//显示输入法，并获取焦点
            }
        })
    }

    private fun getFocusSearch(isFocus: Boolean) {
        // true makes the field focusable and focuses it. false removes focusability, clears focus
        // and hides the keyboard; the sheet's dragging state does the same.
        if (isFocus) {
            etSearchPro.isFocusable = true
            etSearchPro.isFocusableInTouchMode = true
            etSearchPro.requestFocus()
            etSearchPro.findFocus()
        } else {
            etSearchPro.isFocusable = false
            etSearchPro.clearFocus()
            //关闭软键盘
            KeyBoardUtil.hideSoftInput(
                this,
                etSearchPro
            )
        }
    }

    private fun initSheet() {
        // Attaches the custom bottom sheet behavior to layoutSheet; it starts half expanded.
        behavior = MyBottomSheetBehavior.from(layoutSheet)

        behavior.setBottomSheetCallback(object : MyBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(p0: View, newState: Int) {
                // Only dragging has an effect, dropping search focus and the keyboard; the other
                // states are just logged.
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        AppLog.e("拖动状态")
                        getFocusSearch(false)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> AppLog.e("折叠状态")
                    BottomSheetBehavior.STATE_EXPANDED -> AppLog.e("完全展开状态")
                    BottomSheetBehavior.STATE_SETTLING -> AppLog.e("稳定到特定高度状态")
                    BottomSheetBehavior.STATE_HIDDEN -> AppLog.e("隐藏状态")
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> AppLog.e("折叠更多状态")
                }
            }

            override fun onSlide(p0: View, p1: Float) {
                // Fades layoutAlpha as the sheet slides, but not while the detail panel is shown.
                // For offsets in (0, 0.6] alpha is 1 - offset/0.6: 0.3 gives 0.5 and 0.6 gives 0.
                // Above 0.6 it stays 0, and offsets of 0 or below restore 1.
                if (layoutPart.visibility == View.VISIBLE) return
                if (p1 > 0 && p1 <= 0.6) {
                    layoutAlpha.alpha = (1 - (p1 / 0.6)).toFloat()
                    return
                }

                if (p1 <= 0) {
                    layoutAlpha.alpha = 1f
                } else if (p1 > 0) {
                    layoutAlpha.alpha = 0f
                }
            }
        })

        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back with RESULT_OK from the settings page opened by onFail repeats the
        // permission request.
        if (resultCode == RESULT_OK && requestCode == Constans.PERMISSIONLOCATE) {
            getPermission()
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads page 0 of the current filter without refreshing the counts.
        page = 0
        getQueryProjectListData()
    }

    override fun onLoadMore() {
        // page counts from 0, and pageCount is total_pages from the last response. With pageCount
        // 3, pages 0 to 2 are fetched. The next load-more makes page 3, which is not below 3, so
        // the list is marked as having no more.
        page += 1
        if (page < pageCount)
            getQueryProjectListData()
        else
            listViewPro.setNoMore()
    }

    //点击项目列表
    override fun onItemClick(position: Int) {
        // A list tap selects the project. It fills the detail panel, stores the navigation target,
        // expands the sheet at full opacity and restores the previously selected marker's normal
        // icon.
        projectPro = adapterProject.data[position]
        tvNamePart.text = projectPro.project
        naviEndLatitude = projectPro.project_latitude.toDouble()
        naviEndLongitude = projectPro.project_longitude.toDouble()
        naviEndAddress = projectPro.project_pos
        setProDetail(projectPro)
        layoutPro.visibility = View.GONE
        layoutPart.visibility = View.VISIBLE
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        layoutAlpha.alpha = 1f

        if (null != markerSelect) {
            markerSelect?.setIcon(
                BitmapDescriptorFactory.fromView(getBgView(markerSelect?.`object` as ProjectEntity, false))
            )
        }
    }

    override fun onItemChildClick(position: Int, clickId: Int) {

    }

    private fun setProDetail(projectEntity: ProjectEntity) {
        // Fills the detail panel. The contract amount gets the ten-thousand-yuan unit string
        // appended, and getBuildState sets the status text and its colour.
        tvNumPart.text = projectEntity.project_id.toString()
        tvManagerPart.text = projectEntity.project_duty
        tvPhonePart.text = projectEntity.project_duty_phone
        tvDatePart.text = setDateformat(projectEntity.project_start)
        tvPlanPart.text = setDateformat(projectEntity.project_end)
        tvMoneyPart.text =
            "${projectEntity.project_contract}${getString(R.string.home_ten_thousand_yuan)}"
        tvAddressPart.text = projectEntity.project_pos
        tvBuildPart.text = getBuildState(projectEntity.project_status)
    }

    private fun setDateformat(strDate: String): String {
        // Cuts a yyyy-MM-dd date to year and month joined by a dot, so the result has the form
        // yyyy.MM.
        return TimeUtil.changeTimeFormat(strDate, "yyyy-MM-dd", "yyyy-MM").replace("-", ".")
    }

    private fun getBuildState(state: Int): String {
        // Status 1 maps to the building text in yellow; every other value maps to the done text in
        // blue. The colour is set on tvBuildPart directly as a side effect.
        var stateStr = ""
        if (state == 1) {
            stateStr = getString(R.string.home_build)
            tvBuildPart.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_main_yellow
                )
            )
        } else {
            stateStr = getString(R.string.home_done)
            tvBuildPart.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_main_blue
                )
            )
        }

        return stateStr
    }

    /**
     * Marker currently drawn with the selected icon. Its `object` holds its ProjectEntity, so its
     * normal icon can be rebuilt when another selection replaces it.
     */
    private var markerSelect: Marker? = null

    override fun onMarkerClick(p0: Marker?): Boolean {
        // Returning false leaves marker clicks to the map's default handling; selection happens in
        // the cluster click listener set up in initClusterLay.
        return false
    }

    override fun onMapClick(p0: LatLng?) {
        // A map tap keeps a half-expanded sheet at that state and collapses any other state. It
        // then switches back to the list panel and redraws the selected marker with its normal
        // icon.
        if (BottomSheetBehavior.STATE_HALF_EXPANDED == behavior.state) {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        layoutPro.visibility = View.VISIBLE
        layoutPart.visibility = View.GONE
        markerSelect?.setIcon(
            BitmapDescriptorFactory.fromView(
                getBgView(
                    markerSelect?.`object` as ProjectEntity, false
                )
            )
        )
    }

    private fun initClusterLay() {
        //将聚合覆盖图层添加到地图
        clusterOverlay?.onDestroy()
        val mOverlay = ClusterOverlay(aMap, listCluster, typePro, ArmsUtils.dip2px(baseContext, 50f), baseContext)
        clusterOverlay = mOverlay
        mOverlay.setOnClusterClickListener(object : ClusterClickListener {
            override fun onClick(
                marker: Marker,
                clusterItems: List<RegionItem>,
                currentZoom: Float
            ) {
                // Above zoom 18, every item in the tapped cluster is selected in turn, so the last
                // one ends up in projectPro and the detail panel.
                if (currentZoom > 18) {
                    for (item in clusterItems) {
                        projectPro = item.getmEntity()
                        getClickShowMarker(marker, projectPro)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } else {
                    //点击覆盖物 item计数为1时
                    if (clusterItems.size == 1) {
                        // A cluster holding a single project selects that project and expands the
                        // sheet.
                        val item = clusterItems[0]
                        projectPro = item.getmEntity()
                        getClickShowMarker(marker, projectPro)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        // Larger clusters select nothing; instead the camera animates to a bounds
                        // box around all their positions with 200 padding.
                        val builder = LatLngBounds.Builder()
                        for (item in clusterItems) {
                            builder.include(item.position)
                        }
                        val bounds = builder.build()
                        aMap.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                200
                            )
                        )
                    }
                }

            }
        })
    }

    //点击marker
    private fun getClickShowMarker(marker: Marker, projectEntity: ProjectEntity) {
        // Stores the navigation target, then updates marker icons in one of three cases. With no
        // previous selection, this marker is simply highlighted. A different previous marker is
        // first restored to its normal icon and this one is highlighted. The same marker is
        // redrawn highlighted.
        naviEndLatitude = projectEntity.project_latitude.toDouble()
        naviEndLongitude = projectEntity.project_longitude.toDouble()
        naviEndAddress = projectEntity.project_pos

        if(null == markerSelect){
            markerSelect = marker
            markerSelect?.`object` = projectEntity
            markerSelect?.setIcon(
                BitmapDescriptorFactory.fromView(
                    getBgView(
                        projectEntity, true
                    )
                )
            )
        } else if (markerSelect != marker) {
            markerSelect?.setIcon(
                BitmapDescriptorFactory.fromView(
                    getBgView(
                        markerSelect?.`object` as ProjectEntity, false
                    )
                )
            )

            marker.setIcon(
                BitmapDescriptorFactory.fromView(
                    getBgView(
                        projectEntity, true
                    )
                )
            )

            markerSelect = marker
            markerSelect?.`object` = projectEntity
        } else {
            markerSelect?.setIcon(
                BitmapDescriptorFactory.fromView(
                    getBgView(
                        projectEntity, true
                    )
                )
            )
            markerSelect?.`object` = projectEntity
        }
        // Raises the selected marker above overlapping ones, then shows the detail panel for the
        // project.
        marker.setToTop()

        layoutPro.visibility = View.GONE
        layoutPart.visibility = View.VISIBLE
        tvNamePart.text = projectEntity.project
        setProDetail(projectEntity)
    }

    /**
     * Inflates a new marker view on every call. Selected markers use resIdPre with white text;
     * unselected ones use resId with tvColor. setQueryProjectListSuc assigns these fields, so the
     * entity has to come from a list response.
     */
    fun getBgView(projectEntity: ProjectEntity, isSelected: Boolean): View {
        val bgView =
            LayoutInflater.from(this).inflate(R.layout.home_infowindow_marker, null)
        val layoutInfowindow = bgView.findViewById<LinearLayout>(R.id.layoutInfowindow)
        val textView = bgView.findViewById<TextView>(R.id.tvName)
        textView.text = projectEntity.project
        if (isSelected) {
            layoutInfowindow.setBackgroundResource(projectEntity.resIdPre)
            textView.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            layoutInfowindow.setBackgroundResource(projectEntity.resId)
            textView.setTextColor(ContextCompat.getColor(this, projectEntity.tvColor))
        }

        return bgView
    }

    override fun setQueryBuildCountSuc(buildState: Int, listExt: NetListExt<ProjectEntity>) {
        // Writes total_count into the tab label that matches buildState; other values are ignored.
        if (buildState == Constans.TYPE_ALL) {
            tvAllNum.text = listExt.total_count.toString()
        } else if (buildState == Constans.TYPE_BUILD) {
            tvBuildNum.text = listExt.total_count.toString()
        } else if (buildState == Constans.TYPE_DONE) {
            tvDoneNum.text = listExt.total_count.toString()
        }
    }

    override fun setQueryProjectInfoSummarySuc(
        listExt: NetListExt<ProjectInfoSummaryEntity>,
        buildState: Int
    ) {
        // TYPE_DONE sets the done label and any other status sets the building label. The value is
        // the first summary's total_project, or 0 when the result is empty.
        if (buildState == Constans.TYPE_DONE) {
            if (listExt.result.isNotEmpty()) {
                tvDoneNum.text = listExt.result[0].total_project.toString()
            } else {
                tvDoneNum.text = "0"
            }

        } else {
            if (listExt.result.isNotEmpty()) {
                tvBuildNum.text = listExt.result[0].total_project.toString()
            } else {
                tvBuildNum.text = "0"
            }
        }
    }

    override fun setQueryProjectListSuc(listExt: NetListExt<ProjectEntity>) {
        //清除地图Marker
        aMap.clear(true)
        listCluster.clear()
        points.clear()

        pageCount = listExt.total_pages
        val result = listExt.result

        layoutPro.visibility = View.VISIBLE
        layoutPart.visibility = View.GONE

        listProjectEntity = result
        // An empty result shows the empty view: a no-data text when no keyword is set, and a
        // try-another-keyword text otherwise.
        if (result.isEmpty()) {
            listViewPro.visibility = View.GONE
            layoutEmpty.visibility = View.VISIBLE
            if (searchText == "") {
                tvEmpty.text = getString(R.string.default_no_data)
            } else {
                tvEmpty.text = getString(R.string.home_try_different_keyword)
            }
        } else {
            listViewPro.visibility = View.VISIBLE
            layoutEmpty.visibility = View.GONE
        }
        // Page 0 replaces the adapter data and scrolls to the top; later pages are appended.
        if (page == 0) {
            adapterProject.setNewData(result)
            listViewPro.recyclerView.scrollToPosition(0)
        } else {
            listViewPro.notifyData(result)
        }

        //添加项目覆盖物
        if (result.isNotEmpty()) {
            // Assigns pin drawables and a text colour to each project, collects its position and
            // wraps it in a RegionItem. The map therefore shows only this response, while the list
            // may also hold earlier pages.
            for (record in result) {
                // Status 1 gets the red pin; any other status is shown as done, with the green pin.
                when (record.project_status) {
                    1 -> {
                        record.resId = R.drawable.btn_map_pin_red_draw
                        record.resIdPre = R.drawable.btn_map_pin_red_pre_draw
                        record.tvColor = R.color.color_tv_main
                    }
                    else -> {
                        record.resId = R.drawable.btn_map_pin_green_draw
                        record.resIdPre = R.drawable.btn_map_pin_green_pre_draw
                        record.tvColor = R.color.color_tv_main
                    }
                }
                //气泡
                val lat: Double = record.project_latitude.toDouble()
                val lon: Double = record.project_longitude.toDouble()
                val latLngPro = LatLng(lat, lon)
                points.add(latLngPro)
                //聚合项目数据
                val regionItem = RegionItem(latLngPro, record)
                listCluster.add(regionItem)
            }

            //创建点聚合地图
            initClusterLay()
        } else {
            // With no projects, the camera goes to the last known location at zoom 10. myLatitude
            // and myLongitude are still 0.0 if no fix has arrived.
            MapUtil.moveCamera(aMap, LatLng(myLatitude, myLongitude))
            MapUtil.zoomTo(aMap, 10f)
        }

        //设置可视区域
        MapUtil.setBounds(aMap, points)
    }

    override fun updateVersionInfo(versionInfo: VersionE) {
        // Shows the update dialog with the version and notes, forced when must_update is 1.
        // Confirming downloads the package from front_package with a notification and jumps to the
        // install page.
        DialogUtil.showVersionUpdate(
            this,
            "发现新版本V${versionInfo.front_version}，更新内容如下：\n${versionInfo.content}",
            versionInfo.must_update == 1
        ) {
            val updateConfig = UpdateConfiguration()
            updateConfig.setJumpInstallPage(true)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(versionInfo.must_update == 1)
            DownloadManager.getInstance(this)
                .setApkName("浙江项目平台_${versionInfo.front_version}.apk")
                .setApkUrl(versionInfo.front_package)
                .setSmallIcon(R.mipmap.app_logo_round)
                .setConfiguration(updateConfig)
                .download()
        }
    }

    override fun onItemSelected(selStr: String, position: Int) {
        // Compares the picked label with the two navigation string resources and opens that app
        // towards the naviEnd target, or shows a toast if the app is missing. The start is passed
        // as 0.0 coordinates and an empty address.
        if (selStr == getString(R.string.home_gaode_map_nav)) {
            if (MapNaviUtil.isGdMapInstalled(this)) {
                MapNaviUtil.openGaoDeNavi(
                    this, 0.0, 0.0, "",
                    naviEndLatitude, naviEndLongitude, naviEndAddress
                )
            } else {
                ToastUtil.show(this, R.string.home_please_install_gaode_map)
            }
        } else if (selStr == getString(R.string.home_baidu_map_nav)) {
            if (MapNaviUtil.isBaiduMapInstalled(this)) {
                MapNaviUtil.openBaiDuNavi(
                    this, 0.0, 0.0, "",
                    naviEndLatitude, naviEndLongitude, naviEndAddress
                )
            } else {
                ToastUtil.show(this, R.string.home_please_install_baidu_map)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view needs its state saved alongside the activity's state.
        mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // Drops the stored ProjectEach value each time this screen returns to the front.
        DataHelper.removeSF(baseContext, "ProjectEach")

        // Shows the red dot when the new-message check reports a message; the count it returns is
        // not used.
        CommonRequestUtils.getNewMsg(this, this) { isHaveMsg, isNum ->
            redPoint.visibility = if (isHaveMsg) View.VISIBLE else View.GONE
        }

        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates in the background. The client may not exist yet if permissions
        // were never granted.
        if (::mLocationClient.isInitialized) mLocationClient.stopLocation()
        mapView.onPause()
    }

    override fun onDestroy() {
        // Releases the list touch listener, the location client, the cluster layer and the map
        // view before the base class teardown.
        listViewPro.recyclerView.removeOnItemTouchListener(
            CommonDeal.getBottomSheetItemTouchListener(
                layoutSheet
            )
        )
        if (::mLocationClient.isInitialized) mLocationClient.onDestroy()
        clusterOverlay?.onDestroy()
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        // Turns on the event bus so the @Subscriber methods below receive posts.
        return true
    }

    override fun onBackPressed() {
        //退出应用提示
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtil.show(baseContext, R.string.exit_tip)
            backTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Reloads the avatar from the stored login when update_main_head is posted.
     */
    @Subscriber(tag = "update_main_head")
    private fun showHead(any: Any? = null) {
        DataHelper.getDeviceData<LoginE>(baseContext, "user")?.let {
            it.url?.let { url ->
                GlideUtil.display(
                    baseContext,
                    url,
                    imageHead,
                    R.mipmap.img_personal_mine
                )
            }
        }
    }

    /**
     * On update_home_project_list, reloads the counts and the current list page and collapses the
     * sheet. It does nothing until onGranted has created the sheet, since the event can arrive
     * earlier.
     */
    @Subscriber(tag = "update_home_project_list")
    private fun refreshSearchHistoryFrag(buildState: Int) {
        if (!::behavior.isInitialized) return
        getQueryBuildCountData()
        getQueryProjectListData()
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
