/*
 * Serves PersonAddContract with four PersonApi calls. Two of them create and update an account
 * role from one RPersonAddEditRole body. The other two are list lookups: roles by QueryRoleBody
 * and input companies by QueryInputCompanyBody. Each method obtains the Retrofit service from the
 * repository manager and returns the call's Observable with no operators, so a request is neither
 * retried nor mapped here.
 */
package com.zenvevel.person.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.QueryInputCompanyBodyE
import com.zenvevel.person.entity.QueryRoleE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.request.QueryInputCompanyBody
import com.zenvevel.person.request.QueryRoleBody
import com.zenvevel.person.request.RPersonAddEditRole
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class PersonAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), PersonAddContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Update and upload differ only in the endpoint they call. The same body type goes to both, so
     * the caller decides which one applies.
     */
    override fun updateAccountRole(r: RPersonAddEditRole): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).updateAccountRole(r)

    override fun uploadAccountRole(r: RPersonAddEditRole): Observable<NetResponse<Any>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).uploadAccountRole(r)

    override fun queryRole(r: QueryRoleBody): Observable<NetResponse<NetListExt<QueryRoleE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryRole(r)

    override fun queryInputCompany(r: QueryInputCompanyBody): Observable<NetResponse<NetListExt<QueryInputCompanyBodyE>>> =
            mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryInputCompany(r)

    override fun onDestroy() {
        super.onDestroy()
    }
}
