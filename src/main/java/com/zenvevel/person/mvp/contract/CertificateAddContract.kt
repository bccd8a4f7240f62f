/*
 * MVP contract for the certificate add screen: the view learns of a finished save through
 * commitSuccessful, and the model offers two requests, each taking an RAddEditCard and emitting
 * one NetResponse.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface CertificateAddContract {

    interface View : BaseView {
        fun commitSuccessful()
    }

    interface Model : IModel {
        fun uploadWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>>
        fun updateWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>>
    }
}
