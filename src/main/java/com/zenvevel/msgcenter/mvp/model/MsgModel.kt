package com.zenvevel.msgcenter.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.MsgApi
import com.zenvevel.msgcenter.mvp.contract.MsgContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Activity-scoped model that exposes only the message query, with none of the delete or update
 * calls.
 */
@ActivityScope
class MsgModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MsgContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    // Sending happens on subscription, so each subscribe issues a new request.
    override fun queryMessageMsg(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>> =
            mRepositoryManager.obtainRetrofitService(MsgApi::class.java).queryMessageMsg(r)

}
