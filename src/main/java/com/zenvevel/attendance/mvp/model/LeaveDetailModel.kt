/*
 * Model for the leave detail screen. It fetches leaves through the shared leave query and sends
 * review decisions, both through the AttendApi service from the repository manager.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveDetailContract
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.attendance.request.RLeaveApproval
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class LeaveDetailModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LeaveDetailContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun queryWorkerLeave(r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>> {
        // Returns the whole list response. Narrowing it down to one leave is left to the
        // presenter.
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryWorkerLeave(r)
    }

    override fun approvalLeave(r: RLeaveApproval): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).approvalLeave(r)
    }
}
