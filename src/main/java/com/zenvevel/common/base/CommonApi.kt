/*
 * Declares Retrofit endpoints for login, logout, file upload and download, organisation and unit
 * queries, messages, permissions, push and version checks, and each one returns an RxJava stream
 * of the decoded response. Most calls POST a JSON body to the same path, with the op query
 * parameter choosing the action. Most wrap their results in NetResponse, often around a NetListExt
 * list. queryAuthorityByCache has no HTTP annotation, only an RxCache one-day LifeCache. The
 * caller passes in the Observable from queryAuthority and an EvictProvider, which can force a
 * refresh.
 */
package com.zenvevel.common.base

import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OperatePermissionResponse
import com.zenvevel.common.view.entity.PermissionNode
import com.zenvevel.common.view.entity.QueryUnitProjE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RLogin
import com.zenvevel.common.view.request.ROperatePermission
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.common.view.request.RPic
import com.zenvevel.common.view.request.RPush
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.common.view.request.RQueryUnitProj
import com.zenvevel.common.view.request.RVersion
import io.reactivex.Flowable
import io.reactivex.Observable
import io.rx_cache2.EvictProvider
import io.rx_cache2.LifeCache
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonApi {


    @POST("HZXS?op=Login")
    fun login(@Body request: RLogin): Observable<NetResponse<NetListExt<LoginE>>>

    @POST("HZXS?op=Logout")
    fun logout(@Body body: Any): Observable<NetResponse<Any>>

    /**
     * Each MultipartBody.Part in the list becomes one part of a single multipart request.
     */
    @Multipart
    @POST("HZXS?op=UploadFile")
    fun uploadFiles(@Part files: List<MultipartBody.Part>): Observable<NetResponse<NetListExt<FileE>>>

    @POST("HZXS?op=QueryUnitProj")
    fun queryUnitProj(@Body request: RQueryUnitProj): Observable<NetResponse<NetListExt<QueryUnitProjE>>>

    @POST("HZXS?op=QueryOrgan")
    fun queryOrgan(@Body request:ROrgan): Observable<NetResponse<NetListExt<Node>>>

    @POST("HZXS?op=QueryAccountToOrgan")
    fun queryAccountToOrgan(@Body body:Any): Observable<NetResponse<NetListExt<PermissionNode>>>

    @POST("HZXS?op=UpdatePic")
    fun updatePic(@Body request: RPic): Observable<NetResponse<Any>>

    @POST("HZXS?op=QueryMessageMsg")
    fun queryMessageMsg(@Body request:RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>

    @POST("HZXS?op=QueryPrivateAction")
    fun queryAuthority(@Body request:ROperatePermission): Observable<OperatePermissionResponse>

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    fun queryAuthorityByCache(
        data: Observable<OperatePermissionResponse>,
        evictProvider: EvictProvider
    ): Observable<OperatePermissionResponse>

    /**
     * Streaming leaves the body unbuffered, so a large file is read from the stream instead of
     * being loaded whole into memory. The given URL replaces the base URL.
     */
    @Streaming
    @GET
    fun downFile(@Url fileUrl: String): Flowable<ResponseBody>

    @POST("HZXS?op=UMengMessageMsgTest")
    fun MsgPush(@Body request: RPush): Observable<NetResponse<Any>>

    /**
     * The full URL is supplied at call time, so this request can go to a host other than the
     * configured base URL.
     */
    @POST
    fun queryVersion(@Url url:String,@Body request:RVersion): Observable<NetResponse<NetListExt<VersionE>>>

}
