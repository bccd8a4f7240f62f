/*
 * Implements the capture Model by forwarding each request body to the matching SafeApi call, using
 * the Retrofit service got from the repository manager. It adds no mapping or error handling, so
 * the presenter receives the raw NetResponse Observable. There is one instance per activity scope.
 */
package com.zenvevel.safe.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class CaptureModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), CaptureContract.Model {

    override fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>> =
        mRepositoryManager.obtainRetrofitService(SafeApi::class.java).querySafeSmartCapture(r)

    /**
     * The body type is Any because the caller acts only on success, not on content.
     */
    override fun fineSafeSmartCapture(r: RCaptureFk): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(SafeApi::class.java).fineSafeSmartCapture(r)
}
