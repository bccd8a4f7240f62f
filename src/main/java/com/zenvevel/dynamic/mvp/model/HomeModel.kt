/*
 * The news screen's model passes each query straight to the DynamicApi Retrofit service that it
 * gets from the repository manager. It does no mapping, so the presenter receives the raw response
 * Observable.
 */
package com.zenvevel.dynamic.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.dynamic.DynamicApi
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.mvp.contract.HomeContract
import com.zenvevel.dynamic.request.RQueryArticleNews
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {

    /**
     * Nothing is sent here. The Retrofit Observable is cold, so the request goes out only when the
     * presenter subscribes.
     */
    override fun queryArticleNews(r: RQueryArticleNews): Observable<NetResponse<NetListExt<DynamicE>>> =
            mRepositoryManager.obtainRetrofitService(DynamicApi::class.java).queryArticleNews(r)
}
