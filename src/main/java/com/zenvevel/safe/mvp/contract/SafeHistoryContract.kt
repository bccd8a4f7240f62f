/*
 * Pairs a list view that receives QuerySafeHistoryE records with a model whose one query returns
 * them as an RxJava Observable of a wrapped list response.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.QuerySafeHistoryE
import com.zenvevel.safe.request.RQuerySafeHistory
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface SafeHistoryContract {
    interface View : BaseListView {
        fun setQuerySafeHistorySuc(t: List<QuerySafeHistoryE>)
    }

    interface Model : IModel {
        fun querySafeHistory(r: RQuerySafeHistory) : Observable<NetResponse<NetListExt<QuerySafeHistoryE>>>
    }
}
