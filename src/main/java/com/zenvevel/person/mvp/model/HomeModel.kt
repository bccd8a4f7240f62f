/*
 * Backs the home contract with three PersonApi calls: an encode check, the organization tree with
 * account counts, and the account-role query. Each method fetches the Retrofit service from the
 * repository manager and returns its Observable without operators, so failures reach the
 * subscriber unchanged. The last two calls match those in PersonChooseModel.
 */
package com.zenvevel.person.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.HomeContract
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RTryEncode
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {

    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    /**
     * Takes no argument, so nothing from the caller shapes this request; a fresh RTryEncode built
     * with its default values is sent on every call.
     */
    override fun tryEncode(): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).tryEncode(RTryEncode())

    override fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryOrganAccountCountTree(r)

    override fun queryAccountRole(r: QueryAccountRoleBody): Observable<NetResponse<NetListExt<PersonE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryAccountRole(r)

    override fun onDestroy() {
        super.onDestroy()
    }
}
