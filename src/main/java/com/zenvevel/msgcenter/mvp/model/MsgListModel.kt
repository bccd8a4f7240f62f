package com.zenvevel.msgcenter.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.MsgApi
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.mvp.contract.MsgListContract
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation
import com.zenvevel.msgcenter.request.RUpdateMsg
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Fragment-scoped, unlike the activity-scoped HomeModel and MsgModel, so each fragment holding a
 * message list gets its own model.
 */
@FragmentScope
class MsgListModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MsgListContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryRelation(r: RModuleRelation): Observable<NetResponse<NetListExt<ModuleRelationE>>> =
            mRepositoryManager.obtainRetrofitService(MsgApi::class.java).queryRelation(r)

    // Same endpoint as MsgModel.queryMessageMsg; the whole NetListExt is returned and unwrapping
    // is left to the caller.
    override fun queryMessageMsg(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>> =
            mRepositoryManager.obtainRetrofitService(MsgApi::class.java).queryMessageMsg(r)

    // Delete and update return NetResponse<Any>. The presenter never reads the body and only
    // reacts to onNext.
    override fun delMessageMsg(r: RDelMsg): Observable<NetResponse<Any>> =
            mRepositoryManager.obtainRetrofitService(MsgApi::class.java).delMessageMsg(r)

    override fun updateMessageMsg(r: RUpdateMsg): Observable<NetResponse<Any>> =
            mRepositoryManager.obtainRetrofitService(MsgApi::class.java).updateMessageMsg(r)
}
