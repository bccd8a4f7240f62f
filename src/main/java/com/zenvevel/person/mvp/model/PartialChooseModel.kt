/*
 * Fetches the build tree by passing the caller's RPartial body to
 * PersonApi.queryProjectInfoProjectBuildTree and returning that Observable with nothing added, so
 * threading and errors are handled by the subscriber.
 */
package com.zenvevel.person.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.PartialChooseContract
import com.zenvevel.person.request.RPartial
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class PartialChooseModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), PartialChooseContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The service is looked up through the repository manager on every call instead of being kept
     * in a field, so the model holds no service reference between calls.
     */
    override fun queryProjectInfoProjectBuildTree(r: RPartial): Observable<NetResponse<NetListExt<PartialE>>> =
        mRepositoryManager.obtainRetrofitService(PersonApi::class.java)
            .queryProjectInfoProjectBuildTree(r)

    override fun onDestroy() {
        super.onDestroy()
    }
}
