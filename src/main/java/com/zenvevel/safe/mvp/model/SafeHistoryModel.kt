/*
 * Supplies the safety-history list by forwarding the query object to SafeApi.querySafeHistory
 * through the repository manager's Retrofit service. The Observable is returned as is, so the
 * subscriber handles threading and errors.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.QuerySafeHistoryE
import com.zenvevel.safe.mvp.contract.SafeHistoryContract
import com.zenvevel.safe.request.RQuerySafeHistory
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class SafeHistoryModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), SafeHistoryContract.Model {
    /**
     * Field-injected after construction, so it is not available inside the constructor.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Nothing is sent until subscription, because Retrofit's RxJava Observables are cold.
     */
    override fun querySafeHistory(r: RQuerySafeHistory): Observable<NetResponse<NetListExt<QuerySafeHistoryE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java).querySafeHistory(r)
    }


    /**
     * Only calls BaseModel.onDestroy, with no cleanup of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
