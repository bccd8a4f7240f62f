/*
 * Wraps the settings screen's three requests (logout, picture update and message push), each sent
 * through the CommonApi Retrofit service from the repository manager. Every call returns an
 * Observable of NetResponse<Any>, so callers can check the outcome but receive no typed data.
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.zenvevel.common.view.request.RPic
import com.zenvevel.common.view.request.RPush
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SettingModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SettingContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun logout(): Observable<NetResponse<Any>> {
        // Logout takes no arguments, so a bare Object is sent as the body.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).logout(Object())
    }

    override fun updatePic(picPath: String): Observable<NetResponse<Any>> {
        // The given path is wrapped in RPic as the request body.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).updatePic(RPic(picPath))
    }

    override fun pushMsg(): Observable<NetResponse<Any>> {
        val api = mRepositoryManager.obtainRetrofitService(CommonApi::class.java)
        // Unlike LoginModel.login, a missing token is not replaced with an empty string here, so
        // RPush may receive null.
        val device_token = DataHelper.getStringSF(mApplication, "device_token")
        return api.MsgPush(RPush(device_token, 0, 2, null))
    }
}
