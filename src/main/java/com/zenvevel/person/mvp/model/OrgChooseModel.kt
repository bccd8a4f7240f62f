/*
 * Supplies the organization-choosing contract with the organization tree from PersonApi, passing
 * the ROrgan body through and returning the Observable as it comes. It calls queryOrganTree rather
 * than the queryOrganAccountCountTree used in HomeModel, though both yield a NetListExt of
 * OrgEntity.
 */
package com.zenvevel.person.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.request.ROrgan
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class OrgChooseModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), OrgChooseContract.Model {
    /**
     * Dagger fills these fields after the constructor runs; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryOrganTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryOrganTree(r)

    override fun onDestroy() {
        super.onDestroy()
    }
}
