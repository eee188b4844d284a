/*
 * Declares the HTTP endpoints for table areas. They cover querying all areas and one area's
 * configuration, batch adding and deleting areas, batch and single config updates, reordering,
 * checking permission codes and listing price categories. Each method returns an ApiResponse2
 * wrapper inside an Observable. GET methods pass their input as query parameters, and POST methods
 * send the request object as the body.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import io.reactivex.Observable as n
@UniqueKey("rmsAPI")
interface TableAreaApi {

    /**
     * 查询餐区列表
     */
    @GET("/api/v1/tables/areas/query/all")
    fun queryAllTableAreas(): n<ApiResponse2<TableAreas>>

    /**
     * 查询餐区配置
     */
    @GET("/api/v1/goods/poi/table-area/config/query")
    fun queryTableAreaConfig(@Query("tableAreaId") tableAreaId: Int): n<ApiResponse2<TableAreaConfigTO>>

    /**
     * 多权限码校验接口
     */
    @POST("/api/v1/permissions/multi-auth-by-codes")
    fun checkPermissionCodes(@Body request: AuthCodeRequest): n<ApiResponse2<AuthResultTO>>

    /**
     * 批量删除餐区
     */
    @POST("/api/v1/admin/areas/batch-delete")
    fun batchDeleteTableAreas(@Body batchDeleteTableArea: BatchDeleteTableAreaTO): n<ApiResponse2<NetBooleanResponse>>

    /**
     * 批量增加餐区
     */
    @POST("/api/v1/admin/areas/batch-add")
    fun batchAddTableAreas(@Body tableAreaConfig:BatchTableAreaAddConfigTO): n<ApiResponse2<NetBooleanResponse>>

    /**
     * 更新餐区配置
     */
    @POST("/api/v1/goods/poi/table-area/config/update")
    fun updateTableAreaConfigBatch(@Body tableAreaConfig: BatchTableAreaConfigTO): n<ApiResponse2<NetBooleanResponse>>

    /**
     * 更新餐区
     */
    @POST("/api/v1/admin/areas/update")
    fun updateTableAreaConfig(@Body tableAreaConfig: TableAreaConfigTO): n<ApiResponse2<NetBooleanResponse>>

    /**
     * 更新餐区排序
     */
    @POST("/api/v1/tables/areas/rank-update")
    fun updateTableAreaRank(@Body tableAreaRankTO: TableAreaRankTO): n<ApiResponse2<NetBooleanResponse>>

    /**
     * 查询菜品多价格配置
     */
    @GET("/api/v1/goods/poi/price-category/list")
    fun queryPriceCategories(): n<ApiResponse2<PriceCategoryTO>>

}
