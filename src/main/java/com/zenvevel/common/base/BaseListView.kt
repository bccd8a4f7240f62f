package com.zenvevel.common.base

/**
 * A list screen: loadListData receives the next page, loadListError a failed one.
 */
interface BaseListView : BaseView {
    fun loadListData()

    fun loadListError()
}
