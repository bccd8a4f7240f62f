/*
 * Contract for an attendance month calendar. The model fetches a staff duty table for a request,
 * and the view receives the month as (day, status) pairs.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.QueryStaffDutyListTableE
import com.zenvevel.attendance.request.RQueryStaffDutyMobileList
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface AttendCalendarContract {
    interface View : BaseView {
        /**
         * (day, status) of the month: 1 attended, 4 not attended, 3 no record.
         */
        fun setQueryStaffDutyListTableSuc(days: List<Pair<Int, Int>>)
    }

    interface Model : IModel {
        /**
         * Returns the raw network response. The caller turns its rows into day and status pairs.
         */
        fun queryStaffDutyListTable(r: RQueryStaffDutyMobileList): Observable<NetResponse<NetListExt<QueryStaffDutyListTableE>>>
    }
}
