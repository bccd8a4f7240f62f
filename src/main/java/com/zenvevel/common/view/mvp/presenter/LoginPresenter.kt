/*
 * Drives login in two chained requests. The login result is saved to shared preferences. After
 * that, the permission-node query runs. Only when PermissionOperateUtil's request reports success
 * does the view get loginSuccessful. Both requests go through RxUtils.load and report errors
 * through the injected RxErrorHandler.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PermissionNode
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LoginPresenter @Inject
constructor(model: LoginContract.Model, rootView: LoginContract.View) : BasePresenter<LoginContract.Model, LoginContract.View>(model, rootView) {
    @Inject lateinit var mErrorHandler: RxErrorHandler
    @Inject lateinit var mAppManager: AppManager
    @Inject lateinit var mApplication: Application

    /**
     * 登录
     */
    fun login(account: String, psw: String, isRemember: Boolean = true) {
        // NetAnyFunc maps the wrapped response to the LoginE that the subscriber expects.
        mModel.login(account, psw).compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<LoginE>(mErrorHandler) {
                    override fun onNext(e: LoginE) {
                        DataHelper.setStringSF(mApplication, "account", account)
                        DataHelper.setIntergerSF(mApplication, "accountId", e.account_id)

                        // The password is saved here unconditionally; the isRemember branch below
                        // decides whether it stays.
                        DataHelper.setStringSF(mApplication, "password", psw)
                        DataHelper.setStringSF(mApplication, "UserId", e.userid)
                        DataHelper.setStringSF(mApplication, "userName", e.account_name)
                        DataHelper.setIntergerSF(mApplication, "UserProjectId", e.project_id)
                        DataHelper.saveDeviceData(mApplication,"user",e)
                        if (isRemember) {
                            DataHelper.setStringSF(mApplication, "RememberPwd", psw)
                        } else {
                            if (DataHelper.getStringSF(mApplication, "RememberPwd") != null)
                                DataHelper.removeSF(mApplication, "RememberPwd")
                            if (DataHelper.getStringSF(mApplication, "password") != null)
                                DataHelper.removeSF(mApplication, "password")
                        }

                        // This runs only after the user data is saved, so the second request can
                        // rely on it.
                        queryPermissionNode(e)
                    }
                })
    }

    /**
     * 获取菜单权限
     */
    private fun queryPermissionNode(e: LoginE) {
        mModel.queryAccountToOrgan()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<PermissionNode>>(mErrorHandler) {
                    override fun onNext(t: List<PermissionNode>) {
                        // Only the first node's organ_id is kept. An empty list stores 0, so []
                        // gives permission_node_id 0.
                        DataHelper.setIntergerSF(mApplication, "permission_node_id", if (t.isNotEmpty()) t[0].organ_id else 0)

                        // The first callback hands the view the LoginE from login. The second only
                        // hides loading, so loginSuccessful is never called on that path.
                        PermissionOperateUtil.requestPermission(mApplication, true, mRootView, {
                            mRootView.loginSuccessful(e)
                        }, {
                            mRootView.hideLoading()
                        })
                    }
                })
    }

}
