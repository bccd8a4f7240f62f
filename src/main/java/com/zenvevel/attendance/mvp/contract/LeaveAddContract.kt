/*
 * Contract for submitting a leave. The model has one call that creates a leave and one that
 * updates it, and the view is told once either call succeeds.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.NetResponse

import io.reactivex.Observable

interface LeaveAddContract {
    interface View : BaseView {
        fun submitSuccessful()
    }

    interface Model : IModel {
        fun uploadWorkerLeave(r: RLeaveAdd): Observable<NetResponse<Any>>

        fun updateWorkerLeave(r: RLeaveAdd): Observable<NetResponse<Any>>
    }
}
