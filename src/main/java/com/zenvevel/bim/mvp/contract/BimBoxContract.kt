/*
 * Declares the view and model contracts for a screen showing progress summaries and road base
 * build statistics. The model returns RxJava Observables of wrapped lists, and the view receives
 * the plain lists through two update callbacks.
 */
package com.zenvevel.bim.mvp.contract

import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface BimBoxContract {


    interface View : BaseView {
        fun updateProgresses(list: List<ProgressParentE>)

        fun updateRoadProgresses(list: List<RoadBaseStat>)

    }


    interface Model : IModel {
        fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>
        /**
         * Takes no argument; BimBoxModel builds its request body from a stored setting.
         */
        fun queryRoadBaseBuildStat(): Observable<NetResponse<NetListExt<RoadBaseStat>>>
    }
}
