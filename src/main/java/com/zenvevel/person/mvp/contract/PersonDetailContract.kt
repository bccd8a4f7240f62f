/*
 * Defines the contract for the person detail screen. The model loads a person's role and
 * credentials and deletes a credential. The view shows the cards, removes one by position, and
 * shows the role of a single person that may be absent.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface PersonDetailContract {

    interface View : BaseView {
        fun updateCards(cards: List<CardE>)
        fun delCardSuccessful(position: Int)
        /**
         * Takes a nullable person, while the model's query returns a list, so the view must handle
         * a null person.
         */
        fun updatePersonRole(person: PersonE?)
    }


    interface Model : IModel {
        fun queryAccountRole(r: QueryAccountRoleBody): Observable<NetResponse<NetListExt<PersonE>>>
        fun queryWorkerCredentials(r: RCard): Observable<NetResponse<NetListExt<CardE>>>
        fun delWorkerCredentials(r: RDelCard): Observable<NetResponse<Any>>
    }
}
