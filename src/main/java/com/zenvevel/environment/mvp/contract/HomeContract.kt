/*
 * Declares the home screen's view and model contract for two queries: protection environmental
 * records and latest environmental readings. The model exposes each as an Observable of the
 * wrapped response, while the view's callbacks take plain lists. The presenter must therefore
 * strip both the response and the list container before calling the view.
 */
package com.zenvevel.environment.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.environment.entity.QueryEnvironmentalLastE
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalE
import com.zenvevel.environment.request.RQueryEnvironmentalLast
import com.zenvevel.environment.request.RQueryProtectionEnvironmental
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HomeContract {
    interface View : BaseView {
        fun setQueryProtectionEnvironmentalSuc(data: List<QueryProtectionEnvironmentalE>)
        fun setQueryEnvironmentalLastSuc(data: List<QueryEnvironmentalLastE>)
    }

    interface Model : IModel {
        fun queryProtectionEnvironmental(r: RQueryProtectionEnvironmental): Observable<NetResponse<NetListExt<QueryProtectionEnvironmentalE>>>
        fun queryEnvironmentalLast(r: RQueryEnvironmentalLast): Observable<NetResponse<NetListExt<QueryEnvironmentalLastE>>>
    }
}
