/*
 * Implements the hidden-danger add/edit model by forwarding each request object to the matching
 * SafeApi method. Every method gets the Retrofit service from the repository manager and returns
 * the Observable as is. Threading, error handling and unwrapping NetResponse are left to whoever
 * subscribes.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.TroubleProblemE
import com.zenvevel.safe.mvp.contract.HiddenDangerAdd2Contract
import com.zenvevel.safe.request.RAddTroubleDanger
import com.zenvevel.safe.request.RAddTroubleReply
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RTroubleProblem
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Dagger reuses one instance of this model within an activity-scoped component.
 */
@ActivityScope
class HiddenDangerAdd2Model @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), HiddenDangerAdd2Contract.Model {
    /**
     * Dagger sets these fields after the constructor runs, so reading them from the constructor or
     * an init block would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Retrofit's RxJava adapter returns a cold Observable, so no HTTP request is sent until the
     * caller subscribes, and each new subscription sends it again.
     */
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java).queryOrgan(r)
    }

    override fun querySafeTrouble(r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java).querySafeTrouble(r)
    }

    override fun uploadSafeTrouble(r: RAddTroubleDanger): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java).uploadSafeTrouble(r)
    }

    override fun updateSafeTrouble(r: RAddTroubleDanger): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java).updateSafeTrouble(r)
    }

    override fun querySafeTroubleProblem(r: RTroubleProblem): Observable<NetResponse<NetListExt<TroubleProblemE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
            .querySafeTroubleProblem(r)
    }

    override fun uploadSafeTroubleRectify(r: RAddTroubleReply): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
            .uploadSafeTroubleRectify(r)
    }

    override fun updateSafeTroubleRectify(r: RAddTroubleReply): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
            .updateSafeTroubleRectify(r)
    }

    /**
     * Only calls BaseModel.onDestroy; this class adds no cleanup of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
