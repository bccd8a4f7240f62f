/*
 * Sends worker credential records to the server through the PersonApi Retrofit service. One call
 * creates a record and one changes an existing record, and both take the same RAddEditCard body.
 * Each method hands the body straight over and returns the Observable unchanged, so scheduling and
 * error handling rest with whoever subscribes.
 */
package com.zenvevel.person.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.request.RAddEditCard
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class CertificateAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), CertificateAddContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The response body is typed as Any, so callers can only inspect the NetResponse wrapper and
     * get no typed result back.
     */
    override fun uploadWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).uploadWorkerCredentials(r)

    override fun updateWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).updateWorkerCredentials(r)


    override fun onDestroy() {
        super.onDestroy()
    }
}
