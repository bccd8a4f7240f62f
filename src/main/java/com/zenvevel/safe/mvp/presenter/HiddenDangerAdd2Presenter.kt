/*
 * Presenter that loads organisation sections, a hazard's detail and its problem list into the
 * view, and submits a hazard as new or updated, optionally with a rectification reply. Each query
 * sends a request object through the model, applies RxUtils.load, unwraps the response with
 * NetListExtFunc or NetAnyFunc and hands the result to one view callback. Submissions first turn
 * every TroubleProblemE into an RProblems whose file names come from RxUtils.getFileName, gather
 * them into one list, then send. All subscribers report errors through the injected
 * RxErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.TroubleProblemE
import com.zenvevel.safe.mvp.contract.HiddenDangerAdd2Contract
import com.zenvevel.safe.request.RAddTroubleDanger
import com.zenvevel.safe.request.RAddTroubleReply
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RProblems
import com.zenvevel.safe.request.RTroubleProblem
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HiddenDangerAdd2Presenter @Inject constructor(model: HiddenDangerAdd2Contract.Model, rootView: HiddenDangerAdd2Contract.View)
    : BasePresenter<HiddenDangerAdd2Contract.Model, HiddenDangerAdd2Contract.View>(model, rootView) {

    /**
     * Shared by all four subscribers below so failures reach one handler.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    /**
     * Passed to RxUtils.getFileName when problem and reply files are resolved.
     */
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    fun queryOrgan(organNode : Int) {
        // Asks for up to 50 sections under the given node; unlike the other calls, load gets a
        // third argument of true.
        mModel.queryOrgan(ROrgan(organ_node = organNode, page_size = 50))
                .compose(RxUtils.load(mRootView, this, true))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<OrganE>>(mErrorHandler) {
                    override fun onNext(t: List<OrganE>) {
                        mRootView.updateSection(t)
                    }
                })
    }

    fun querySafeTroubleDetail(troubleId:Int) {
        mModel.querySafeTrouble(RDanger(trouble_id = troubleId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<DangerDetail>(mErrorHandler) {
                    override fun onNext(t: DangerDetail) {
                        mRootView.updateDetail(t)
                    }
                })
    }

    fun uploadOrUpdateDanger(r : RAddTroubleDanger, questions:List<TroubleProblemE>){
        mModel.let {
            Observable.fromIterable(questions)
                .flatMap {
                    // Copies the problem's fields into a fresh request; the file field set here is
                    // only the starting value and is replaced once the lookup finishes.
                    val problems = RProblems().also { re ->
                        re.trouble_problem_id = it.trouble_problem_id
                        re.trouble_problem = it.trouble_problem
                        re.trouble_problem_files = it.trouble_problem_files
                        re.trouble_id_union = it.trouble_id_union
                    }
                    // Resolves the local filePath against the existing trouble_problem_files, and
                    // the emitted value becomes the request's file field.
                    RxUtils.getFileName(mApplication ,it.filePath ,it.trouble_problem_files).flatMap {
                        problems.trouble_problem_files = it
                        // Re-emits the filled request as a single item so the outer flatMap can
                        // merge it with the others.
                        Observable.create(ObservableOnSubscribe<RProblems> { emitter ->
                            emitter.onNext(problems)
                            emitter.onComplete()
                        })
                    }

            }.toList().toObservable()
                .flatMap {
                        // toList emits even when questions is empty, so the hazard is still sent,
                        // with an empty problems list.
                        r.problems = it
                    // A trouble_id of 0 marks a hazard not yet on the server, so it is created;
                    // any other id updates that record.
                    if (r.trouble_id == 0) mModel.uploadSafeTrouble(r)
                    else mModel.updateSafeTrouble(r)
                }
                .compose(RxUtils.load(mRootView, this@HiddenDangerAdd2Presenter)).subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // The single server response is taken as success; its content is not read.
                    override fun onNext(t: Any) {
                        mRootView.sendDataSuc()
                    }
                })
        }
    }

    fun querySafeTroubleProblem(troubleId: Int){
        // The trouble id is the only value the request is built from.
        mModel.querySafeTroubleProblem(RTroubleProblem(troubleId)).compose(RxUtils.load(mRootView, this)).map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<TroubleProblemE>>(mErrorHandler) {
                override fun onNext(t: List<TroubleProblemE>) {
                    mRootView.updateTroubleProblem(t)
                }
            })
    }

    fun uploadOrUpdateDangerReply(danger: RAddTroubleDanger, reply: RAddTroubleReply , questions:List<TroubleProblemE> , oldImg:String = ""  , imgs: List<String> ){
        mModel.let {
            Observable.fromIterable(questions)
                .flatMap {
                    val problems = RProblems().also { re ->
                        re.trouble_problem_id = it.trouble_problem_id
                        re.trouble_problem = it.trouble_problem
                        re.trouble_problem_files = it.trouble_problem_files
                        re.trouble_id_union = it.trouble_id_union
                    }
                    RxUtils.getFileName(mApplication ,it.filePath ,it.trouble_problem_files).flatMap {
                        problems.trouble_problem_files = it
                        Observable.create(ObservableOnSubscribe<RProblems> { emitter ->
                            emitter.onNext(problems)
                            emitter.onComplete()
                        })
                    }
                }
                .toList().toObservable()
                .flatMap {
                    danger.problems = it
                    // Only assembled here; nothing is sent until the merge below subscribes to it.
                    val dangerRequest = mModel.updateSafeTrouble(danger)

                    // Copies the new images into a mutable list, leaving it empty when imgs has
                    // none.
                    val list = arrayListOf<String>().also {
                        if (!imgs.isNullOrEmpty()) {
                            it.addAll(imgs)
                        }
                    }
                    // Combines the new images with oldImg, which defaults to empty, into the
                    // reply's file field before sending.
                    val replyRequest = RxUtils.getFileName(mApplication,list,oldImg).flatMap {
                        reply.trouble_rectify_files = it
                        // Same rule as the hazard: a rectify id of 0 creates the reply, otherwise
                        // it is updated.
                        if (reply.trouble_rectify_id == 0) {
                            mModel.uploadSafeTroubleRectify(reply)
                        } else {
                            mModel.updateSafeTroubleRectify(reply)
                        }
                    }
                    // The danger update and the rectify reply are sent together and merged below
                    Observable.create<Pair<Observable<NetResponse<Any>> , Observable<NetResponse<Any>>>> { emitter ->
                        emitter?.run {
                            // Emitting both requests as one pair lets the next step subscribe to
                            // them together after the problem list is ready.
                            onNext(Pair(dangerRequest , replyRequest))
                            onComplete()
                        }
                    }
                }
                .flatMap{
                    // merge runs both requests at once, completes only when both complete, and
                    // ends on the first error from either.
                    Observable.merge(it.first, it.second)
                }
                .compose(RxUtils.load(mRootView, this@HiddenDangerAdd2Presenter))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler){
                    // Success is reported on completion rather than per response, so the view
                    // hears it once, after both requests finish.
                    override fun onComplete() {
                        mRootView.sendDataSuc()
                    }

                    // Individual responses are ignored; only completion matters here.
                    override fun onNext(t: Any) {

                    }
                })
        }
    }

}
