/*
 * Loads data for the home screen: an organization tree, a keyword search of accounts, and a test
 * call whose result is only logged. NetListExtFunc unwraps the organization response, setLevel
 * gives each node its depth, and the result goes to updateOrg on the view. Every request is
 * composed with RxUtils.load, and errors go to the injected RxErrorHandler.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.HomeContract
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View) :
    BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * When defaultOpen is true, the view receives a flat, fully expanded list rather than the root
     * nodes.
     */
    fun getOrg(organIdUnion: Int, defaultOpen: Boolean = false) {
        DataHelper.getIntergerSF(mApplication, "permission_node_id")
        mModel.queryOrganAccountCountTree(ROrgan(organIdUnion))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .map { setLevel(it, 0, defaultOpen) }
            .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                override fun onNext(t: List<OrgEntity>) {
                    mRootView.updateOrg(t)
                }
            })
    }

    private fun setLevel(data: List<OrgEntity>, level: Int, defaultOpen:Boolean=false) : List<OrgEntity> {
        val data2 = mutableListOf<OrgEntity>()
        setLevel2(data,level,defaultOpen,data2)
        // Without defaultOpen, only the levels change and the original tree is returned, while
        // data2 stays empty.
        return if (defaultOpen)
            data2
        else data
    }

    /**
     * Walks the tree depth first and writes each node's level; when defaultOpen is set, it also
     * appends each node before its leaves. For example, root A with leaves B and C, where B has
     * leaf D, gives levels A0, B1, D2, C1 and the order A, B, D, C.
     */
    private fun setLevel2(data: List<OrgEntity>?, level: Int, defaultOpen:Boolean=false, data2 : MutableList<OrgEntity>? = null) {
        data?.forEach {
            it.level = level
            if (defaultOpen) {
                it.isExpand = true
                data2?.add(it)
            }
            if (!it.leaves.isNullOrEmpty())
                setLevel2(it.leaves, level + 1, defaultOpen, data2)
        }
    }

    fun test() {
        mModel.tryEncode()
            .compose(RxUtils.load(mRootView, this, true))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    AppLog.e(t.toString())
                }
            })
    }

    fun queryAccountRole(page:Int,keyword : String?) {
        // A null or blank keyword sends no request and leaves the view unchanged.
        if (!keyword.isNullOrBlank()) {
            mModel.queryAccountRole(QueryAccountRoleBody(account_search = keyword, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        mRootView.updatePersons(t)
                    }
                })
        }
    }
}
