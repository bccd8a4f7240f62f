/*
 * Shows a paged, searchable list of staff attendance records for one day, and opens a detail
 * screen when a row is tapped. The keyword, date, duty status and organNode filters live in
 * fields. Search, the date picker, the status picker and the list's own refresh each update those
 * fields and then query again through the presenter, which answers through
 * setQueryStaffDutyMobileListSuc or loadListError. Paging uses the inherited page and pageCount: a
 * refresh resets page to 0, and load-more advances page until it reaches the server's total page
 * count.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerMainAttendComponent
import com.zenvevel.attendance.di.module.MainAttendModule
import com.zenvevel.attendance.entity.QueryStaffDutyMobileListE
import com.zenvevel.attendance.mvp.contract.MainAttendContract
import com.zenvevel.attendance.mvp.presenter.MainAttendPresenter
import com.zenvevel.attendance.mvp.ui.adapter.AdapterAttend
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.attend_activity_main_attend.*

import javax.inject.Inject

class MainAttendActivity : IBaseActivity<MainAttendPresenter>(), MainAttendContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack, DialogUtil.OnItemSelectedListener {

    @Inject
    lateinit var adapterAttend: AdapterAttend

    private var mKeywords = ""
    /**
     * Status filter sent with every query. onItemSelected sets it to 0, 1 or 2 by matching the
     * picked label, and it starts at 0 to match the "all" label shown at launch.
     */
    private var dutyStatus = 0
    /**
     * Read once from the launching intent's "organNode" extra, defaulting to 0 when the extra is
     * absent.
     */
    private var organNode = 0
    /**
     * Date filter in yyyy-MM-dd form. It starts as today and is replaced by whatever string the
     * date picker returns.
     */
    private var dutyTime = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainAttendComponent
            .builder()
            .appComponent(appComponent)
            .mainAttendModule(MainAttendModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_main_attend
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.attend_personnel)

        organNode = intent.getIntExtra("organNode",0)

        initSearchListener()

        tvDate.text = TimeUtil.getToday("yyyy-MM-dd")
        dutyTime = TimeUtil.getToday("yyyy-MM-dd")

        tvAttend.text = getString(R.string.attend_all)

        // This activity is passed in as the list's refresh, load-more and item-click callbacks.
        listView.init(
            LinearLayoutManager(this),
            adapterAttend,
            this,
            this,
            true,
            this
        )
    }

    private fun initSearchListener() {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mKeywords = etSearch.text.toString().trim()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Keeps mKeywords in step with the text so the delete icon shows only for non-blank
            // trimmed input. Typing alone never starts a query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mKeywords = s.toString().trim()
                if (mKeywords.isNotBlank()) {
                    ivSearchDel.visibility = View.VISIBLE
                } else {
                    ivSearchDel.visibility = View.GONE
                }
            }
        })
        // Only the keyboard's search action queries. It drops focus, hides the keyboard, resets
        // paging and forces a refresh. Returning false leaves the action unconsumed.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getFocusSearch(false)
                mKeywords = etSearch.text.toString().trim()
                page = 0
                listView.forceRefresh()
            }
            false
        }
        // Focus is switched off after each search, so a tap must make the field focusable again
        // before the keyboard can open.
        etSearch.setOnClickListener {
            getFocusSearch(true)
            KeyboardUtils.showSoftInput(etSearch)
        }
    }

    private fun getFocusSearch(isFocus: Boolean) {
        if (isFocus) {
            etSearch.isFocusable = true
            etSearch.isFocusableInTouchMode = true
            etSearch.requestFocus()
            etSearch.findFocus()
        } else {
            etSearch.isFocusable = false
            etSearch.clearFocus()
            KeyBoardUtil.hideSoftInput(this, etSearch)
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.layoutDate -> {
                DialogUtil.showDatePickerDialog(this,
                    DatePickerDialog.OnDateSelectedListener { _, _, date ->
                        dutyTime = date
                        tvDate.text = date
                        listView.forceRefresh()
                    })
            }
            R.id.layoutAttend -> {
                DialogUtil.showSinglePickDialog(
                    this,
                    getString(R.string.attend_select_attend),
                    resources.getStringArray(R.array.attend_to_attend).toList(),
                    this
                )
            }
            // Swaps the title bar for the search bar. Cancel swaps them back without clearing
            // mKeywords, so an earlier keyword still filters later loads.
            R.id.ivSearch -> {
                layoutTitle.visibility = View.GONE
                layoutSearch.visibility = View.VISIBLE
            }
            R.id.ivSearchDel -> {
                // Clearing the text fires onTextChanged, which hides this delete icon; the list
                // then refreshes with no keyword.
                etSearch.setText("")
                mKeywords = ""
                listView.forceRefresh()
            }
            R.id.tvCancel -> {
                layoutTitle.visibility = View.VISIBLE
                layoutSearch.visibility = View.GONE
            }
        }
    }

    override fun loadListData() {
        // Sends every current filter plus the current page, so each filter must be set before a
        // refresh is triggered.
        mPresenter?.queryStaffDutyMobileList(mKeywords, dutyTime, dutyStatus, organNode, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Pre-increment: with pageCount 3, pages 1 and 2 load; the next call makes page 3, which
        // fails the check and shows no-more. Page stays advanced either way.
        if (++page < pageCount)
            loadListData()
        else
            listView.setNoMore()
    }

    override fun setQueryStaffDutyMobileListSuc(t: NetListExt<QueryStaffDutyMobileListE>) {
        // total_pages from the latest response bounds the next onLoadMore calls.
        pageCount = t.total_pages
        listView.notifyData(t.result)
    }

    override fun onItemClick(position: Int) {
        // The position indexes the adapter's data directly, so it must match the rows currently
        // shown.
        val e = adapterAttend.data[position]
        launchActivity(AttendDetailActivity.newsIntent(this, e.account_id, e.account_name))
    }

    override fun onItemSelected(selStr: String, position: Int) {
        tvAttend.text = selStr
        // A label matching none of the three leaves dutyStatus unchanged, but the label is still
        // shown and the list still refreshes.
        if (selStr == getString(R.string.attend_all)) {
            dutyStatus = 0
        } else if (selStr == getString(R.string.attend_have_attend)) {
            dutyStatus = 1
        } else if (selStr == getString(R.string.attend_no_attend)) {
            dutyStatus = 2
        }
        listView.forceRefresh()
    }

}
