/*
 * Hosts a RecyclerView inside a SmartRefreshLayout and connects it to a BaseQuickAdapter with
 * pull-to-refresh and load-more. Call init first: it sets the layout manager, adapter, empty
 * layout and callbacks, and by default starts a refresh. The callbacks load data and report back
 * through notifyData, setNoMore or loadFail. Each of these checks isRefreshing to decide whether a
 * refresh or a load-more is finishing. Until init sets an adapter, getAdappter returns null and
 * the data methods do nothing.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefreshRecyclerView(context: Context, attributeSet: AttributeSet?) :
    SmartRefreshLayout(context, attributeSet) {

    private var onRefreshCallBack: OnRefreshCallBack? = null
    private val mRecyclerView: RecyclerView = RecyclerView(context)
    /**
     * Layout resource id for the adapter's empty view. It stays 0 until init stores one, and
     * notifyData reads it when it first attaches the empty view.
     */
    private var emptyLayout = 0

    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The RecyclerView is added as the first child, before the header and footer are set.
        addView(mRecyclerView, 0, layoutParams)

        setRefreshHeader(ClassicsHeader(context))
        setRefreshFooter(ClassicsFooter(context))
        // The footer does not follow the content once no more data is flagged, and the content
        // cannot be touched while a refresh or load-more runs.
        setEnableFooterFollowWhenNoMoreData(false)
        setDisableContentWhenRefresh(true)
        setDisableContentWhenLoading(true)
        setEnableScrollContentWhenLoaded(true)
    }

    val recyclerView: RecyclerView get() = mRecyclerView

    private fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        mRecyclerView.layoutManager = layoutManager
    }

    private fun <T> setAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>) {
        mRecyclerView.adapter = adapter
    }

    fun <T> getAdappter(): BaseQuickAdapter<T, BaseViewHolder>? {
        // The cast is unchecked because T is erased at runtime, so a mismatched T only fails when
        // items are read as T.
        return if (mRecyclerView.adapter == null) null else mRecyclerView.adapter as BaseQuickAdapter<T, BaseViewHolder>
    }
    /**
     * 强制刷新
     */
    fun forceRefresh() {
        autoRefresh()
    }

    fun <T, B : BaseQuickAdapter<T, BaseViewHolder>> init(
        layoutManager: RecyclerView.LayoutManager,
        adapter: B,
        refreshCallBack: OnRefreshCallBack? = null,
        onLoadMoreCallBack: OnLoadMoreCallBack? = null,
        forceRefresh: Boolean = true,
        onItemClickCallBack: OnItemClickCallBack? = null,
        onItemChildClick: OnItemChildClickCallBack? = null,
        emptyLayout: Int = R.layout.default_empty_layout //修改空布局
    ) {
        setLayoutManager(layoutManager)
        setAdapter(adapter)
        mRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        this.emptyLayout = emptyLayout
        // Pull-to-refresh is enabled only when a callback is given; the same rule applies to
        // load-more below.
        if (refreshCallBack != null) {
            onRefreshCallBack = refreshCallBack
            setEnableRefresh(true)
            setOnRefreshListener {
                refreshCallBack.onRefresh()
            }
        } else {
            setEnableRefresh(false)
        }
        if (onLoadMoreCallBack != null) {
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                onLoadMoreCallBack.onLoadMore()
            }
        } else {
            setEnableLoadMore(false)
        }
        if (onItemClickCallBack != null)
            adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                onItemClickCallBack.onItemClick(i)
            }
        if (onItemChildClick != null) {
            adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
                onItemChildClick.onItemChildClick(i, view.id)
            }
        }
        if (forceRefresh) forceRefresh()
    }

    fun <T> setNewData(data: List<T>?) {
        getAdappter<T>()?.setNewData(data)

    }

    fun <T> notifyData(
        data: List<T>?,
        noMore: Boolean = false
    ) {
        // The empty view is attached on the first notifyData call, once init has stored
        // emptyLayout.
        getAdappter<T>()?.let { adappter ->
            if (adappter.emptyView == null) {
                adappter.setEmptyView(
                    emptyLayout,
                    mRecyclerView
                )
            }
            // Locking on this only keeps concurrent notifyData calls on the same view apart.
            synchronized(this) {
                // A result that arrives during a refresh replaces the list; any other result is
                // added to it. For example, a refresh with null empties the list and marks no more
                // data, while a load-more with null keeps the current items and only marks no more
                // data.
                if (isRefreshing) {
                    if (data == null) {
                        adappter.data?.clear()
                        adappter.notifyDataSetChanged()
                        finishRefreshWithNoMoreData()
                    } else {
                        adappter.setNewData(data)
                        if (noMore)
                            finishRefreshWithNoMoreData()
                        else
                            finishRefresh(true)
                    }
                } else {
                    if (data == null)
                        finishLoadMoreWithNoMoreData()
                    else {
                        adappter.addData(data)
                        adappter.loadMoreComplete()
                        if (noMore)
                            finishLoadMoreWithNoMoreData()
                        else
                            finishLoadMore(true)
                    }
                }
            }

        }
    }

    fun setNoMore() {
        // This uses the same isRefreshing test as notifyData to pick which operation to end.
        if (isRefreshing)
            finishRefreshWithNoMoreData()
        else
            finishLoadMoreWithNoMoreData()
    }

    fun loadFail() {
        if (isRefreshing)
            finishRefresh(false)
        else
            finishLoadMore(false)
    }
    fun <T>clear() {
        getAdappter<T>()?.apply {
            data?.clear()
            notifyDataSetChanged()
        }
        // Resetting the no-more flag lets load-more run again after the list is emptied.
        setNoMoreData(false)
    }
    interface OnItemChildClickCallBack {
        fun onItemChildClick(position: Int, clickId: Int)
    }

    interface OnItemClickCallBack {
        fun onItemClick(position: Int)
    }

    interface OnLoadMoreCallBack {
        fun onLoadMore()
    }

    interface OnRefreshCallBack {
        fun onRefresh()
    }
}
