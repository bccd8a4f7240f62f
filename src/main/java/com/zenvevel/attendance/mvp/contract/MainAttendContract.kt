/*
 * Contract for a paged list of project staff with their attendance. The model sends a staff duty
 * query, and the list view receives each page of QueryStaffDutyMobileListE.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.QueryStaffDutyMobileListE
import com.zenvevel.attendance.request.RQueryStaffDutyMobileList
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface MainAttendContract {
    interface View : BaseListView {
        fun setQueryStaffDutyMobileListSuc(t: NetListExt<QueryStaffDutyMobileListE>)
    }

    interface Model : IModel {
        fun queryStaffDutyMobileList(r: RQueryStaffDutyMobileList): Observable<NetResponse<NetListExt<QueryStaffDutyMobileListE>>>
    }
}
