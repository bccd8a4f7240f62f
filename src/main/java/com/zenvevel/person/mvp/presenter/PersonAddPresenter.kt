/*
 * Drives the add and edit person screen: it submits a role record with an optional picture and
 * loads the role and input-company choices for an organ node. Each request is composed with
 * RxUtils.load and subscribed through ErrorHandleSubscriber, so failures go to mErrorHandler and
 * only successful results reach the view.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.person.entity.QueryInputCompanyBodyE
import com.zenvevel.person.entity.QueryRoleE
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.request.QueryInputCompanyBody
import com.zenvevel.person.request.QueryRoleBody
import com.zenvevel.person.request.RPersonAddEditRole
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class PersonAddPresenter @Inject constructor(model: PersonAddContract.Model, rootView: PersonAddContract.View)
    : BasePresenter<PersonAddContract.Model, PersonAddContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    private var service: List<ServiceCompanyE>? = null

    /**
     * The picture step must run before the request, because SubmitRoleFunc writes account_pic into
     * r in place and flatMap then sends that same object.
     */
    fun submitRole(r: RPersonAddEditRole, pic: List<String>) {
        val list = mutableListOf<String>()
        if (pic.isNotEmpty()) {
            list.addAll(pic)
        }
        // The current account_pic goes through a string template, so a null value arrives as the
        // text null instead of failing here.
        RxUtils.getFileName(mApplication, list, "${r.account_pic}")
                .map(SubmitRoleFunc(pic, r))
                .flatMap {
                    // An account_id of 0 marks a new account, which is created; any other id
                    // updates the existing account.
                    if (r.account_id == 0) {
                        mModel.uploadAccountRole(r)
                    } else {
                        mModel.updateAccountRole(r)
                    }
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {

                        // The result of either request is ignored, and the view is only told that
                        // the submit succeeded.
                        mRootView.submitSuccessful()
                    }
                })
    }

    /**
     * The role and input-company queries differ only in the model call and the view callback, and
     * both unwrap the response list with NetListExtFunc before passing it on.
     */
    fun queryRole(organNode: Int) {
        mModel.queryRole(QueryRoleBody(
                organ_node = organNode))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<QueryRoleE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryRoleE>) {
                        mRootView.setQueryRoleSuc(t)
                    }
                })
    }

    fun queryInputCompany(organNode: Int) {
        mModel.queryInputCompany(QueryInputCompanyBody(
                organ_node = organNode))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<QueryInputCompanyBodyE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryInputCompanyBodyE>) {
                        mRootView.setQueryInputCompanySuc(t)
                    }
                })
    }

    fun getServiceId(index: Int): Int {
        return service!![index].service_company_id
    }
}
