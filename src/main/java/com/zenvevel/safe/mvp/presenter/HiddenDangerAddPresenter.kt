/*
 * Runs the add and edit hidden-danger screen. getData loads one danger by trouble_id and
 * queryOrgan fills the section choice. The two save methods create or update the danger; the
 * second also handles the reply pictures and saves the reply. Every call is wrapped by
 * RxUtils.load bound to this presenter, and failures go to RxErrorHandler. The view hears only of
 * success, through updateDetail, updateSection or sendDataSuc.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.HiddenDangerAddContract
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class HiddenDangerAddPresenter @Inject constructor(model: HiddenDangerAddContract.Model, rootView: HiddenDangerAddContract.View) :
    BasePresenter<HiddenDangerAddContract.Model, HiddenDangerAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    /**
     * Used only as the context for RxUtils.getFileName in uploadDangerAndSendReply.
     */
    @Inject
    lateinit var mApplication: Application

    /**
     * After load, NetAnyFunc maps the reply to the single DangerDetail the subscriber takes, and
     * updateDetail receives it once.
     */
    fun getData(id: Int) {
        mModel.querySafeTrouble(RDanger(trouble_id = id))
            .compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc())
            .subscribe(object : ErrorHandleSubscriber<DangerDetail>(mErrorHandler) {
                override fun onNext(t: DangerDetail) {
                    mRootView.updateDetail(t)
                }
            })
    }

    fun queryOrgan(organNode: Int) {
        // One request with page_size 50; no further page is asked for here, so updateSection gets
        // only what this reply holds.
        mModel.queryOrgan(ROrgan(organ_node = organNode, page_size = 50))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                override fun onNext(t: List<OrganE>) {
                    mRootView.updateSection(t)
                }
            })
    }

    /**
     * A trouble_id of 0 marks a new danger and goes to uploadSafeTrouble; any other id updates
     * that danger. For example, trouble_id 12 calls updateSafeTrouble.
     */
    fun uploadOrUpdateDanger(r: RAddDanger) {
        (if (r.trouble_id == 0) mModel.uploadSafeTrouble(r) else mModel.updateSafeTrouble(r))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.sendDataSuc()
                }
            })
    }

    /**
     * Uploads the new pictures of the reply (the stored ones are named in oldPic), then saves the
     * danger and the reply together; the view hears once both are done.
     */
    fun uploadDangerAndSendReply(danger: RAddDanger, reply: RAddDangerReply, uris: List<String>, oldPic: String) {
        // Emits the reply's file names built from uris and oldPic. flatMap waits for that value,
        // so neither save is sent before it arrives.
        RxUtils.getFileName(mApplication, uris, oldPic)
            .flatMap {
                // The reply object is changed in place, so the caller's RAddDangerReply carries
                // the new file names afterwards.
                reply.trouble_rectify_files = it
                // merge subscribes to both saves at once, with no order between them. In this path
                // the danger is only updated, never created. A reply with trouble_rectify_id 0 is
                // created; any other id updates that reply.
                Observable.merge(mModel.updateSafeTrouble(danger),
                    if (reply.trouble_rectify_id == 0) mModel.uploadSafeTroubleRectify(reply) else mModel.updateSafeTroubleRectify(reply))
            }
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                // onNext would run once per finished save, so it stays empty and success is
                // reported only once, in onComplete.
                override fun onNext(t: Any) {
                }

                // Runs only after both merged saves complete. If either fails, onError goes to the
                // error handler and sendDataSuc is not called.
                override fun onComplete() {
                    mRootView.sendDataSuc()
                }
            })
    }
}
