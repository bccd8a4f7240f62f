/*
 * Serves as the fragment-scoped model for the box screen and fetches progress summaries and road
 * base statistics from the Retrofit BimApi service obtained through the repository manager. Gson
 * and Application are field-injected after construction. The Application is needed to read the
 * stored node id, so queryRoadBaseBuildStat must run only after injection, or the lateinit access
 * throws.
 */
package com.zenvevel.bim.mvp.model

import android.app.Application

import com.zenvevel.bim.BimApi
import com.zenvevel.bim.entity.OrganNodeBody
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.mvp.contract.BimBoxContract
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@FragmentScope
class BimBoxModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),BimBoxContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Passes the caller's request through unchanged, and the network call runs only when the
    // Observable is subscribed.
    override fun queryProgressRateSummary(r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java).queryProgressRateSummary(r)
    }

    override fun queryRoadBaseBuildStat(): Observable<NetResponse<NetListExt<RoadBaseStat>>> {
        val api = mRepositoryManager.obtainRetrofitService(BimApi::class.java)
        // Reads the integer stored under "permission_node_id" on every call, so a newly saved
        // value applies to the next query.
        val organNodeBody = OrganNodeBody(DataHelper.getIntergerSF(mApplication, "permission_node_id"))
        return api.queryRoadBaseBuildStat(organNodeBody)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
