/*
 * Declares the login screen's contract: the model offers two network calls that return Observables
 * of wrapped list responses, and the view is handed the logged-in LoginE once login succeeds.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PermissionNode
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LoginContract {

    interface View : BaseView {
        fun loginSuccessful(e: LoginE)
    }

    interface Model : IModel {
        fun login(account: String, psw: String): Observable<NetResponse<NetListExt<LoginE>>>

        fun queryAccountToOrgan(): Observable<NetResponse<NetListExt<PermissionNode>>>
    }
}
