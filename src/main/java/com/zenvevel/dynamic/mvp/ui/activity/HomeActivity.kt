/*
 * Shows the stored project's news as a refreshable, paged list. onRefresh sets page back to 0, and
 * loadListData asks the presenter for that page. The reply comes to updateNews, which records
 * total_pages and tells the list whether this was the last page. onLoadMore moves to the next page
 * and either loads it or marks the list as having no more. page and pageCount come from the base
 * class and are shared by these methods.
 */
package com.zenvevel.dynamic.mvp.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.dynamic.R
import com.zenvevel.dynamic.di.component.DaggerHomeComponent
import com.zenvevel.dynamic.di.module.HomeModule
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.mvp.contract.HomeContract
import com.zenvevel.dynamic.mvp.presenter.HomePresenter
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.dynamic_activity_home.*

/**
 * The news of the project opened on the dashboard ("ProjectEach"), newest first, page by page.
 */
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, RefreshRecyclerView.OnRefreshCallBack,
        RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack {

    @Inject
    lateinit var adapter: AdapterDynamic

    // Stays 0 when no project is stored, and requests are still sent with 0.
    private var projectId = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.dynamic_activity_home

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.project_dynamic)
        // A missing stored entry gives a null entity, so the elvis falls back to 0.
        projectId = DataHelper.getDeviceData<ProjectEntity>(baseContext, "ProjectEach")?.project_id ?: 0
        listView.init(LinearLayoutManager(this), adapter, this, this, false, this)
        onRefresh()
    }

    override fun loadListData() {
        mPresenter?.getNews(projectId, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page goes up even when nothing is loaded. Example: with pageCount 3, a move to page 2
        // loads it, and the next call moves page to 3 and only sets no-more.
        page++
        if (page < pageCount) loadListData() else listView.setNoMore()
    }

    override fun updateNews(page: NetListExt<DynamicE>) {
        pageCount = page.total_pages
        // this.page is the field; the parameter shadows the name. With page 2 and total_pages 3, 2
        // + 1 >= 3 marks the last page. With 0 pages, 0 + 1 >= 0 also marks it.
        listView.notifyData(page.result, this.page + 1 >= pageCount)
    }

    override fun onItemClick(position: Int) {
        // position indexes the adapter's current data, so it must match what the list shows.
        launchActivity(DynamicDetailActivity.newsIntent(this, adapter.data[position]))
    }
}
