/*
 * Contract for one leave's detail screen. The model fetches the leave through the list query and
 * sends a review decision. The view gets the loaded leave, and a notice when the decision
 * succeeds.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.attendance.request.RLeaveApproval
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LeaveDetailContract {
    interface View : BaseView {
        fun updateInfo(info: LeaveE)

        fun approvalSuccessful()
    }

    interface Model : IModel {
        fun queryWorkerLeave(r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>>

        fun approvalLeave(r: RLeaveApproval): Observable<NetResponse<Any>>
    }
}
