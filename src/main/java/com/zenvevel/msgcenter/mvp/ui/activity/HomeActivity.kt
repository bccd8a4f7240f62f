/*
 * Shows message categories with their counts and opens a category's messages in a MsgListFragment
 * added over the list. loadListData asks the presenter for the counts, and updateData ends the
 * refresh and replaces the adapter's data. A back-stack listener reloads the counts whenever the
 * back stack becomes empty again, so counts changed while a category was open show on return.
 */
package com.zenvevel.msgcenter.mvp.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.msgcenter.R
import com.zenvevel.msgcenter.di.component.DaggerHomeComponent
import com.zenvevel.msgcenter.di.module.HomeModule
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.zenvevel.msgcenter.mvp.contract.HomeContract
import com.zenvevel.msgcenter.mvp.presenter.HomePresenter
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsgHome
import com.zenvevel.msgcenter.mvp.ui.fragment.MsgListFragment
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

import kotlinx.android.synthetic.main.msg_activity_home.*

/**
 * The message centre: the categories with their counts; a category opens its messages over the
 * list, and coming back counts again.
 */
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, RefreshRecyclerView.OnRefreshCallBack,
        RefreshRecyclerView.OnItemClickCallBack {

    @Inject
    lateinit var adapter: AdapterMsgHome

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.msg_activity_home

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.msg_center)
        listView.init(LinearLayoutManager(this), adapter, this, null, false, this)
        supportFragmentManager.addOnBackStackChangedListener {
            // The listener fires on every back-stack change. Reloading only at count 0 means
            // closing the last open category refreshes the counts, while opening one does not.
            if (supportFragmentManager.backStackEntryCount == 0) loadListData()
        }
        loadListData()
    }

    override fun loadListData() {
        mPresenter?.getData()
    }

    override fun loadListError() {
        listView.loadFail()
    }

    // There is no paging here: a refresh simply fetches all categories again.
    override fun onRefresh() {
        loadListData()
    }

    override fun updateData(list: List<MsgHomeE>) {
        // Ends the pull-to-refresh first; setNewData then replaces the whole list.
        listView.finishRefresh()
        adapter.setNewData(list)
    }

    override fun onItemClick(position: Int) {
        // add, not replace, keeps the category list under the fragment. addToBackStack lets Back
        // remove the fragment, which triggers the reload above.
        supportFragmentManager.beginTransaction()
                .add(R.id.container, MsgListFragment.newInstance(adapter.data[position].relation_tag))
                .addToBackStack(null)
                .commit()
    }
}
