/*
 * Declares the capture screen's MVP pair. The Model fetches a page of captures and sends a fine
 * for one capture, each as an Observable of the server's NetResponse. The View receives the page
 * with its paging data and hears when a fine succeeded.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface CaptureContract {
    interface View : BaseListView {
        fun updateData(data: NetListExt<CaptureE>)
        fun updateFineSuccessful()
    }

    interface Model : IModel {
        fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>
        fun fineSafeSmartCapture(r: RCaptureFk): Observable<NetResponse<Any>>
    }
}
