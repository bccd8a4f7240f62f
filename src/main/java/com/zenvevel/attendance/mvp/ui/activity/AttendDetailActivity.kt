/*
 * Lists one account's attendance detail records page by page, filtered by a date chosen in a
 * picker dialog. newsIntent supplies the account id and name. initData wires the refreshable list
 * to the injected adapter and registers this activity for refresh, load-more and child clicks. A
 * refresh resets page to 0, and load-more moves forward until it reaches the page count from the
 * last response. Every load sends accountId, dutyTime and page to the presenter, and the rows come
 * back in setQueryStaffDutyListDetailSuc. The calendar icon opens AttendCalendarActivity for the
 * same account.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerAttendDetailComponent
import com.zenvevel.attendance.di.module.AttendDetailModule
import com.zenvevel.attendance.entity.QueryStaffDutyListDetailE
import com.zenvevel.attendance.mvp.contract.AttendDetailContract
import com.zenvevel.attendance.mvp.presenter.AttendDetailPresenter
import com.zenvevel.attendance.mvp.ui.adapter.AdapterAttendDetail
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.attend_activity_attend_detail.*

import java.util.ArrayList

import javax.inject.Inject

class AttendDetailActivity : IBaseActivity<AttendDetailPresenter>(), AttendDetailContract.View
    , RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack {

    companion object {
        fun newsIntent(activity: Activity, accountId: Int, accountName: String): Intent {
            return Intent(activity, AttendDetailActivity::class.java).putExtra("accountId", accountId).putExtra("accountName", accountName)
        }
    }

    private var accountId: Int = 0
    private var accountName = ""

    @Inject
    lateinit var adapterAttendDetail: AdapterAttendDetail
    // Stays empty until a date is picked, so loads before that send an empty date filter.
    private var dutyTime: String = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAttendDetailComponent.builder().appComponent(appComponent)
                .attendDetailModule(AttendDetailModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_attend_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.attend_personnel_detail)
        accountId = intent.getIntExtra("accountId", 0)
        // The !! throws if the extra is absent; intents built by newsIntent always include it.
        accountName = intent.getStringExtra("accountName")!!

        listView.init(LinearLayoutManager(this), adapterAttendDetail,
                this, this, true, onItemChildClick = this)
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.ivCalendar -> {
                launchActivity(AttendCalendarActivity.newsIntent(this, accountId))
            }
            R.id.layoutDate -> {
                DialogUtil.showDatePickerDialog(this, object : DatePickerDialog.OnDateSelectedListener {
                    override fun onDateSelected(dateInts: IntArray, dateStrs: Array<String>, date: String) {
                        // Picking a date stores it as the filter and forces a reload, so the list
                        // restarts with the new date.
                        dutyTime = date
                        tvDate.text = date
                        listView.forceRefresh()
                    }
                }, needTime = false)
            }
        }
    }


    // page and pageCount are not declared here; they are used as inherited state shared with
    // onRefresh and onLoadMore.
    override fun loadListData() {
        mPresenter?.queryStaffDutyListDetail(accountId, dutyTime, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is incremented before the comparison. With pageCount 3, pages 1 and 2 load, and the
        // next call makes page 3 and marks the list as having no more.
        if (++page < pageCount)
            loadListData()
        else
            listView.setNoMore()
    }

    override fun setQueryStaffDutyListDetailSuc(t: NetListExt<QueryStaffDutyListDetailE>) {
        // Each response overwrites pageCount, so onLoadMore always compares against the latest
        // total.
        pageCount = t.total_pages
        // The account name is handed to the adapter before the rows are shown, so they can display
        // it.
        adapterAttendDetail.setAccountName(accountName)

        // Only the first result entry is shown; an empty result shows no rows.
        listView.notifyData(t.result.firstOrNull()?.list)
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        when (clickId) {
            R.id.tvLook -> {
                // position indexes the adapter's current data list.
                val childItem = adapterAttendDetail.data[position]
                // A blank photo path ends the click without opening a preview.
                if (childItem.duty_detail_photo.isBlank()) return
                // The preview gets a one-item list containing this photo, starting at index 0.
                PicSelUtil.previewPic(this, 0,
                        mutableListOf<String>().apply { add(childItem.duty_detail_photo) } as ArrayList<String>)
            }
        }
    }
}
