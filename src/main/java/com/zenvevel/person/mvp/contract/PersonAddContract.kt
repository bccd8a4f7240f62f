/*
 * Defines the contract for the screen that adds or edits a person's role. The model fetches
 * company and role options. It then submits the form through one of two calls that share the same
 * RPersonAddEditRole body. The view is told when the options load and when a submit succeeds.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.entity.QueryInputCompanyBodyE
import com.zenvevel.person.entity.QueryRoleE
import com.zenvevel.person.request.QueryInputCompanyBody
import com.zenvevel.person.request.QueryRoleBody
import com.zenvevel.person.request.RPersonAddEditRole
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface PersonAddContract {

    interface View : BaseView {
        /**
         * Gets a plain list, so any paging data from the NetListExt reply is dropped before it
         * reaches the view.
         */
        fun setQueryRoleSuc( t: List<QueryRoleE>)
        fun setQueryInputCompanySuc( t: List<QueryInputCompanyBodyE>)
        fun submitSuccessful()
    }


    interface Model : IModel {
        fun queryInputCompany(r: QueryInputCompanyBody): Observable<NetResponse<NetListExt<QueryInputCompanyBodyE>>>
        fun queryRole(r: QueryRoleBody): Observable<NetResponse<NetListExt<QueryRoleE>>>

        /**
         * Upload and update take the same body type, so the caller alone decides whether the call
         * creates or edits.
         */
        fun uploadAccountRole(r: RPersonAddEditRole): Observable<NetResponse<Any>>
        fun updateAccountRole(r: RPersonAddEditRole): Observable<NetResponse<Any>>
    }
}
