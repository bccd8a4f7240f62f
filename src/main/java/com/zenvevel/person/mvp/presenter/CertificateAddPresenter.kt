/*
 * Saves a worker's certificate. The value that RxUtils.getFileName emits for the picture list
 * replaces credentials_pic, and the card then goes to the model's create or update call. Success
 * calls commitSuccessful on the view, and errors go to the injected RxErrorHandler.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application
import com.zenvevel.common.util.RxUtils
import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * ================================================
 * 描    述：劳务人员证件新增、编辑
 * ================================================
 */
@ActivityScope
class CertificateAddPresenter @Inject constructor(model: CertificateAddContract.Model, rootView: CertificateAddContract.View) :
    BasePresenter<CertificateAddContract.Model, CertificateAddContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    fun commitCard(card: RAddEditCard, cardPics: List<String>) {
        RxUtils.getFileName(mApplication, cardPics, card.credentials_pic)
            .map {
                // The card is changed in place, so the caller's object also ends up holding the
                // new credentials_pic.
                card.credentials_pic = it
                card
            }
            .flatMap { card ->
                if (card.credentials_id == 0)
                    // An id of 0 marks a card that is not yet saved, so it is uploaded as new; any
                    // other id updates that record.
                    mModel.uploadWorkerCredentials(card)
                else
                    mModel.updateWorkerCredentials(card)
            }
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.commitSuccessful()
                }
            })

    }
}
