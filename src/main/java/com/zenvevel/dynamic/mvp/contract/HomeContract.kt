/*
 * The news screen's MVP contract: the model returns one page of news for a query, and the list
 * view receives each whole page, not just its items, so it can read the page count.
 */
package com.zenvevel.dynamic.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.request.RQueryArticleNews
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HomeContract {
    interface View : BaseListView {
        fun updateNews(page: NetListExt<DynamicE>)
    }

    interface Model : IModel {
        fun queryArticleNews(r: RQueryArticleNews): Observable<NetResponse<NetListExt<DynamicE>>>
    }
}
