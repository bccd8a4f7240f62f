/*
 * Model for the leave form. It sends a new leave or an edited leave through the AttendApi service
 * from the repository manager. The presenter picks which method to call.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.mvp.contract.LeaveAddContract
import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class LeaveAddModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LeaveAddContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun uploadWorkerLeave(r: RLeaveAdd): Observable<NetResponse<Any>> {
        // Creates a leave. The Observable from the service is returned unchanged.
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).uploadWorkerLeave(r)
    }

    override fun updateWorkerLeave(r: RLeaveAdd): Observable<NetResponse<Any>> {
        // Sends the same RLeaveAdd shape as uploadWorkerLeave, through the update call of the
        // service.
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).updateWorkerLeave(r)
    }
}
