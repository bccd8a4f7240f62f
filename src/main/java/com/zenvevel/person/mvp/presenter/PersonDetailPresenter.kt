/*
 * Drives the person detail screen. Each public method sends one request through the injected model
 * and passes it through RxUtils.load with the view and this presenter. It then hands the result to
 * a matching view callback. Failures go to the injected RxErrorHandler through
 * ErrorHandleSubscriber, so onNext runs only on success. The methods keep no state of their own
 * and can be called in any order.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class PersonDetailPresenter
@Inject
constructor(model: PersonDetailContract.Model, rootView: PersonDetailContract.View) : BasePresenter<PersonDetailContract.Model, PersonDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // The query always asks for page 0. If the list comes back empty, the filter lets nothing
    // through and updatePersonRole is never called.
    fun queryAccountRole(account_id: Int) {
        mModel.queryAccountRole(QueryAccountRoleBody(
                account_id = account_id, page = 0)).compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                // only the first entry of the result is used
                .filter { it.isNotEmpty() }.map { it[0] }
                .subscribe(object : ErrorHandleSubscriber<PersonE>(mErrorHandler) {
                    override fun onNext(t: PersonE) {
                        mRootView.updatePersonRole(t)
                    }
                })
    }

    // The account id is sent as worker_id. The whole list, even an empty one, goes to updateCards.
    fun queryCard(account_id: Int) {
        mModel.queryWorkerCredentials(RCard(worker_id = account_id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<CardE>>(mErrorHandler) {
                    override fun onNext(t: List<CardE>) {
                        mRootView.updateCards(t)
                    }
                })
    }

    // position is never sent to the server. It is only carried along so the view can remove the
    // row at that index once the delete succeeds.
    fun delCard(position: Int, cardId: Int) {
        mModel.delWorkerCredentials(RDelCard(id = cardId))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.delCardSuccessful(position)
                    }
                })
    }

}
