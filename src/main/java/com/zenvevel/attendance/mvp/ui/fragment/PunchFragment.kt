package com.zenvevel.attendance.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerPunchComponent
import com.zenvevel.attendance.di.module.PunchModule
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.attendance.mvp.contract.PunchContract
import com.zenvevel.attendance.mvp.presenter.PunchPresenter
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.zenvevel.attendance.mvp.ui.adapter.AdapterPunch
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.picker.DatePickerMonthDialog
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.attend_fragment_punch.*

import java.util.Locale

import javax.inject.Inject

/**
 * My punches of a month, one row a day; a half day on leave opens that leave.
 */
class PunchFragment : IBaseFragment<PunchPresenter>(), PunchContract.View, RefreshRecyclerView.OnItemChildClickCallBack {

    @Inject
    lateinit var adapterPunch: AdapterPunch

    private var year = TimeUtil.getNowYear()
    private var month = TimeUtil.getNowMonth()

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerPunchComponent.builder().appComponent(appComponent)
                .punchModule(PunchModule(this))
                .build().inject(this)
    }

    override fun initView(): Int = R.layout.attend_fragment_punch

    override fun initData(savedInstanceState: Bundle?) {
        listView.init(LinearLayoutManager(context), adapterPunch, forceRefresh = false, onItemChildClick = this)
        tvMonth.setOnClickListener {
            DialogUtil.showMonthDialog(requireContext(), DatePickerMonthDialog.OnDateSelectedListener { dates, _, _ ->
                year = dates[0]
                month = dates[1]
                loadData()
            }, preDate = intArrayOf(year, month))
        }
        loadData()
    }

    private fun loadData() {
        tvMonth.text = getString(R.string.attend_month, year, String.format(Locale.CHINA, "%02d", month))
        mPresenter?.queryData(DataHelper.getIntergerSF(requireContext(), "accountId"), year, month)
    }

    override fun updateData(list: List<PunchE>) {
        listView.setNewData(list)
    }

    override fun updateLeave(leaveE: LeaveE) {
        launchActivity(Intent(activity, LeaveDetailActivity::class.java).putExtra("leaveInfo", leaveE))
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        val item = adapterPunch.data[position]
        when {
            clickId == R.id.btnAm && item.attend_morning_status == 2 -> mPresenter?.queryLeave(item.date, morning_status = 2)
            clickId == R.id.btnPm && item.attend_afternoon_status == 2 -> mPresenter?.queryLeave(item.date, afternoon_status = 2)
        }
    }
}
