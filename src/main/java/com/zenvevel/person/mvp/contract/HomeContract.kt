/*
 * Defines the model and view contract for the home screen. The model returns RxJava Observables
 * that wrap each server reply in NetResponse. The view receives the unwrapped organisation tree
 * and the paged person list.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.ROrgan
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HomeContract {

    interface View : BaseView {
        fun updateOrg(data: List<OrgEntity>)
        /**
         * Takes the whole NetListExt rather than a plain list, so the view can read any paging
         * data along with the rows.
         */
        fun updatePersons(data: NetListExt<PersonE>)
    }


    interface Model : IModel {
        /**
         * Takes no request body and returns an untyped payload, so callers must not rely on any
         * shape for its data.
         */
        fun tryEncode(): Observable<NetResponse<Any>>

        fun queryAccountRole(r: QueryAccountRoleBody): Observable<NetResponse<NetListExt<PersonE>>>
        fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>
    }
}
