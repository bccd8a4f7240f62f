/*
 * The contract of a category's message list. The model fetches the category's message types and
 * pages of messages, and it deletes or updates messages. The view receives the types, each whole
 * page of messages, and the outcome of a delete or mark-read, identified by list position.
 */
package com.zenvevel.msgcenter.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation
import com.zenvevel.msgcenter.request.RUpdateMsg
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface MsgListContract {
    interface View : BaseListView {
        fun updateMsgType(list: List<ModuleRelationE>)

        fun updateMsg(page: NetListExt<MsgE>)

        /** position -1: several were deleted. */
        fun delSuccessful(position: Int)

        /** isOperate: several were marked at the user's request. */
        fun markReadSuccessful(position: Int, isOperate: Boolean)
    }

    /**
     * Each call returns a cold Observable, so the presenter decides when the request is sent by
     * subscribing.
     */
    interface Model : IModel {
        fun queryRelation(r: RModuleRelation): Observable<NetResponse<NetListExt<ModuleRelationE>>>

        fun queryMessageMsg(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>

        fun delMessageMsg(r: RDelMsg): Observable<NetResponse<Any>>

        fun updateMessageMsg(r: RUpdateMsg): Observable<NetResponse<Any>>
    }
}
