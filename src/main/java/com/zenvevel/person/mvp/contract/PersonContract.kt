/*
 * Defines the contract for the person list screen. The model queries persons and deletes accounts.
 * The view inherits list behaviour from BaseListView and is told which row was removed.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.RPersonDel
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface PersonContract {

    interface View : BaseListView {
        /**
         * Passes the adapter position rather than an id, so the view can drop that row without
         * reloading the list.
         */
        fun delSuccessful(position:Int)
        fun updatePersons(data: NetListExt<PersonE>)
    }


    interface Model : IModel {
        fun queryAccountRole(r: QueryAccountRoleBody): Observable<NetResponse<NetListExt<PersonE>>>
        fun delAccount(r: RPersonDel): Observable<NetResponse<Any>>
    }
}
