/*
 * Declares two GET endpoints on the service keyed "rmsAPI": one returns the category list, and the
 * other returns one page of entries for a given type.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.Query
import io.reactivex.Observable

/**
 * 美食信息模块API接口
 */
@UniqueKey("rmsAPI")
interface FoodInformationApi {
    /**
     * 获取美食信息分类列表
     */
    @GET("/api/v1/support/resources/catering-infos/types/query-list")
    fun fetchTabs(): Observable<ApiResponse2<FoodInformationTabTO>>

    /**
     * The type, pageNo and pageSize arguments go out as query parameters of the same names.
     */
    @GET("/api/v1/support/resources/catering-infos/query-list")
    fun fetchFoodInformation(@Query("type") type: Int, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int) : Observable<ApiResponse2<FoodInformationTO>>
}
