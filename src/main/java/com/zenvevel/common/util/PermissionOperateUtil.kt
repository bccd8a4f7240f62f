package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.view.entity.ActionDetail
import com.zenvevel.common.view.entity.OperatePermissionResponse
import com.zenvevel.common.view.request.ROperatePermission
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * The logged-in account's rights: which action it may take on which module, asked of the server
 * for the account's permission node.
 */
object PermissionOperateUtil {

    enum class ModuleParentEng {
        Account, ArticleNews, BIM_GIS, EquipmentDevice, NOT_JUDGE, ProjectInfoProject, ProjectInfoProjectDoc,
        ProtectionEnvironmental, SafeSmartCapture, SafeTrouble, WorkerAttend, WorkerCredentials, YsyVideo
    }

    enum class Action { QUERY, UPDATE, UPLOAD, DELETE }

    private var actions: List<ActionDetail>? = null

    /**
     * Fetches the rights (again when refresh, or when none are held), then onOk; onFail when the
     * server refuses or cannot be reached. view shows loading meanwhile and is left to the caller.
     */
    fun requestPermission(context: Context, refresh: Boolean, view: BaseView?, onOk: () -> Unit, onFail: () -> Unit) {
        if (!refresh && actions != null) {
            onOk()
            return
        }
        val appComponent = ArmsUtils.obtainAppComponentFromContext(context)
        appComponent.repositoryManager().obtainRetrofitService(CommonApi::class.java)
            .queryAuthority(ROperatePermission(DataHelper.getIntergerSF(context, "permission_node_id")))
            .compose(RxUtils.io_main())
            .doOnSubscribe { view?.showLoading() }
            .subscribe(object : ErrorHandleSubscriber<OperatePermissionResponse>(appComponent.rxErrorHandler()) {
                override fun onNext(t: OperatePermissionResponse) {
                    if (t.code == 0) {
                        actions = t.result ?: listOf()
                        onOk()
                    } else {
                        ToastUtil.show(context, t.msg)
                        onFail()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    onFail()
                }
            })
    }

    /**
     * Answers whether the account may take action on module (NOT_JUDGE modules always may).
     * refresh asks the server first; at tells the user when the right is missing.
     */
    fun queryPermission(
        context: Context, module: ModuleParentEng, action: Action,
        refresh: Boolean = true, at: Boolean = true, onResult: (Boolean) -> Unit
    ) {
        if (module == ModuleParentEng.NOT_JUDGE) {
            onResult(true)
            return
        }
        requestPermission(context, refresh, null, {
            val allowed = actions!!.any { it.module_eng == module.name && it.module_action_eng == action.name }
            if (!allowed && at) ToastUtil.show(context, R.string.no_permission)
            onResult(allowed)
        }, { onResult(false) })
    }
}
