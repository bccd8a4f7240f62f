/*
 * Combines two PersonApi lookups: the build tree, requested with an RPartial body, and the project
 * items, requested with an RPartialChild body. PartialChooseModel and PartialListModel each expose
 * one of these same calls, and here both sit in one model. Neither method chains operators, so any
 * ordering between the two requests is left to the caller.
 */
package com.zenvevel.person.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.PartialChoose2Contract
import com.zenvevel.person.request.RPartial
import com.zenvevel.person.request.RPartialChild
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class PartialChoose2Model @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), PartialChoose2Contract.Model {

    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun queryProjectInfoProjectBuildTree(r: RPartial): Observable<NetResponse<NetListExt<PartialE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryProjectInfoProjectBuildTree(r)

    /**
     * Returns PartialChildE items, a different element type from the PartialE tree returned above,
     * and takes its own request type.
     */
    override fun queryProjectInfoProjectItem(r: RPartialChild): Observable<NetResponse<NetListExt<PartialChildE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryProjectInfoProjectItem(r)

    override fun onDestroy() {
        super.onDestroy()
    }
}
