/*
 * Data layer for the person screen. Each method gets the Retrofit service for PersonApi through
 * the injected repository manager and returns its Observable unchanged, so the caller handles
 * subscription, threading and errors. Deletion yields an untyped response. The role query yields a
 * NetListExt page of PersonE entries.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.RPersonDel
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PersonModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),PersonContract.Model{

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun delAccount(r: RPersonDel): Observable<NetResponse<Any>> {
        // No request is sent until the returned Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).delAccount(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryAccountRole(r: QueryAccountRoleBody): Observable<NetResponse<NetListExt<PersonE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryAccountRole(r)
    }

}
