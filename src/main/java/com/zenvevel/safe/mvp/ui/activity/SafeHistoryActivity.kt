/*
 * Shows the inspected units recorded for one organ node and lets the user pick one to return to
 * the caller. newsIntent carries the node id, and initData reads it, falling back to the stored
 * permission_node_id. initData also wires the RefreshRecyclerView with this activity as its
 * refresh, load-more and item-click callback. Every load goes through loadListData to the
 * presenter, which answers with setQuerySafeHistorySuc. Tapping a row records the selection in
 * oldSelectPos and in the adapter, and the confirm button returns that row's trouble_check_unit
 * under "unit" with RESULT_OK.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerSafeHistoryComponent
import com.zenvevel.safe.di.module.SafeHistoryModule
import com.zenvevel.safe.entity.QuerySafeHistoryE
import com.zenvevel.safe.mvp.contract.SafeHistoryContract
import com.zenvevel.safe.mvp.presenter.SafeHistoryPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterSafeHistory
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import javax.inject.Inject

class SafeHistoryActivity : IBaseActivity<SafeHistoryPresenter>(), SafeHistoryContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack {


    /**
     * Provided by the Dagger component built in setupActivityComponent; it must be injected before
     * initData hands it to the list.
     */
    @Inject
    lateinit var adapterSafeHistory: AdapterSafeHistory

    private var organId = 0
    /**
     * Node id saved under permission_node_id, used as the default when the starting intent has no
     * organId extra.
     */
    private val organIdDefault by lazy { DataHelper.getIntergerSF(baseContext, "permission_node_id") }

    /**
     * Row the user last tapped, -1 until a tap; onItemClick sets it together with
     * adapterSafeHistory.oldPos, so both name the same row.
     */
    private var oldSelectPos = -1

    companion object {
        fun newsIntent(activity: Activity, organId: Int) =
            Intent(activity, SafeHistoryActivity::class.java)
                .putExtra("organId", organId)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSafeHistoryComponent.builder().appComponent(appComponent)
            .safeHistoryModule(SafeHistoryModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_safe_history
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_check_company)

        findViewById<TextView>(R.id.tvRight).text = getString(R.string.ensure)

        organId = intent.getIntExtra("organId", organIdDefault)

        findViewById<RefreshRecyclerView>(R.id.listView).init(LinearLayoutManager(this), adapterSafeHistory, this, this, onItemClickCallBack = this)

    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> { //确定
                // No row tapped yet: warn with a toast and keep the screen open without setting a
                // result.
                if (adapterSafeHistory.oldPos == -1) {
                    ToastUtil.show(this, "请选择受检单位")
                    return
                } else {
                    val intent = Intent()
                    // The caller reads the chosen unit from the "unit" extra.
                    intent.putExtra("unit", adapterSafeHistory.data[oldSelectPos].trouble_check_unit)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun loadListData() {
        mPresenter?.querySafeHistory(organId)
    }

    override fun loadListError() {
        findViewById<RefreshRecyclerView>(R.id.listView).loadFail()
    }

    override fun onRefresh() {
        // Pull-to-refresh restarts from page 0 before reloading.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Advances first, then checks: with pageCount 3, moving from page 2 to 3 fails the test,
        // so the list is marked as having no more data instead of loading.
        page++
        if (page < pageCount) {
            loadListData()
        } else {
            findViewById<RefreshRecyclerView>(R.id.listView).setNoMore()
        }
    }

    override fun onItemClick(position: Int) {
        //单选
        oldSelectPos = position
        // Rebinds the adapter so only the tapped row shows its selection mark.
        adapterSafeHistory.chengePos(position)
    }

    override fun setQuerySafeHistorySuc(t: List<QuerySafeHistoryE>) {
        // Hands the fetched rows to the list widget for display.
        findViewById<RefreshRecyclerView>(R.id.listView).notifyData(t)
    }
}
