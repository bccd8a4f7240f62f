/*
 * Contract for a paged list of leaves. The model queries with an RLeave filter, and the list view
 * receives each page as a NetListExt of LeaveE.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LeaveContract {
    interface View : BaseListView {
        fun setQueryWorkerLeaveSuc(t: NetListExt<LeaveE>)
    }

    interface Model : IModel {
        fun queryWorkerLeave(r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>>
    }
}
