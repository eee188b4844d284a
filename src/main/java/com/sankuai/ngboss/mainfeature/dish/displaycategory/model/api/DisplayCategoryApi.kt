/*
 * Declares the HTTP endpoints for display categories. They cover listing, detail, tree and config
 * queries, category groups, create, edit and remove, binding goods in bulk, and looking up goods
 * that have no display category relation. Each request is defined only by annotations for its
 * path, query, path variable and body. Every reply arrives wrapped in ApiResponse2.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.api

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Path
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.BatchBindGoodsRequestTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.CreateDisplayCategoryRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryList
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryRemoveRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategorySettingRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EditDisplayCategoryRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayResponseTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PageTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse
import io.reactivex.Observable as n
/**
 * All endpoints share this key. n is io.reactivex.Observable imported under a short alias, so
 * every method returns an RxJava Observable.
 */
@UniqueKey("rmsAPI")
interface DisplayCategoryApi {

    /**
     * level, parentId and categoryGroupCode are all nullable. categoryGroupCode is a Long here but
     * an Int in queryDisplayCategoryTree.
     */
    @GET("/api/v2/goods/poi/display-categories/list")
    fun queryDisplayCategoryList(
            @Query("level") level: Int?,
            @Query("parentId") parentId: Long?,
            @Query("categoryGroupCode") categoryGroupCode: Long?
    ): n<ApiResponse2<DisplayCategoryList>>

    /**
     * id fills the {id} path segment, and needSpuDetail is typed Int rather than Boolean.
     */
    @GET("/api/v2/goods/poi/display-categories/{id}")
    fun queryDisplayCategoryDetail(
            @Path("id") id: Long?,
            @Query("needSpuDetail") needSpuDetail: Int?
    ): n<ApiResponse2<DisplayCategoryDetailTO>>

    /**
     * Kotlin callers that omit page send a freshly constructed PageTO, so no paging arguments need
     * to be built.
     */
    @POST("/api/v2/goods/poi/display-categories/config/list")
    fun queryDisplayCategoryConfig(@Body page: PageTO = PageTO()): n<ApiResponse2<List<EndPointSetting>>>

    @POST("/api/v2/goods/poi/display-categories/poi-config")
    fun setDisplayCategoryConfig(@Body request: DisplayCategorySettingRequestTO): n<ApiResponse2<BooleanApiResponse>>

    @POST("/api/v2/goods/poi/display-categories/edit")
    fun editDisplayCategory(@Body request: EditDisplayCategoryRequestTO): n<ApiResponse2<BooleanApiResponse>>

    /**
     * This is the only request body declared nullable.
     */
    @POST("/api/v2/goods/poi/category-groups/list")
    fun queryCategoryGroups(@Body request: DisplayCategoryGroupRequestTO?): n<ApiResponse2<List<DisplayCategoryGroupItem>>>

    @POST("/api/v2/goods/poi/display-categories/create")
    fun createDisplayCategory(@Body request: CreateDisplayCategoryRequestTO): n<ApiResponse2<BooleanApiResponse>>

    @POST("/api/v2/goods/poi/display-categories/batch-bind-goods")
    fun batchBindGoods(@Body request: BatchBindGoodsRequestTo): n<ApiResponse2<BooleanApiResponse>>

    /**
     * Removal answers with RemoveCategoryResultTO, while the other write calls answer with
     * BooleanApiResponse.
     */
    @POST("/api/v2/goods/poi/display-categories/remove")
    fun removeDisplayCategory(@Body request: DisplayCategoryRemoveRequestTO): n<ApiResponse2<RemoveCategoryResultTO>>

    /**
     * categoryGroupCode is required and orgType must be passed even when null. parentIds and
     * categoryIds default to null, so callers may skip them.
     */
    @GET("/api/v2/goods/poi/display-categories/tree")
    fun queryDisplayCategoryTree(@Query("categoryGroupCode") categoryGroupCode: Int,
                                 @Query("orgType") orgType: Int?,
                                 @Query("parentIds") parentIds: List<Long>? = null,
                                 @Query("categoryIds") categoryIds: List<Long>? = null):
            n<ApiResponse2<List<DishCategoryTO>>>

    @POST("/api/v2/goods/poi/spu/no-display-category-rel")
    fun queryNoDisplayRelation(@Body request: NoDisplayRequestTo): n<ApiResponse2<NoDisplayResponseTo>>

}
