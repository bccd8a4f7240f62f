/*
 * Supplies the environmental data screen's model, which turns a request object into a network
 * Observable through the EnvironmentApi Retrofit service obtained from the repository manager.
 * Apart from its injected fields it keeps no state, and the presenter subscribes to the stream it
 * returns.
 */
package com.zenvevel.environment.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.environment.EnvironmentApi
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalE
import com.zenvevel.environment.mvp.contract.EnvironDataContract
import com.zenvevel.environment.request.RQueryProtectionEnvironmental
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class EnvironDataModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), EnvironDataContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Returns the Retrofit Observable directly, so no request is sent until the presenter
    // subscribes, and errors surface on that subscriber.
    override fun queryProtectionEnvironmental(r: RQueryProtectionEnvironmental): Observable<NetResponse<NetListExt<QueryProtectionEnvironmentalE>>> {
        return mRepositoryManager.obtainRetrofitService(EnvironmentApi::class.java)
                .queryProtectionEnvironmental(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
