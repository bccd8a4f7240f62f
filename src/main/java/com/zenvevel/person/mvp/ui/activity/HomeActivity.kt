/*
 * Shows an organization list loaded by the presenter, plus a paged person search whose results
 * replace the list while shown. A search from the button or the keyboard's search action resets to
 * page 0, clears old results and queries. onLoadMore requests the following pages until the page
 * count from the last response is reached. Clearing the input switches back to the organization
 * list. Tapping an organization opens PersonActivity, tapping a result opens PersonDetailActivity,
 * and an "update_person_info" event of type 1 or 3 reloads the organizations.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.MyTextWatcher
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerHomeComponent
import com.zenvevel.person.di.module.HomeModule
import com.zenvevel.person.mvp.contract.HomeContract
import com.zenvevel.person.mvp.presenter.HomePresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_home.*
import org.simple.eventbus.Subscriber
import javax.inject.Inject

class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View,
        AdapterOrg.OnChildClickListener,
        RefreshRecyclerView.OnLoadMoreCallBack,
        RefreshRecyclerView.OnItemClickCallBack {

    @Inject
    lateinit var adapter: AdapterOrg
    @Inject
    lateinit var adapterSearch: AdapterSearch
    /**
     * The last submitted keyword, reused by onLoadMore so later pages match the first.
     */
    private var keyword: String? = null
    /**
     * Read once from the intent (default 0) and passed to every organization reload, including
     * ones triggered by events.
     */
    private var organIdUnion = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_org)
        organIdUnion = intent.getIntExtra("organ_id_union", 0)

        adapter.callback = this
        listView.layoutManager = LinearLayoutManager(baseContext)
        listView.adapter = adapter

        searchTipView.init(LinearLayoutManager(baseContext), adapterSearch, null, this, false, this)

        btnSearch.setOnClickListener {
            if (tvSearchInput.text.isNullOrBlank()) {
                ToastUtil.show(baseContext, R.string.please_input_search_keyword)
                return@setOnClickListener
            }
            search(tvSearchInput.text.toString())
        }

        // Returns true only when a non-blank search ran; other actions or blank input return false
        // so the default editor handling proceeds.
        tvSearchInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!tvSearchInput.text.isNullOrBlank()) {
                    search(tvSearchInput.text.toString())

                    return@setOnEditorActionListener true
                }
            }
            false
        }
        tvSearchInput.addTextChangedListener(object : MyTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only blank text hides the results; typing alone does not show them until a
                // search runs.
                if (s.isNullOrBlank()) {
                    controlSearchView(false)
                }
            }
        })

        mPresenter?.getOrg(organIdUnion, true)
    }

    override fun onChildClick(entity: OrgEntity, position: Int) {
        val node = entity.node
        // Organization types 60 and 70 open even with no accounts; any other type needs
        // account_counts above 0.
        if (node.organ_type != 60 && node.organ_type != 70 && node.account_counts <= 0) {
            ToastUtil.show(baseContext, R.string.person_no_person)
            return
        }

        val intent = Intent(this, PersonActivity::class.java)
        intent.putExtra("org", node)
        launchActivity(intent)
    }

    override fun onLoadMore() {
        // page is advanced before the check. With pageCount 3 and page 0 loaded, calls query pages
        // 1 and 2, and the third call reaches 3 and only marks no more.
        page++

        if (page >= pageCount) {
            searchTipView.setNoMore()
        } else {
            mPresenter?.queryAccountRole(page, keyword)
        }
    }

    override fun onItemClick(position: Int) {
        // Clearing the input makes the text watcher switch back to the organization list before
        // the detail screen opens.
        tvSearchInput.text = null
        val e = adapterSearch.data[position]
        val intent = Intent(this, PersonDetailActivity::class.java)
        intent.putExtra("data", e)
        launchActivity(intent)
    }

    override fun updateOrg(data: List<OrgEntity>) {
        adapter.setNewData(data)
    }

    override fun updatePersons(data: NetListExt<PersonE>) {
        pageCount = data.total_pages
        controlSearchView(true)
        // The flag is true when the loaded page is the last; for example page 0 with pageCount 1
        // gives 1 >= 1.
        searchTipView.notifyData(data.result, page + 1 >= pageCount)
    }

    private fun controlSearchView(show: Boolean) {
        if (show) {
            searchTipView.visibility = View.VISIBLE
            listView.visibility = View.GONE
            tipView.visibility = View.GONE
        } else {
            searchTipView.visibility = View.GONE
            listView.visibility = View.VISIBLE
            tipView.visibility = View.VISIBLE
        }
    }

    private fun search(keyword: String) {
        KeyBoardUtil.hideSoftInput(baseContext, tvSearchInput)
        this.keyword = keyword
        adapterSearch.setKeyword(keyword)
        // Pages are zero-based, so a fresh search always begins at the first page.
        page = 0
        searchTipView.clear<PersonE>()
        mPresenter?.queryAccountRole(page, keyword)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscriber(tag = "update_person_info")
    private fun updateCount(type: Int) {
        // Other event types are ignored and do not reload the list.
        if (type == 1 || type == 3)
            mPresenter?.getOrg(organIdUnion, true)
    }
}
