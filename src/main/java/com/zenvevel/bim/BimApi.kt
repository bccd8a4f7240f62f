package com.zenvevel.bim

import com.zenvevel.bim.entity.OrganNodeBody
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface BimApi {
    /**
     * 桥梁进度汇总
     */
    @POST("HZXS?op=QueryProgressRateSummary")
    fun queryProgressRateSummary(@Body r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>

    /**
     * 路基进度统计
     */
    @POST("HZXS?op=QueryRoadBaseBuildStat")
    fun queryRoadBaseBuildStat(@Body r: OrganNodeBody): Observable<NetResponse<NetListExt<RoadBaseStat>>>
}
