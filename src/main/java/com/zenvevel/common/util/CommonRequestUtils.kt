/*
 * Runs two shared network requests through the repository manager of the app component found from
 * the context: one queries organization nodes and one counts messages for the stored account. Each
 * observable is composed with RxUtils.io_main(). When an IView is passed, its loading indicator is
 * shown on subscribe and hidden in doFinally, and the subscription is bound to the view's
 * lifecycle. Responses are mapped through NetResponseFunc, and for nodes also through
 * NetListExtFunc, before reaching the caller's callback. Failures reach the app's RxErrorHandler
 * only in getSection, and only when an onError callback is supplied.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.common.view.request.RQueryMsg
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class CommonRequestUtils {
    companion object {
        val commonApi: Class<CommonApi>
            get() = CommonApi::class.java

        /**
         * Looks the component up again on every call, so each request resolves its Retrofit
         * service through the current app component.
         */
        fun getRepositoryManager(context: Context): IRepositoryManager {
            return ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
        }

        fun getRxErrorHandler(context: Context): RxErrorHandler {
            return ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()
        }

        fun getSection(context: Context, view: IView? = null, needPermission: Boolean = true, onNext: (List<Node>) -> Unit, onError: (() -> Unit)? = null) {
            // Reads the node id from shared preferences under "permission_node_id" only when
            // needPermission is true; otherwise 0 is sent as the node id.
            val nodeId = if (needPermission) DataHelper.getIntergerSF(context, "permission_node_id") else 0
            val organ = ROrgan(nodeId = nodeId, pageSize = 50)
            var observable = getRepositoryManager(context)
                    .obtainRetrofitService(CommonApi::class.java).queryOrgan(organ)
                    .compose(RxUtils.io_main())
            // Leaving this out keeps the request free of loading UI and lifecycle binding, so it
            // runs until the response or error arrives.
            if (view != null)
                observable = observable.doOnSubscribe { view.showLoading() }
                        .doFinally { view.hideLoading() }
                        .compose(RxLifecycleUtils.bindToLifecycle(view))
            observable
                    .map(NetResponseFunc())
                    .map(NetListExtFunc())
                    .subscribe(object : ErrorHandleSubscriber<List<Node>>(getRxErrorHandler(context)) {
                        override fun onNext(t: List<Node>) {
                            onNext.invoke(t)
                        }

                        // With a null onError, a failure is neither passed to the RxErrorHandler
                        // nor reported to the caller; otherwise the handler runs first and the
                        // callback runs after it.
                        override fun onError(t: Throwable) {
                            if (onError != null) {
                                super.onError(t)
                                onError.invoke()
                            }
                        }
                    })
        }

        fun getNewMsg(context: Context, view: IView? = null, onNext: (Boolean, Int) -> Unit) {
            // The request is built from the accountId stored in shared preferences, and only
            // total_count of the response is used.
            val msg = RQueryMsg(DataHelper.getIntergerSF(context, "accountId"), "", "", 0, 1, -1, 0)
            var observable = getRepositoryManager(context)
                    .obtainRetrofitService(CommonApi::class.java).queryMessageMsg(msg)
                    .compose(RxUtils.io_main())
            if (view != null)
                observable = observable.doOnSubscribe { view.showLoading() }
                        .doFinally { view.hideLoading() }
                        .compose(RxLifecycleUtils.bindToLifecycle(view))
            observable
                    .map(NetResponseFunc())
                    .subscribe(object : ErrorHandleSubscriber<NetListExt<MsgE>>(getRxErrorHandler(context)) {
                        override fun onNext(t: NetListExt<MsgE>) {
                            // total_count becomes both arguments of the callback, for example 3
                            // gives (true, 3) and 0 gives (false, 0).
                            val num = t.total_count
                            onNext.invoke(num > 0, num)
                        }

                        override fun onError(t: Throwable) {
                            // errors are silently ignored
                        }
                    })
        }
    }
}
