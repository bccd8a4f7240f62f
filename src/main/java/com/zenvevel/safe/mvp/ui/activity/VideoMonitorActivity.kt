/*
 * Paged list of cameras for an organization. orgId comes from the stored ProjectEntity, and
 * initData asks the presenter for the violation count and the organization tree. The presenter
 * answers through updateCount, updateOrganTree, updateVideo, updateTop and updateOrg. Picking an
 * organization sets organIdUnion and force-refreshes the list, so later page requests carry both
 * ids. Tapping an item opens MonitorPlayActivity with the camera serial, channel and control. The
 * top button asks the presenter to pin an item, and updateTop then moves it to the front locally.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerVideoMonitorComponent
import com.zenvevel.safe.di.module.VideoMonitorModule
import com.zenvevel.safe.entity.QueryYsyVideoListE
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.mvp.presenter.VideoMonitorPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterVideo
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.safe_activity_video_monitor.*

import javax.inject.Inject

class VideoMonitorActivity : IBaseActivity<VideoMonitorPresenter>(), VideoMonitorContract.View,
        RefreshRecyclerView.OnRefreshCallBack
        , RefreshRecyclerView.OnLoadMoreCallBack
        , RefreshRecyclerView.OnItemChildClickCallBack
        , DialogUtil.OnItemSelectedListener {

    // Filled by the inject call in setupActivityComponent. The list view and the click handlers
    // read its data list.
    @Inject
    lateinit var adapterVideo: AdapterVideo

    // Stays 0 when no project is stored. It is sent with every presenter request.
    private var orgId = 0
    // Remains 0 until an organization is picked, or when the presenter returns no node for the
    // pick.
    private var organIdUnion = 0 //组织id
    // Empty until updateOrganTree runs, so tapping rlSection before that shows an empty picker.
    private var listName = arrayListOf<String>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerVideoMonitorComponent
            .builder()
            .appComponent(appComponent)
            .videoMonitorModule(VideoMonitorModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.safe_activity_video_monitor

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_video_monitor)

        (DataHelper.getDeviceData(baseContext, "ProjectEach") as ProjectEntity?)?.let {
            orgId = it.organ_id_union
        }

        // This activity serves as the refresh, load-more and child-click callback.
        listView.init(LinearLayoutManager(this), adapterVideo, this, this, onItemChildClick = this)
        // Both requests use the orgId read above, so they run after it is set.
        mPresenter?.let {
            it.getViolateCount(orgId)
            it.queryOrganTree(orgId)
        }

    }

    fun btnClick(view: View): Unit = when (view.id) {
        R.id.llCapture -> {
            // The callback receives whether query access to smart capture is granted. Only true
            // opens CaptureActivity.
            PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.SafeSmartCapture, PermissionOperateUtil.Action.QUERY) {
                if (it) {
                    val intent = Intent(this, CaptureActivity::class.java)
                    intent.putExtra("organId", orgId)
                    startActivity(intent)
                }
            }

        }
        R.id.rlSection -> {
            // Uses the cached listName, while updateOrg opens the same picker with a list handed
            // in directly.
            DialogUtil.showSinglePickDialog(this, getString(R.string.safe_monitor_org), listName, this)
        }
        else -> Unit
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is increased before the check. With pageCount 3, pages 0–2 load, and the call that
        // makes page 3 calls setNoMore instead.
        page++
        if (page < pageCount)
            loadListData()
        else
            listView.setNoMore()
    }

    override fun loadListData() {
        // Failures come back through loadListError.
        mPresenter?.queryYsyVideoList(orgId, organIdUnion, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        // position must index into the adapter data.
        val item: QueryYsyVideoListE = adapterVideo.data[position]
        when (clickId) {
            R.id.itemContent -> {
                val intent = Intent(this, MonitorPlayActivity::class.java)
                AppLog.e("我的 item.camera_dev_serial = ${item.camera_dev_serial}  ,   ${item.camera_dev_serial.isNullOrBlank()}")
                AppLog.e("我的 item.camera_channel = ${item.camera_channel}  ,   ${item.camera_channel.isNullOrBlank()}")
                AppLog.e("我的 item.camera_control = ${item.camera_control}")
                // If either field is null or blank, a toast shows and nothing starts.
                if (item.camera_dev_serial.isNullOrBlank() || item.camera_channel.isNullOrBlank()) {
                    ToastUtil.show(baseContext, getString(R.string.safe_monitor_err))
                    return
                }
                intent.putExtra("deviceSerial", item.camera_dev_serial)
                intent.putExtra("channel", item.camera_channel)
                intent.putExtra("control", item.camera_control)
                startActivity(intent)
            }
            R.id.btnTop -> {
                // Index 0 is already first, so no request is sent.
                if (position == 0) {
                    return
                }
                mPresenter?.top(position, adapterVideo.data[position].video_id)
            }
        }
    }

    // Moves the item to index 0 and shifts the earlier items down by one. For example, [A,B,C]
    // with position 2 becomes [C,A,B]. The whole list is redrawn.
    override fun updateTop(position: Int) {
        val item = adapterVideo.data[position]
        adapterVideo.data.removeAt(position)
        adapterVideo.data.add(0, item)
        adapterVideo.notifyDataSetChanged()
    }

    override fun updateVideo(data: NetListExt<QueryYsyVideoListE>) {
        // onLoadMore compares page against this total.
        pageCount = data.total_pages
        listView.notifyData(data.result)
    }

    override fun updateOrg(org: ArrayList<String>) {
        DialogUtil.showSinglePickDialog(this, getString(R.string.safe_monitor_org), org, this)
    }

    override fun updateOrganTree(t: ArrayList<String>) {
        listName = t
    }

    override fun updateCount(count: Int) {
        tvCount.text = count.toString()
    }

    override fun onItemSelected(selStr: String, position: Int) {
        // Falls back to 0 when the presenter or the node is null. The text falls back to "".
        organIdUnion = mPresenter?.getOrg(position)?.node?.organ_id ?: 0
        tvSection.text = mPresenter?.getOrgStr(position) ?: ""
        listView.forceRefresh()
    }

}
