/*
 * Shows one category's messages as a paged list under tabs. onLazyLoad asks the presenter for the
 * category's types, and updateMsgType adds a tab for each; selecting a tab stores its tag in
 * msgTag and reloads from page 0. Replies come back through updateMsg or loadListError, and read
 * or delete results through markReadSuccessful and delSuccessful, which patch one row or reload
 * all.
 */
package com.zenvevel.msgcenter.mvp.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.msgcenter.R
import com.zenvevel.msgcenter.di.component.DaggerMsgListComponent
import com.zenvevel.msgcenter.di.module.MsgListModule
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.mvp.contract.MsgListContract
import com.zenvevel.msgcenter.mvp.presenter.MsgListPresenter
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsg
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import kotlinx.android.synthetic.main.msg_fragment_msg_list.*

/**
 * The messages of one category (argument "parentTag"), a tab for each of its types: a tap marks
 * one read, its delete button deletes it; below, mark all read and delete the read ones.
 */
class MsgListFragment : IBaseFragment<MsgListPresenter>(), MsgListContract.View, RefreshRecyclerView.OnRefreshCallBack,
        RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack,
        RefreshRecyclerView.OnItemChildClickCallBack {

    @Inject
    lateinit var adapter: AdapterMsg

    private var parentTag = ""
    // Empty until a tab is selected; sent with every page request.
    private var msgTag = ""
    // Zero-based index of the last requested page; pageCount is the total from the latest reply, 1
    // before any.
    private var page = 0
    private var pageCount = 1

    companion object {
        fun newInstance(parentTag: String) = MsgListFragment().apply {
            arguments = Bundle().apply { putString("parentTag", parentTag) }
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMsgListComponent.builder()
                .appComponent(appComponent)
                .msgListModule(MsgListModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int = R.layout.msg_fragment_msg_list

    override fun initData(savedInstanceState: Bundle?) {
        parentTag = arguments?.getString("parentTag") ?: ""
        listView.init(LinearLayoutManager(context), adapter, this, this, false, this, this)
        // Adding the first tab to an empty TabLayout selects it, so this listener also starts the
        // first load.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                msgTag = tab.tag as String
                onRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Bulk actions cover only the rows loaded so far; an empty selection shows a toast instead
        // of sending a request.
        btnReadAll.setOnClickListener {
            val ids = ids(1)
            if (ids.isEmpty()) ToastUtil.show(requireContext(), R.string.msg_no_unread)
            else mPresenter?.readMsg(ids = ids, isOperate = true)
        }
        btnDelRead.setOnClickListener {
            val ids = ids(2)
            if (ids.isEmpty()) ToastUtil.show(requireContext(), R.string.msg_no_read)
            else mPresenter?.delMsg(ids = ids)
        }
    }

    // Joins the msg_id of loaded rows with the given status, e.g. unread rows 4 and 9 with status
    // 1 give "4,9".
    private fun ids(status: Int) = adapter.data.filter { it.msg_status == status }.joinToString(",") { it.msg_id.toString() }

    override fun onLazyLoad() {
        mPresenter?.getModule(parentTag)
    }

    override fun updateMsgType(list: List<ModuleRelationE>) {
        list.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.relation_name).setTag(it.relation_tag)) }
    }

    override fun loadListData() {
        // The account id comes from shared preferences under "accountId"; page, parentTag and
        // msgTag select the slice.
        mPresenter?.getMsg(DataHelper.getIntergerSF(requireContext(), "accountId"), page, 0, parentTag, msgTag)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        page = 0
        // Emptying the list first makes the reply start the list afresh instead of appending.
        listView.clear<MsgE>()
        loadListData()
    }

    override fun onLoadMore() {
        // page moves before the check: with pageCount 3, after pages 0 to 2 it becomes 3 and no
        // request is sent.
        page++
        if (page < pageCount) loadListData() else listView.setNoMore()
    }

    override fun updateMsg(page: NetListExt<MsgE>) {
        pageCount = page.total_pages
        // The parameter shadows the field, hence this.page; e.g. index 2 of 3 pages is flagged as
        // the last.
        listView.notifyData(page.result, this.page + 1 >= pageCount)
    }

    override fun onItemClick(position: Int) {
        val msg = adapter.data[position]
        // Only unread rows send a read request, tied to their position for the reply.
        if (msg.msg_status == 1) mPresenter?.readMsg(msg.msg_id, position)
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        if (clickId == R.id.btnDel) mPresenter?.delMsg(adapter.data[position].msg_id, position)
    }

    override fun delSuccessful(position: Int) {
        // A negative position means a bulk delete and reloads the list; otherwise only that row is
        // removed.
        if (position < 0) onRefresh() else adapter.remove(position)
    }

    override fun markReadSuccessful(position: Int, isOperate: Boolean) {
        // A bulk mark reloads; a single mark swaps in a copy with msg_status 2 so the row redraws
        // without its red point.
        if (isOperate) {
            onRefresh()
        } else {
            adapter.data[position] = adapter.data[position].copy(msg_status = 2)
            adapter.notifyItemChanged(position)
        }
    }
}
