package com.zenvevel.bim.mvp.presenter

import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.request.RQueryUnitProj
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HomePresenter @Inject
constructor(model: HomeContract.Model, rootView: HomeContract.View)
    : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun getUnitProject(organIdUnion: Int) {
        mModel.queryUnitProj(RQueryUnitProj(organ_id_union = organIdUnion))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<QueryUnitProjE>>(mErrorHandler) {
                    override fun onNext(t: List<QueryUnitProjE>) {
                        mRootView.updateUnitProj(t)
                    }
                })
    }
}
