/*
 * Model for the staff attendance list. It forwards the staff duty list query to the AttendApi
 * service from the repository manager and returns that Observable unchanged.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.QueryStaffDutyMobileListE
import com.zenvevel.attendance.mvp.contract.MainAttendContract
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
class MainAttendModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MainAttendContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun queryStaffDutyMobileList(r: RQueryStaffDutyMobileList): Observable<NetResponse<NetListExt<QueryStaffDutyMobileListE>>> {
        // The request goes out as built by the presenter. This model adds no defaults.
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryStaffDutyMobileList(r)
    }
}
