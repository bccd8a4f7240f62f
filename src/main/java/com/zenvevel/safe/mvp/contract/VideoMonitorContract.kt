/*
 * Declares the video monitor screen. The Model lists cameras a page at a time, loads the
 * organisation tree, moves a camera to the top and reads the violation captures. The View is told
 * which row moved, and it receives a page of cameras, the organisation names and the count of
 * captures.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.QueryOrganTreeE
import com.zenvevel.safe.entity.QueryYsyVideoListE
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RQueryOrganTree
import com.zenvevel.safe.request.RQueryYsyVideoList
import com.zenvevel.safe.request.RVideoTop
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface VideoMonitorContract {
    interface View : BaseListView {
        /**
         * position is the row the caller passed to VideoMonitorPresenter.top, handed back
         * unchanged once the server accepts the move.
         */
        fun updateTop(position: Int)
        fun updateVideo(data: NetListExt<QueryYsyVideoListE>)
        fun updateOrg(org: ArrayList<String>)
        /**
         * Node names of the tree flattened in pre-order; entry i matches
         * VideoMonitorPresenter.getOrg(i).
         */
        fun updateOrganTree(t: ArrayList<String>)
        fun updateCount(count: Int)
    }

    interface Model : IModel {
        fun queryYsyVideoList(r: RQueryYsyVideoList): Observable<NetResponse<NetListExt<QueryYsyVideoListE>>>
        fun queryOrganTree(r: RQueryOrganTree): Observable<NetResponse<NetListExt<QueryOrganTreeE>>>
        fun updateYsyVideoOrder(r: RVideoTop): Observable<NetResponse<Any>>
        //违章抓拍(page -2 只取数量)
        fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>
    }
}
