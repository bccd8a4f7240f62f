/*
 * Runs the video monitor screen. It loads the organisation tree, flattens it into orgs and sends
 * the node names to the view. It also lists cameras by page, moves a camera to the top and fetches
 * the count of violation captures. orgs is the only state: getOrg and getOrgStr read it by the
 * position the view picked, so they return null until queryOrganTree has answered.
 */
package com.zenvevel.safe.mvp.presenter

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.QueryOrganTreeE
import com.zenvevel.safe.entity.QueryYsyVideoListE
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RQueryOrganTree
import com.zenvevel.safe.request.RQueryYsyVideoList
import com.zenvevel.safe.request.RVideoTop
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class VideoMonitorPresenter @Inject constructor(model: VideoMonitorContract.Model, rootView: VideoMonitorContract.View) :
    BasePresenter<VideoMonitorContract.Model, VideoMonitorContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    // 组织树按先序展开,与选择框的名字一一对应
    private val orgs = arrayListOf<QueryOrganTreeE>()

    fun getViolateCount(orgId: Int) {
        // Only organ_id_union is set on RCapture; of the reply, only total_count reaches the view,
        // through updateCount.
        mModel.querySafeSmartCapture(RCapture(organ_id_union = orgId))
            .compose(RxUtils.load(mRootView, this, false))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<CaptureE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<CaptureE>) {
                    mRootView.updateCount(t.total_count)
                }
            })
    }

    fun queryOrganTree(orgId: Int) {
        mModel.queryOrganTree(RQueryOrganTree(orgId))
            .compose(RxUtils.load(mRootView, this, false))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<QueryOrganTreeE>>(mErrorHandler) {
                override fun onNext(t: List<QueryOrganTreeE>) {
                    // Cleared first so that a second load replaces the list instead of appending,
                    // keeping positions aligned with the names sent next.
                    orgs.clear()
                    // Example: a root A with leaves B (which has leaf C) and D gives orgs A, B, C,
                    // D, so position 1 is B.
                    add(t)
                    // A node without an organ name shows as an empty string, so the name list
                    // keeps exactly one entry per node.
                    mRootView.updateOrganTree(ArrayList(orgs.map { it.node.organ ?: "" }))
                }
            })
    }

    /**
     * Recursive pre-order walk: each node is added before its leaves, and a null leaves list ends
     * that branch.
     */
    private fun add(list: List<QueryOrganTreeE>?) {
        list?.forEach {
            orgs.add(it)
            add(it.leaves)
        }
    }

    /**
     * Returns null for a position outside orgs, such as -1, or for any position before the tree
     * has loaded.
     */
    fun getOrg(position: Int): QueryOrganTreeE? = orgs.getOrNull(position)

    /**
     * Null if the position is out of range or the node's organ name is null.
     */
    fun getOrgStr(position: Int): String? = getOrg(position)?.node?.organ

    /**
     * The whole NetListExt goes to the view so it can manage paging itself.
     */
    fun queryYsyVideoList(orgNode: Int, organIdUnion: Int, page: Int) {
        mModel.queryYsyVideoList(RQueryYsyVideoList(organ_node = orgNode, organ_id_union = organIdUnion, page = page))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<QueryYsyVideoListE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<QueryYsyVideoListE>) {
                    mRootView.updateVideo(t)
                }
            })
    }

    /**
     * position is never sent to the server; it is handed back to updateTop after success so the
     * view knows which row moved.
     */
    fun top(position: Int, videoId: Int) {
        mModel.updateYsyVideoOrder(RVideoTop(videoId))
            .compose(RxUtils.load(mRootView, this, true))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.updateTop(position)
                }
            })
    }
}
