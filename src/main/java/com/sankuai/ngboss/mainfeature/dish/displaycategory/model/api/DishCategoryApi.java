/*
 * Declares the category HTTP endpoints as Retrofit-style methods, each returning an Observable of
 * ApiResponse2 that wraps the payload. DishCategoryRepository calls every method here and adds
 * threading and callback delivery itself. Three of the methods hit the same categories/tree path
 * and differ only in which query parameters they send. List-valued query parameters are typed
 * Object so that callers can pass any collection.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RankDishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import io.reactivex.Observable;

import java.util.List;

@UniqueKey(value = "rmsAPI")
public interface DishCategoryApi {

    /**
     * @param req 删除类目请求
     * @return 删除结果
     */
    @POST("/api/v1/goods/poi/categories/remove")
    Observable<ApiResponse2<RemoveCategoryResultTO>>  removeCategory(@Body DishCategoryRequestTO req);

    /**
     * @param request 添加分类
     */
    @POST("/api/v2/goods/poi/categories/create")
    Observable<ApiResponse2<BooleanApiResponse>> createCategory(@Body DishCategoryRequestTO request);

    /**
     * @param id category id
     * @return 根据categoryId获取category详情
     */
    @GET("/api/v2/goods/poi/categories/{id}")
    Observable<ApiResponse2<DishCategoryTO>> getCategoryById(@Path("id") long id, @Query("box") int box);

    /**
     * @param category 类目
     */
    @POST("/api/v2/goods/poi/categories/edit")
    Observable<ApiResponse2<BooleanApiResponse>> editCategory(@Body DishCategoryTO category);

    /**
     * Receives the two-element destination list that getPrintConfigs builds. The Object type means
     * the compiler does not check what is passed here.
     */
    @GET("/api/v1/prints/configs")
    Observable<ApiResponse2<PrintTOs>> getPrintConfigs(@Query("types") Object types);

    /**
     * 获取类目树
     */
    @GET("/api/v1/goods/poi/categories/tree")
    Observable<ApiResponse2<List<DishCategoryTO>>> getCategoryTree(@Query("orgType") Integer orgType);

    /**
     * 获取类目树
     */
    @GET("/api/v1/goods/poi/categories/tree")
    Observable<ApiResponse2<List<DishCategoryTO>>> getCategoryTreeWithBoxes(@Query("orgType") Integer orgType,
                                                                   @Query("showBox") Integer showBox,
                                                                   @Query("showSide") Integer showSide,
                                                                   @Query("categoryTypes") Object categoryTypes,
                                                                   @Query("excludeCategoryTypes") Object excludeCategoryTypes);

    /**
     * Uses the same path as getCategoryTree and getCategoryTreeWithBoxes but omits showBox and
     * showSide. The repository passes null for excludeCategoryTypes from getCategoryTreeByTypes
     * and a caller-supplied list from getCategoryTreeByTypesExcluding.
     */
    @GET("/api/v1/goods/poi/categories/tree")
    Observable<ApiResponse2<List<DishCategoryTO>>> getCategoryTreeByTypes(@Query("orgType") Integer orgType,
                                                                 @Query("categoryTypes") Object categoryTypes,
                                                                 @Query("excludeCategoryTypes") Object excludeCategoryTypes);

    /**
     * 分类排序
     */
    @POST("/api/v1/goods/poi/categories/rank")
    Observable<ApiResponse2<BooleanApiResponse>> rankCategory(@Body RankDishCategoryRequestTO request);

    /**
     * 展示分类排序
     */
    @POST("/api/v2/goods/poi/display-categories/rank")
    Observable<ApiResponse2<BooleanApiResponse>> rankDisplayCategory(@Body RankDishCategoryRequestTO request);
}
