/*
 * Model for the attendance detail list. It sends the staff duty detail query through the AttendApi
 * service from the repository manager and returns that Observable unchanged.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.QueryStaffDutyListDetailE
import com.zenvevel.attendance.mvp.contract.AttendDetailContract
import com.zenvevel.attendance.request.RQueryStaffDutyMobileList
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class AttendDetailModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), AttendDetailContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun queryStaffDutyListDetail(r: RQueryStaffDutyMobileList): Observable<NetResponse<NetListExt<QueryStaffDutyListDetailE>>> {
        // Asks the repository manager for the service on each call, so the model itself holds no
        // service state.
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryStaffDutyListDetail(r)
    }
}
