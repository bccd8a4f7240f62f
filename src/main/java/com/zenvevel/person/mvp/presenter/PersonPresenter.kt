/*
 * Loads pages of persons for an organisation and deletes accounts. Each call goes through
 * RxUtils.load with the view and this presenter. ErrorHandleSubscriber passes only successful
 * results on to the view and routes failures to the injected RxErrorHandler.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.RPersonDel
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class PersonPresenter
@Inject
constructor(model: PersonContract.Model, rootView: PersonContract.View) : BasePresenter<PersonContract.Model, PersonContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // The whole NetListExt page goes to the view without mapping, so any paging data it holds
    // stays available there.
    fun queryAccountRole(organ_id_union: Int, page: Int) {
        mModel.queryAccountRole(QueryAccountRoleBody(page = page, organ_id_union = organ_id_union)).compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<PersonE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<PersonE>) {
                        mRootView.updatePersons(t)
                    }
                })
    }

    // Only this call passes true as a third argument to RxUtils.load. position is not sent and
    // only tells the view which row to remove on success.
    fun delPerson(id: Int, position: Int) {
        mModel.delAccount(RPersonDel(account_id = id))
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.delSuccessful(position)
                    }
                })

    }
}
