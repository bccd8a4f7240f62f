/*
 * Backs the person detail contract through three PersonApi calls. It reads account roles by
 * QueryAccountRoleBody, lists worker credentials as CardE by RCard, and deletes one credential by
 * RDelCard. Every Observable is returned as the service gives it. This model does not refresh the
 * credential list after a delete.
 */
package com.zenvevel.person.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class PersonDetailModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), PersonDetailContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryAccountRole(r: QueryAccountRoleBody): Observable<NetResponse<NetListExt<PersonE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryAccountRole(r)

    override fun queryWorkerCredentials(r: RCard): Observable<NetResponse<NetListExt<CardE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryWorkerCredentials(r)

    /**
     * Nothing is chained after the delete, so any follow-up queryWorkerCredentials call is a
     * separate request whose timing is up to the caller.
     */
    override fun delWorkerCredentials(r: RDelCard): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).delWorkerCredentials(r)

    override fun onDestroy() {
        super.onDestroy()
    }
}
