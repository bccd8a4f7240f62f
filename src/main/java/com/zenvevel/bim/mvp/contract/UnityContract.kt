package com.zenvevel.bim.mvp.contract

import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface UnityContract {

    interface View : BaseView {
        fun upodateProgress(progresses: List<ProgressE>, isAll: Boolean)
    }

    interface Model : IModel {
        fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>
    }
}
