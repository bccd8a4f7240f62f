/*
 * Declares the person module's HTTP endpoints as a Retrofit service interface, whose
 * implementation a Retrofit instance generates at runtime. Every method POSTs its request object
 * as the body to the same relative path "HZXS", and the op query parameter selects the server
 * operation. Each call returns a cold RxJava Observable that sends its request only when
 * subscribed and emits a NetResponse. List queries wrap their rows in NetListExt, while write
 * operations declare Any as their payload.
 */
package com.zenvevel.person

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.entity.QueryInputCompanyBodyE
import com.zenvevel.person.entity.QueryRoleE
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.request.QueryAccountRoleBody
import com.zenvevel.person.request.QueryInputCompanyBody
import com.zenvevel.person.request.QueryRoleBody
import com.zenvevel.person.request.RAddEditCard
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonAddEdit
import com.zenvevel.person.request.RPersonAddEditRole
import com.zenvevel.person.request.RPersonDel
import com.zenvevel.person.request.RServiceCompany
import com.zenvevel.person.request.RTryEncode

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The paths are relative, so the full URL depends on the base URL of the Retrofit instance that
 * creates this interface.
 */
interface PersonApi {

    @POST("HZXS?op=QueryOrganAccount")
    fun queryOrganAccount(@Body body: RPerson): Observable<NetResponse<NetListExt<PersonE>>>

    @POST("HZXS?op=QueryInputCompany")
    fun queryInputCompany(@Body body: QueryInputCompanyBody): Observable<NetResponse<NetListExt<QueryInputCompanyBodyE>>>

    @POST("HZXS?op=QueryAccountRole")
    fun queryAccountRole(@Body body: QueryAccountRoleBody): Observable<NetResponse<NetListExt<PersonE>>>

    @POST("HZXS?op=QueryRole")
    fun queryRole(@Body body: QueryRoleBody): Observable<NetResponse<NetListExt<QueryRoleE>>>

    /**
     * Takes the same RPerson body and returns the same PersonE list type as queryOrganAccount;
     * only the op value differs.
     */
    @POST("HZXS?op=QueryAccount")
    fun queryAccount(@Body body: RPerson): Observable<NetResponse<NetListExt<PersonE>>>

    @POST("HZXS?op=DelAccount")
    fun delAccount(@Body body: RPersonDel): Observable<NetResponse<Any>>

    /**
     * Each Upload and Update pair shares one body class, RPersonAddEdit here, so adding and
     * editing send the same shape and differ only in op.
     */
    @POST("HZXS?op=UploadAccount")
    fun uploadAccount(@Body body: RPersonAddEdit): Observable<NetResponse<Any>>

    @POST("HZXS?op=UpdateAccount")
    fun updateAccount(@Body body: RPersonAddEdit): Observable<NetResponse<Any>>

    @POST("HZXS?op=UploadAccountRole")
    fun uploadAccountRole(@Body body: RPersonAddEditRole): Observable<NetResponse<Any>>

    @POST("HZXS?op=UpdateAccountRole")
    fun updateAccountRole(@Body body: RPersonAddEditRole): Observable<NetResponse<Any>>

    /**
     * Both organ tree queries accept ROrgan and return OrgEntity rows; queryOrganAccountCountTree
     * differs only by its op value.
     */
    @POST("HZXS?op=QueryOrganTree")
    fun queryOrganTree(@Body body: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>

    @POST("HZXS?op=QueryOrganAccountCountTree")
    fun queryOrganAccountCountTree(@Body body: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>

    @POST("HZXS?op=QueryProjectInfoServiceCompany")
    fun queryProjectInfoServiceCompany(@Body body: RServiceCompany): Observable<NetResponse<NetListExt<ServiceCompanyE>>>

    /**
     * Only this method carries the encryption:rsa request header, so any handling keyed on that
     * header applies to this call alone.
     */
    @POST("HZXS?op=TryEncode")
    @Headers("encryption:rsa")
    fun tryEncode(@Body body: RTryEncode): Observable<NetResponse<Any>>

    /**
     * Worker credential calls follow the same pattern: one query returning CardE rows, one delete,
     * and Upload and Update sharing RAddEditCard.
     */
    @POST("HZXS?op=QueryWorkerCredentials")
    fun queryWorkerCredentials(@Body body: RCard): Observable<NetResponse<NetListExt<CardE>>>

    @POST("HZXS?op=DelWorkerCredentials")
    fun delWorkerCredentials(@Body body: RDelCard): Observable<NetResponse<Any>>

    @POST("HZXS?op=UploadWorkerCredentials")
    fun uploadWorkerCredentials(@Body body: RAddEditCard): Observable<NetResponse<Any>>

    @POST("HZXS?op=UpdateWorkerCredentials")
    fun updateWorkerCredentials(@Body body: RAddEditCard): Observable<NetResponse<Any>>
}
