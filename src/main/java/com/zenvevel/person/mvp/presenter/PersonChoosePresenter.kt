/*
 * Loads an organ tree with per-node account counts, flattens it for display, searches accounts by
 * keyword and updates checked counts inside a tree. getOrg stamps each node's depth and expands
 * every node through setLevel and setLevel2 before the view sees the list. updateCheckedCount
 * changes nodes of the list the caller passes in, in place, and returns no new list.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.PersonChooseContract
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class PersonChoosePresenter @Inject constructor(model: PersonChooseContract.Model, rootView: PersonChooseContract.View)
    : BasePresenter<PersonChooseContract.Model, PersonChooseContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun getOrg(r: ROrgan) {
        mModel.queryOrganAccountCountTree(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { setLevel(it, 0, true) }
                .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    override fun onNext(t: List<OrgEntity>) {
                        mRootView.updateOrg(t)
                    }
                })
    }

    // Assigns the tree depth to every node; when defaultOpen, all nodes are expanded and returned flattened
    private fun setLevel(data: List<OrgEntity>, level: Int, defaultOpen: Boolean = false): List<OrgEntity> {
        val data2 = mutableListOf<OrgEntity>()
        setLevel2(data, level, defaultOpen, data2)
        return if (defaultOpen) data2 else data
    }

    /**
     * The walk is pre-order: a node is added to data2 before its leaves, so each parent sits
     * directly ahead of its subtree. A null data2 collects nothing.
     */
    private fun setLevel2(data: List<OrgEntity>, level: Int, defaultOpen: Boolean = false, data2: MutableList<OrgEntity>? = null) {
        data.forEach { t ->
            t.level = level
            if (defaultOpen) {
                t.expand = true
                data2?.add(t)
            }
            if (!t.leaves.isNullOrEmpty()) setLevel2(t.leaves, level + 1, defaultOpen, data2)
        }
    }

    fun queryAccountRole(page: Int, keyword: String?, organ_node: Int) {
        // A null or blank keyword sends no request and leaves the view unchanged.
        if (keyword.isNullOrBlank()) return
        mModel.queryAccountRole(QueryAccountRoleBody(page = page,
                account_search = keyword, organ_node = organ_node))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        mRootView.updatePersons(t)
                    }
                })
    }

    /**
     * Searches depth-first by organ_id, and only the first match in pre-order is changed. A true
     * result stops the search at every level above it, and the method returns false when no node
     * matches.
     */
    fun updateCheckedCount(data: List<OrgEntity>, orgId: Int, count: Int): Boolean {
        data.forEach { t ->
            if (t.node.organ_id == orgId) {
                t.node.checked_counts = count
                return true
            }
            if (!t.leaves.isNullOrEmpty() && updateCheckedCount(t.leaves, orgId, count)) {
                return true
            }
        }
        return false
    }
}
