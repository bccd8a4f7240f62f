/*
 * Contract for a paged attendance detail list. The model queries it with the same request type as
 * the staff duty list, and the list view gets each page as a NetListExt.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.QueryStaffDutyListDetailE
import com.zenvevel.attendance.request.RQueryStaffDutyMobileList
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface AttendDetailContract {
    interface View : BaseListView {
        fun setQueryStaffDutyListDetailSuc(t: NetListExt<QueryStaffDutyListDetailE>)
    }

    interface Model : IModel {
        fun queryStaffDutyListDetail(r: RQueryStaffDutyMobileList): Observable<NetResponse<NetListExt<QueryStaffDutyListDetailE>>>
    }
}
