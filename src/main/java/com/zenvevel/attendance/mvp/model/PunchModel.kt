/*
 * Forwards the punch screen's two queries to the AttendApi Retrofit service, which it gets from
 * the repository manager, and returns each Observable as is. One query is for an account's monthly
 * attendance and the other is for worker leave records. The two calls are independent, share no
 * state and need no particular order.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.AttendE
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.PunchContract
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class PunchModel : BaseModel, PunchContract.Model {

    @Inject
    lateinit var mGson: Gson

    @Inject
    constructor(repositoryManager: IRepositoryManager) : super(repositoryManager)

    @Inject
    lateinit var mApplication: Application

    /**
     * Like queryWorkerLeave, this fetches the service from mRepositoryManager anew on each call
     * instead of holding it in a field, so both methods depend only on the injected repository
     * manager.
     */
    override fun queryAccountMonthAttend(r: RAttend): Observable<NetResponse<NetListExt<AttendE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryAccountMonthAttend(r)
    }

    override fun queryWorkerLeave(r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryWorkerLeave(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
