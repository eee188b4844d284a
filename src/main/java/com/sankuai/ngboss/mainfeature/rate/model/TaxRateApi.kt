/*
 * Retrofit interface for the tax rate endpoints: a paged list, create, delete and preset
 * templates. Every call returns an RxJava Observable of ApiResponse2, which TaxRateService unwraps
 * and delivers to a callback. Delete uses the generic HTTP annotation, so the TaxRateTO can be
 * sent as the body of a DELETE request. Template lookup passes its text as the "query" parameter,
 * and its size is optional.
 */
package com.sankuai.ngboss.mainfeature.rate.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.HTTP
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Query

import io.reactivex.Observable

/**
 * The UniqueKey value tells the network library which service registration this interface belongs
 * to.
 */
@UniqueKey("rmsAPI")
interface TaxRateApi {

    /**
     * 查询税率列表
     * @param taxCategoryName 税目名称
     * @param start 起始条目
     * @param size 每页的大小
     */
    @GET("/api/v1/billing-configs/tax-rate/page")
    fun getTaxRatePage(
        @Query("taxCategoryName") taxCategoryName: String?,
        @Query("start") start: Int?,
        @Query("size") size: Int?
    ): Observable<ApiResponse2<TaxRateList>>

    /**
     * 新增税率配置
     * @param taxRate 税率对象
     */
    @POST("/api/v1/billing-configs/tax-rate")
    fun createTaxRate(@Body taxRate: TaxRateTO): Observable<ApiResponse2<Boolean>>

    /**
     * 删除税率
     * @param taxRate 税率对象
     */
    @HTTP(method = "DELETE", path = "/api/v1/billing-configs/tax-rate", hasBody = true)
    fun deleteTaxRate(@Body taxRate: TaxRateTO): Observable<ApiResponse2<Boolean>>

    /**
     * 获取预设的税率模板
     */
    @GET("/api/v1/billing-configs/tax-rate/template")
    fun getTaxRateTemplate(
        @Query("query") query: String,
        @Query("size") size: Int? = null
    ): Observable<ApiResponse2<MutableList<TaxRateTemplate>>>
}
