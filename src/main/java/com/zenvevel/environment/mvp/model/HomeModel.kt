/*
 * Provides the home screen's model, mapping each of its two requests onto the matching
 * EnvironmentApi call through the Retrofit service the repository manager supplies. Both methods
 * follow the same shape and share no state, so the presenter may call them in any order.
 */
package com.zenvevel.environment.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.environment.EnvironmentApi
import com.zenvevel.environment.entity.QueryEnvironmentalLastE
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalE
import com.zenvevel.environment.mvp.contract.HomeContract
import com.zenvevel.environment.request.RQueryEnvironmentalLast
import com.zenvevel.environment.request.RQueryProtectionEnvironmental
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class HomeModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Passes the request through unchanged; the filter values are chosen by the presenter, not
    // here.
    override fun queryProtectionEnvironmental(r: RQueryProtectionEnvironmental): Observable<NetResponse<NetListExt<QueryProtectionEnvironmentalE>>> {
        return mRepositoryManager.obtainRetrofitService(EnvironmentApi::class.java)
                .queryProtectionEnvironmental(r)
    }

    // Like the method above, this returns the Retrofit Observable as is, so the call runs only
    // once it is subscribed.
    override fun queryEnvironmentalLast(r: RQueryEnvironmentalLast): Observable<NetResponse<NetListExt<QueryEnvironmentalLastE>>> {
        return mRepositoryManager.obtainRetrofitService(EnvironmentApi::class.java)
                .queryEnvironmentalLast(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
