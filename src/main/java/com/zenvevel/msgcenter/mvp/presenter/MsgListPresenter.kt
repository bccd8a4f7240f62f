package com.zenvevel.msgcenter.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.mvp.contract.MsgListContract
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation
import com.zenvevel.msgcenter.request.RUpdateMsg
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class MsgListPresenter
@Inject
constructor(model: MsgListContract.Model, rootView: MsgListContract.View) : BasePresenter<MsgListContract.Model, MsgListContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    fun getModule(parentTag: String) {
        // tag is 2 when parentTag is blank (empty or whitespace only), otherwise 1. getMsg uses
        // the same rule, so both queries stay in step.
        val r = RModuleRelation(relationType = 2, parentTag = parentTag, tag = if (parentTag.isBlank()) 2 else 1)
        mModel.queryRelation(r)
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ModuleRelationE>>(mErrorHandler) {
                    override fun onNext(t: List<ModuleRelationE>) {
                        mRootView.updateMsgType(t)
                    }
                })
    }

    // Unlike getModule, this is not mapped through NetListExtFunc, so the view receives the whole
    // NetListExt.
    fun getMsg(accountId: Int, page: Int, type: Int, parentTag: String, tag: String) {
        val r = RQueryMsg(accountId, tag, parentTag, type, 0
                , page = page, relation_level = if (parentTag.isBlank()) 2 else 1)
        mModel.queryMessageMsg(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<MsgE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<MsgE>) {
                        mRootView.updateMsg(t)
                    }
                })
    }

    // position is not sent to the server and is only handed back to delSuccessful. Unlike getMsg,
    // the account id is read from stored data rather than passed in.
    fun delMsg(id: Int = 0, position: Int = -1, ids: String = "") {
        val r = RDelMsg(DataHelper.getIntergerSF(mApplication, "accountId"), id, ids)
        mModel.delMessageMsg(r)
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // Reached only on success. On error mErrorHandler handles it and the row
                        // stays in place.
                        mRootView.delSuccessful(position)
                    }
                })
    }

    // position and isOperate are not part of the request. They are only echoed to
    // markReadSuccessful when the update succeeds.
    fun readMsg(id: Int = 0, position: Int = -1, ids: String = "", isOperate: Boolean = false) {
        val r = RUpdateMsg(DataHelper.getIntergerSF(mApplication, "accountId"), id, 2, ids)
        mModel.updateMessageMsg(r)
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.markReadSuccessful(position, isOperate)
                    }
                })
    }
}
