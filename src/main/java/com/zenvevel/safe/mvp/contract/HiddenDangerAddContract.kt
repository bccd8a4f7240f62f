/*
 * Declares the add and edit hidden-danger screen. The Model loads the sections (organisations) and
 * a danger's detail, and it saves both the danger and its rectification reply. The View is given
 * the sections, the detail and a single notice that saving succeeded.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface HiddenDangerAddContract {
    interface View : BaseView {
        fun updateSection(sections: List<OrganE>)
        fun updateDetail(danger: DangerDetail)
        fun sendDataSuc()
    }

    interface Model : IModel {
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
        fun querySafeTrouble(r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>>
        /**
         * upload creates a record and update changes an existing one. HiddenDangerAddPresenter
         * chooses between them by whether the id in the body is 0.
         */
        fun uploadSafeTrouble(r: RAddDanger): Observable<NetResponse<Any>>
        fun updateSafeTrouble(r: RAddDanger): Observable<NetResponse<Any>>
        fun uploadSafeTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>>
        fun updateSafeTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>>
    }
}
