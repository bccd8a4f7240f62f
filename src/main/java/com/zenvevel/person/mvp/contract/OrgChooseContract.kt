/*
 * MVP contract for choosing an organisation: the model fetches the tree for an ROrgan as a
 * NetResponse wrapping a NetListExt, and the view receives it as a plain OrgEntity list.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.request.ROrgan
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface OrgChooseContract {

    interface View : BaseView {
        fun updateOrg(data: List<OrgEntity>)
    }

    interface Model : IModel {
        fun queryOrganTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>
    }
}
