/*
 * Declares the HTTP endpoints for banquet categories. Two GET queries return a
 * BanquetClassificationModel, and three POSTs (add, edit and delete) each send a
 * BanquetClassificationReqTO body and return an Int wrapped in ApiResponse2.
 * BanquetClassificationRepository gets this interface from ServiceFactory and subscribes to each
 * Observable.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Query

import io.reactivex.Observable

@UniqueKey("rmsAPI")
interface BanquetClassificationApi {

    /**
     * poiIdList is typed Any; the repository passes a one-element ArrayList holding the poiId.
     */
    @GET("/api/v1/reservations/banquet-category/query_all_parent")
    fun queryAllParents(@Query("poiIdList") poiIdList: Any): Observable<ApiResponse2<BanquetClassificationModel>>

    /**
     * pageSize comes before pageNo here, while BanquetClassificationRepository.fetchPage takes
     * them the other way round and swaps them in its call.
     */
    @GET("/api/v1/reservations/banquet-category")
    fun queryBanquetCategories(@Query("pageSize") pageSize: Int, @Query("pageNo") pageNo: Int, @Query("poiIdList") poiIdList: Any): Observable<ApiResponse2<BanquetClassificationModel>>

    @POST("/api/v1/reservations/poi/banquet-category/add")
    fun addBanquetCategory(@Body request: BanquetClassificationReqTO): Observable<ApiResponse2<Int>>

    @POST("/api/v1/reservations/banquet-category/edit")
    fun editBanquetCategory(@Body request: BanquetClassificationReqTO): Observable<ApiResponse2<Int>>

    @POST("/api/v1/reservations/banquet-category/delete")
    fun deleteBanquetCategory(@Body request: BanquetClassificationReqTO): Observable<ApiResponse2<Int>>
}
