/*
 * Declares two GET endpoints, each returning an Observable of ApiResponse2 with a nullable body;
 * DishRepository2 obtains an instance through ServiceFactory and subscribes to it.
 */
package com.sankuai.ngboss.mainfeature.dish.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishHelperTO
import io.reactivex.Observable as n
@UniqueKey("rmsAPI")
interface DishMainApi {

    @GET("/api/v2/goods/poi/display-categories/config/overview")
    fun fetchCategoryOverview(): n<ApiResponse2<CategoryDetailTO?>>

    @GET("/api/v1/diancan/merchant/spuoptimizehelper/detail")
    fun fetchDishHelper(): n<ApiResponse2<DishHelperTO?>>
}
