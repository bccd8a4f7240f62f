/*
 * Loads news pages for the news screen. getNews builds the query, runs it through RxUtils.load
 * with the view and this presenter, and hands each page that arrives to the view. Failures go to
 * the injected RxErrorHandler through ErrorHandleSubscriber.
 */
package com.zenvevel.dynamic.mvp.presenter

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.mvp.contract.HomeContract
import com.zenvevel.dynamic.request.RQueryArticleNews
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View)
    : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    /**
     * Field-injected after construction, so the constructor must not use it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /** One page of the project's news; the whole page goes to the view, for its page count. */
    fun getNews(projectId: Int, page: Int) {
        // The page index is passed through unchanged. The activity starts at 0 on refresh and
        // counts up from there.
        mModel.queryArticleNews(RQueryArticleNews(project_id = projectId, page = page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<DynamicE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<DynamicE>) {
                        mRootView.updateNews(t)
                    }
                })
    }
}
