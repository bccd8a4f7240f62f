/*
 * Shows a paged list of environmental readings for one measurement type, such as humidity or dust,
 * for the organ node passed in the launching intent. Dagger injects the adapter and presenter, and
 * initData reads the extras and sets up listView with this activity as both its refresh and
 * load-more callback. Each load sends the chosen date range, organ node and the inherited page to
 * the presenter. The presenter answers through setQueryProtectionEnvironmentalSuc, which picks one
 * entry of the result by the current type and hands its child list to listView. Picking a new
 * range in DateChooseActivity updates the dates and forces the list to refresh.
 */
package com.zenvevel.environment.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.environment.R
import com.zenvevel.environment.di.component.DaggerEnvironDataComponent
import com.zenvevel.environment.di.module.EnvironDataModule
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalChildE
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalE
import com.zenvevel.environment.mvp.contract.EnvironDataContract
import com.zenvevel.environment.mvp.presenter.EnvironDataPresenter
import com.zenvevel.environment.mvp.ui.adapter.AdapterEnvironment
import com.jess.arms.di.component.AppComponent

import kotlinx.android.synthetic.main.environment_activity_environ_data.*

import javax.inject.Inject

class EnvironDataActivity : IBaseActivity<EnvironDataPresenter>(), EnvironDataContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack {

    /**
     * Filled by setupActivityComponent, which must run before initData because initData sets the
     * adapter's type.
     */
    @Inject
    lateinit var adapterEnvironment: AdapterEnvironment

    private var organNode = 0
    /**
     * Stays empty until initData reads the "type" extra, and decides the title and which result
     * entry is shown.
     */
    private var type = ""
    /**
     * Both dates stay empty until a range is picked, so the first load sends empty strings.
     */
    private var startDate = ""
    private var endDate = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerEnvironDataComponent
                .builder()
                .appComponent(appComponent)
                .environDataModule(EnvironDataModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.environment_activity_environ_data
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The `!!` throws if the "type" extra is absent; newsIntent always puts it.
        type = intent.getStringExtra("type")!!
        organNode = intent.getIntExtra("organNode", 0)
        // The type's label is put into the format string, e.g. "type_environment_dust" puts the
        // dust label into the title.
        title = String.format(getString(R.string.environment_some_data_list), setTypeData())
        adapterEnvironment.type = type
        listView.init(LinearLayoutManager(this), adapterEnvironment, this, this, true)//初始化列表
    }

    private fun setTypeData(): String {
        when (type) {
            "type_environment_humidity" -> return getString(R.string.environment_humidity) //湿度
            "type_environment_temperature" -> return getString(R.string.environment_temperature) //温度
            "type_environment_windspeed" -> return getString(R.string.environment_wind_speed) //风速
            "type_environment_dust" -> return getString(R.string.environment_dust) //粉尘
            "type_environment_winddirection" -> return getString(R.string.environment_wind_direction) //风向
            "type_environment_pressure" -> return getString(R.string.environment_pressure) //气压
            else-> return ""
        }
    }

    /**
     * Handles clicks on layoutDate by opening the date picker with request code 2110, the code
     * onActivityResult checks.
     */
    fun btnClick(v: View) {
        when (v.id) {
            R.id.layoutDate -> startActivityForResult(Intent(this, DateChooseActivity::class.java), 2110)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2110) {
            when (requestCode) {
                2110 -> {
                    (data?.getSerializableExtra("data") as Pair<*, *>).apply {
                        startDate = this.first.toString()
                        // If both ends are equal, for example the same day picked twice, endDate
                        // becomes empty and only the start date is sent.
                        endDate = if (this.first == this.second) "" else this.second.toString()

                        tvStartDate.text = startDate
                        tvEndDate.text = endDate
                    }
                }
            }

            // Runs only for an OK result with code 2110, so a cancelled pick keeps the current
            // list and dates.
            listView.forceRefresh()//刷新列表
        }
    }

    override fun loadListData() {
        // If mPresenter is null, the safe call means no request is made.
        mPresenter?.queryProtectionEnvironmental(startDate, endDate, organNode, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        // Pages count from zero, so a refresh always starts again at the first page.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // With pageCount 3, pages 0, 1 and 2 load; the next load-more makes page 3, which is not
        // below 3, so setNoMore is called instead of loading.
        page += 1
        if (page < pageCount) {
            loadListData()
        } else {
            listView.setNoMore()
        }
    }

    override fun setQueryProtectionEnvironmentalSuc(t: NetListExt<QueryProtectionEnvironmentalE>) {
        // Taken from every response, so onLoadMore compares against the latest total_pages.
        pageCount = t.total_pages
        // An empty result is still passed on, so the list shows no rows instead of keeping old
        // ones.
        if (t.result.isEmpty()) {
            listView.notifyData(t.result)
            return
        }
        // Each type reads a fixed position in result: pressure 0, dust 1, humidity 2, temperature
        // 3, wind direction 4, wind speed 5. Any other type leaves the list as it was.
        when (type) {
            "type_environment_humidity" -> {//湿度
                if (t.result[2].list.isEmpty()) {
                    listView.notifyData(listOf<QueryProtectionEnvironmentalChildE>())
                } else {
                    listView.notifyData(t.result[2].list)
                }
            }
            "type_environment_temperature" -> {//温度
                if (t.result[3].list.isEmpty()) {
                    listView.notifyData(listOf<QueryProtectionEnvironmentalChildE>())
                } else {
                    listView.notifyData(t.result[3].list)
                }
            }
            "type_environment_windspeed" -> {//风速
                if (t.result[5].list.isEmpty()) {
                    listView.notifyData(listOf<QueryProtectionEnvironmentalChildE>())
                } else {
                    listView.notifyData(t.result[5].list)
                }
            }
            "type_environment_dust" -> {//粉尘
                if (t.result[1].list.isEmpty()) {
                    listView.notifyData(listOf<QueryProtectionEnvironmentalChildE>())
                } else {
                    listView.notifyData(t.result[1].list)
                }
            }
            "type_environment_winddirection" -> {//风向
                if (t.result[4].list.isEmpty()) {
                    listView.notifyData(listOf<QueryProtectionEnvironmentalChildE>())
                } else {
                    listView.notifyData(t.result[4].list)
                }
            }
            "type_environment_pressure" -> {//气压
                if (t.result[0].list.isEmpty()) {
                    listView.notifyData(listOf<QueryProtectionEnvironmentalChildE>())
                } else {
                    listView.notifyData(t.result[0].list)
                }
            }
        }
    }

    companion object {
        /**
         * Builds the intent with the two extras initData reads, storing organIdionUnion under the
         * "organNode" key.
         */
        fun newsIntent(activity: Activity, organIdionUnion: Int, pageType: String): Intent {
            return Intent(activity, EnvironDataActivity::class.java).apply {
                putExtra("organNode", organIdionUnion)
                putExtra("type", pageType)
            }
        }
    }
}
