/*
 * Supplies the data for the punch-detail screen. It asks the repository manager for the AttendApi
 * Retrofit service and returns that service's attendance-configuration Observable unchanged.
 * Subscription, threading and error handling are left to the caller.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.mvp.contract.PunchDetailContract
import com.zenvevel.attendance.request.RPunchSet
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PunchDetailModel : BaseModel, PunchDetailContract.Model {

    @Inject
    lateinit var mGson: Gson

    @Inject
    constructor(repositoryManager: IRepositoryManager) : super(repositoryManager)

    @Inject
    lateinit var mApplication: Application

    /**
     * The service is fetched from mRepositoryManager on every call and the request object is
     * passed straight through, with no mapping or caching here.
     */
    override fun queryWorkerAppAttendConfig(r: RPunchSet): Observable<NetResponse<NetListExt<PunchSetE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryWorkerAppAttendConfig(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
