/*
 * Loads the organisation tree for the chooser: the model's reply is unwrapped by NetListExtFunc,
 * flattened by flat, and passed to the view's updateOrg, with failures handled by the injected
 * RxErrorHandler.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class OrgChoosePresenter @Inject constructor(model: OrgChooseContract.Model, rootView: OrgChooseContract.View)
    : BasePresenter<OrgChooseContract.Model, OrgChooseContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * The tree goes to the view flattened in pre-order, every node expanded.
     */
    fun getOrg(r: ROrgan) {
        mModel.queryOrganTree(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { flat(it, 0, mutableListOf()) }
                .subscribe(object : ErrorHandleSubscriber<List<OrgEntity>>(mErrorHandler) {
                    override fun onNext(t: List<OrgEntity>) {
                        mRootView.updateOrg(t)
                    }
                })
    }

    /**
     * Walks the tree depth-first, setting each node's level to its depth and expand to true in
     * place; for A with children B (whose child is D) and C it yields A0, B1, D2, C1. A null list
     * adds nothing.
     */
    private fun flat(data: List<OrgEntity>?, level: Int, out: MutableList<OrgEntity>): List<OrgEntity> {
        data?.forEach {
            it.level = level
            it.expand = true
            out.add(it)
            flat(it.leaves, level + 1, out)
        }
        return out
    }
}
