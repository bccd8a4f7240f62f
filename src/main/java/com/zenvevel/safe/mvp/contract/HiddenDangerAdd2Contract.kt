/*
 * Defines both sides of the screen for adding or editing a hidden danger and its rectification.
 * The model exposes RxJava Observables of wrapped network responses. The view receives
 * organization sections, one danger detail, the problem list, and a signal that a save finished.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.TroubleProblemE
import com.zenvevel.safe.request.RAddTroubleDanger
import com.zenvevel.safe.request.RAddTroubleReply
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RTroubleProblem
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface HiddenDangerAdd2Contract {
    /**
     * sendDataSuc carries no payload, so it reports that a save finished but not which request or
     * what the server returned.
     */
    interface View : BaseView {
        fun updateSection(sections: List<OrganE>)
        fun updateDetail(danger: DangerDetail)
        fun sendDataSuc()
        fun updateTroubleProblem(problems: List<TroubleProblemE>)
    }

    /**
     * Queries return NetResponse wrapping a NetListExt of entities, while add and update calls
     * return NetResponse<Any>, leaving their body untyped.
     */
    interface Model : IModel {
        //查询组织结构
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>

        //查询隐患详情
        fun querySafeTrouble(r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>>
        fun updateSafeTrouble(r: RAddTroubleDanger): Observable<NetResponse<Any>>//修改隐患/排查
        fun uploadSafeTrouble(r: RAddTroubleDanger): Observable<NetResponse<Any>>//新增隐患

        fun querySafeTroubleProblem(r: RTroubleProblem): Observable<NetResponse<NetListExt<TroubleProblemE>>>//查询隐患具体问题
        fun uploadSafeTroubleRectify(r: RAddTroubleReply): Observable<NetResponse<Any>>//新增整改
        fun updateSafeTroubleRectify(r: RAddTroubleReply): Observable<NetResponse<Any>>//修改整改
    }
}
