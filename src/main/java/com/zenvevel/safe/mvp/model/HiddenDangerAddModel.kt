/*
 * Implements the hidden-danger Model as thin pass-throughs to SafeApi. Each method sends its
 * request body and returns the server's Observable unchanged. Unwrapping with NetAnyFunc or
 * NetListExtFunc, and error handling, are left to HiddenDangerAddPresenter.
 */
package com.zenvevel.safe.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.HiddenDangerAddContract
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class HiddenDangerAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), HiddenDangerAddContract.Model {

    /**
     * Looks the Retrofit service up from the repository manager on each call rather than holding
     * it in a field.
     */
    private fun api() = mRepositoryManager.obtainRetrofitService(SafeApi::class.java)

    /**
     * ROrgan here is the safe module's body (organ_node and page_size), not the person module's
     * class of the same name.
     */
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> = api().queryOrgan(r)

    override fun querySafeTrouble(r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>> = api().querySafeTrouble(r)

    /**
     * uploadSafeTrouble creates a danger and updateSafeTrouble edits one; the same RAddDanger type
     * serves both.
     */
    override fun uploadSafeTrouble(r: RAddDanger): Observable<NetResponse<Any>> = api().uploadSafeTrouble(r)

    override fun updateSafeTrouble(r: RAddDanger): Observable<NetResponse<Any>> = api().updateSafeTrouble(r)

    /**
     * The rectify pair does the same for the reply to a danger, built from RAddDangerReply.
     */
    override fun uploadSafeTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>> = api().uploadSafeTroubleRectify(r)

    override fun updateSafeTroubleRectify(r: RAddDangerReply): Observable<NetResponse<Any>> = api().updateSafeTroubleRectify(r)
}
