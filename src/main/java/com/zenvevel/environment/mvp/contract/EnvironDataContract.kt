/*
 * Defines the contract between the environmental data screen's presenter, view and model. The
 * model returns the paged query as an Observable of a wrapped response, and the view receives the
 * unwrapped list container.
 */
package com.zenvevel.environment.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalE
import com.zenvevel.environment.request.RQueryProtectionEnvironmental
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface EnvironDataContract {
    interface View : BaseListView {
        fun setQueryProtectionEnvironmentalSuc(data: NetListExt<QueryProtectionEnvironmentalE>)
    }

    interface Model : IModel {
        fun queryProtectionEnvironmental(r: RQueryProtectionEnvironmental): Observable<NetResponse<NetListExt<QueryProtectionEnvironmentalE>>>
    }
}
