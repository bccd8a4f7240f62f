/*
 * Implements the video monitor Model by forwarding each request body to the matching SafeApi call
 * and returning the Observable as it is. Paging, flattening of the organisation tree and error
 * handling all happen in VideoMonitorPresenter.
 */
package com.zenvevel.safe.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.QueryOrganTreeE
import com.zenvevel.safe.entity.QueryYsyVideoListE
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RQueryOrganTree
import com.zenvevel.safe.request.RQueryYsyVideoList
import com.zenvevel.safe.request.RVideoTop
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class VideoMonitorModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), VideoMonitorContract.Model {

    /**
     * Fetches the Retrofit service from the repository manager each time it is called.
     */
    private fun api() = mRepositoryManager.obtainRetrofitService(SafeApi::class.java)

    override fun queryYsyVideoList(r: RQueryYsyVideoList): Observable<NetResponse<NetListExt<QueryYsyVideoListE>>> =
        api().queryYsyVideoList(r)

    override fun queryOrganTree(r: RQueryOrganTree): Observable<NetResponse<NetListExt<QueryOrganTreeE>>> =
        api().queryOrganTree(r)

    /**
     * Moves the camera named by video_id to the top of the order; the reply body is not read.
     */
    override fun updateYsyVideoOrder(r: RVideoTop): Observable<NetResponse<Any>> = api().updateYsyVideoOrder(r)

    /**
     * Same server call as the capture screen's; VideoMonitorPresenter reads only total_count from
     * its reply.
     */
    override fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>> =
        api().querySafeSmartCapture(r)
}
