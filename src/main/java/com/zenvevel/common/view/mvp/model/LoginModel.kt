/*
 * Builds the login and permission-node requests and sends them through the CommonApi Retrofit
 * service obtained from the repository manager. The presenter receives the Observables as they
 * come back, with nothing composed onto them, and applies its own loading and mapping steps. Login
 * also reads the device_token stored in shared preferences, so whatever was saved there earlier is
 * sent along with the credentials.
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.util.md5
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PermissionNode
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.request.RLogin
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class LoginModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LoginContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun login(account: String, psw: String): Observable<NetResponse<NetListExt<LoginE>>> {
        // A missing device_token becomes an empty string. The password is sent through the md5
        // extension, not as typed.
        val login = RLogin(account, psw.md5(), DataHelper.getStringSF(mApplication, "device_token") ?: "")
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).login(login)
    }

    override fun queryAccountToOrgan(): Observable<NetResponse<NetListExt<PermissionNode>>> {
        // The call needs no parameters, so a bare Object is passed as the request body.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryAccountToOrgan(Object())
    }
}
