package com.sankuai.ngboss.mainfeature.paymethod.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.mainfeature.paymethod.bean.AddPayMethodTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.DeleltePayMethodTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodResult
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodsTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.UpdatePayMethodTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.UpdatePaymethodRankTOs
import io.reactivex.Observable

/**
 * The business API's pay-method calls: a store's pay methods, one method's detail, the foreign
 * currencies on offer, and creating, saving, switching, ranking and deleting methods.
 * The paths are this build's choice (the tree states none).
 */
@UniqueKey("rmsAPI")
interface PayMethodApi {

    @GET("/api/v1/payments/configs/list")
    fun queryPayMethods(@Query("poiId") poiId: Int): Observable<ApiResponse2<PayMethodsTO>>

    @GET("/api/v1/payments/configs/detail")
    fun queryPayDetail(@Query("poiId") poiId: Int, @Query("timeout") timeout: Int,
                       @Query("paymentForm") paymentForm: Int?, @Query("paymentForm2") paymentForm2: Int,
                       @Query("paymentId") paymentId: Int,
                       @Query("paymentIdList") paymentIdList: String?): Observable<ApiResponse2<PayDetailTO>>

    @GET("/api/v1/payments/configs/foreign-currencies")
    fun getForeignConcurrency(): Observable<ApiResponse2<ForeignConcurrencyTO>>

    @POST("/api/v1/payments/configs/create")
    fun createPayMethod(@Body payment: PayDetailTO.Payment?): Observable<ApiResponse2<PayMethodResult>>

    @POST("/api/v1/payments/configs/add")
    fun addPayMethod(@Body request: AddPayMethodTO): Observable<ApiResponse2<PayMethodResult>>

    @POST("/api/v1/payments/configs/update-status")
    fun updatePayMethod(@Body request: UpdatePayMethodTO): Observable<ApiResponse2<PayMethodResult>>

    @POST("/api/v1/payments/configs/save")
    fun savePayMethod(@Body request: UpdatePayMethodTO): Observable<ApiResponse2<PayMethodResult>>

    @POST("/api/v1/payments/configs/delete")
    fun deletePayMethod(@Body request: DeleltePayMethodTO): Observable<ApiResponse2<PayMethodResult>>

    @POST("/api/v1/payments/configs/rank")
    fun updateRanks(@Body request: UpdatePaymethodRankTOs): Observable<ApiResponse2<PayMethodResult>>
}
