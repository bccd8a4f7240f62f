/*
 * Declares the home screen's contracts: the model offers a unit project query and a progress
 * summary query, both returning Observables of wrapped lists.
 */
package com.zenvevel.bim.mvp.contract

import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.request.RQueryUnitProj
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HomeContract {


    interface View : BaseView {
        /**
         * Receives plain unit project entries, so unwrapping from NetResponse happens before this
         * is called.
         */
        fun updateUnitProj(data: List<QueryUnitProjE>)
    }


    interface Model : IModel {
        fun queryUnitProj(r: RQueryUnitProj): Observable<NetResponse<NetListExt<QueryUnitProjE>>>
        fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>
    }
}
