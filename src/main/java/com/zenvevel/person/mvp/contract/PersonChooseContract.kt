/*
 * Defines the contract for a person picker that loads the organisation tree and a paged list of
 * persons. It matches the home contract without the encode call. The view callbacks mirror the two
 * model queries one to one.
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

interface PersonChooseContract {
    interface View : BaseView {
           /**
            * Gets the tree as a plain list, while the model returns it inside a NetListExt.
            */
           fun updateOrg(data: List<OrgEntity>)
        fun updatePersons(data: NetListExt<PersonE>)
    }


    interface Model : IModel {
        fun queryAccountRole(r: QueryAccountRoleBody): Observable<NetResponse<NetListExt<PersonE>>>
        fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>
    }
}
