package com.zenvevel.attendance.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerLeaveComponent
import com.zenvevel.attendance.di.module.LeaveModule
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveContract
import com.zenvevel.attendance.mvp.presenter.LeavePresenter
import com.zenvevel.attendance.mvp.ui.activity.LeaveAddActivity
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.zenvevel.attendance.mvp.ui.adapter.AdapterLeave
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.attend_fragment_leave.*

import org.simple.eventbus.Subscriber

import javax.inject.Inject

/**
 * The leaves I asked for and those I review; a leave opens its details. Reloads when a leave is
 * reviewed or sent ("update_leave").
 */
class LeaveFragment : IBaseFragment<LeavePresenter>(), LeaveContract.View, RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack {

    @Inject
    lateinit var adapterLeave: AdapterLeave

    private var page = 0
    private var pageCount = 1

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerLeaveComponent.builder().appComponent(appComponent)
                .leaveModule(LeaveModule(this))
                .build().inject(this)
    }

    override fun initView(): Int = R.layout.attend_fragment_leave

    override fun initData(savedInstanceState: Bundle?) {
        listView.init(LinearLayoutManager(context), adapterLeave, this, this, true, this)
        btnLeaveAdd.setOnClickListener { launchActivity(Intent(activity, LeaveAddActivity::class.java)) }
    }

    override fun useEventBus() = true

    @Subscriber(tag = "update_leave")
    fun updateLeave(any: Int) {
        listView.forceRefresh()
    }

    override fun loadListData() {
        mPresenter?.queryWorkerLeave(DataHelper.getIntergerSF(requireContext(), "accountId"), page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        if (++page < pageCount)
            loadListData()
        else
            listView.setNoMore()
    }

    override fun setQueryWorkerLeaveSuc(t: NetListExt<LeaveE>) {
        pageCount = t.total_pages
        listView.notifyData(t.result)
    }

    override fun onItemClick(position: Int) {
        launchActivity(Intent(activity, LeaveDetailActivity::class.java).putExtra("leaveInfo", adapterLeave.data[position]))
    }
}
