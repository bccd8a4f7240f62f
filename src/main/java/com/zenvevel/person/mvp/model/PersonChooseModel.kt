/*
 * Provides the person-choosing contract with the organization tree that carries account counts and
 * with the account-role list, the same two PersonApi calls HomeModel makes. Requests go out with
 * the caller's ROrgan or QueryAccountRoleBody unchanged. The Observables come back unwrapped,
 * leaving the handling of NetResponse to the subscriber.
 */
package com.zenvevel.person.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.PersonChooseContract
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.ROrgan
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class PersonChooseModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), PersonChooseContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryOrganAccountCountTree(r)

    /**
     * Results arrive as a NetListExt of PersonE inside NetResponse, and no filtering or sorting
     * happens here.
     */
    override fun queryAccountRole(r: QueryAccountRoleBody): Observable<NetResponse<NetListExt<PersonE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryAccountRole(r)

    override fun onDestroy() {
        super.onDestroy()
    }
}
