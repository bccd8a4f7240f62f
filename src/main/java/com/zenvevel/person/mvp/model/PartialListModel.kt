/*
 * Loads project items as a NetListExt of PartialChildE by forwarding an RPartialChild body to
 * PersonApi, the same call PartialChoose2Model makes. The Observable is returned untouched, so
 * threading, mapping and errors are handled by the subscriber.
 */
package com.zenvevel.person.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.PartialListContract
import com.zenvevel.person.request.RPartialChild
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class PartialListModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), PartialListContract.Model {

    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun queryProjectInfoProjectItem(r: RPartialChild): Observable<NetResponse<NetListExt<PartialChildE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryProjectInfoProjectItem(r)

    /**
     * Adds no cleanup of its own beyond what BaseModel's teardown does.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
