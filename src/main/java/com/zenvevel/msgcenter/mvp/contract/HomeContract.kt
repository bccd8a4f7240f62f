/*
 * The message centre's MVP contract: the model fetches the message categories with their counts,
 * and the list view receives just the list of categories, not the page around it.
 */
package com.zenvevel.msgcenter.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HomeContract {
    interface View : BaseListView {
        fun updateData(list: List<MsgHomeE>)
    }

    interface Model : IModel {
        fun queryMessageMsgRelationTypeStat(r: RQueryMsg): Observable<NetResponse<NetListExt<MsgHomeE>>>
    }
}
