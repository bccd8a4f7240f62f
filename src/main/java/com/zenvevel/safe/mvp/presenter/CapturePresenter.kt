/*
 * Drives the capture screen. getData asks the Model for a page of captures and hands the whole
 * NetListExt, paging data included, to the view. fine sends a fine for one capture and tells the
 * view once the server accepts. Both calls go through RxUtils.load bound to this presenter and
 * report failures through the injected RxErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class CapturePresenter @Inject constructor(model: CaptureContract.Model, rootView: CaptureContract.View) :
    BasePresenter<CaptureContract.Model, CaptureContract.View>(model, rootView) {
    /**
     * lateinit and field-injected, so neither getData nor fine may run before Dagger's inject has
     * finished.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun getData(r: RCapture) {
        mModel.querySafeSmartCapture(r)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<CaptureE>>(mErrorHandler) {
                // The list is not unwrapped here, so the view reads the paging fields along with
                // the rows.
                override fun onNext(t: NetListExt<CaptureE>) {
                    mRootView.updateData(t)
                }
            })
    }

    fun fine(r: RCaptureFk) {
        mModel.fineSafeSmartCapture(r)
            .compose(RxUtils.load(mRootView, this, true))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.updateFineSuccessful()
                }
            })
    }
}
