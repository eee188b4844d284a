/*
 * Declares the HTTP endpoints for dish categories: fetch, create, edit, remove and rank
 * categories, rank display categories, load category trees and read print configurations. Every
 * method returns an RxJava Observable of ApiResult4 wrapping the response body type, so callers
 * subscribe to get the result and handle errors in the stream.
 */
package unnamed;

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

import java.util.List;

@UniqueKey("rmsAPI")
public interface RmsDishCategoryApi {

    /**
     * categoryId fills the {id} path segment, and box is sent as a query parameter.
     */
    @GET("/api/v2/goods/poi/categories/{id}")
    io.reactivex.Observable<ApiResult4<DishCategoryTO>> getCategory(@Path("id") long categoryId, @Query("box") int box);

    @POST("/api/v2/goods/poi/categories/create")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> createCategory(@Body DishCategoryRequestTO dishCategoryRequestTO);

    /**
     * Removal uses a v1 path while create and edit use v2 paths, although remove and create take
     * the same request type.
     */
    @POST("/api/v1/goods/poi/categories/remove")
    io.reactivex.Observable<ApiResult4<RemoveCategoryResultTO>> removeCategory(@Body DishCategoryRequestTO dishCategoryRequestTO);

    @GET("/api/v1/prints/configs")
    io.reactivex.Observable<ApiResult4<PrintTOs>> getPrintConfigs(@Query("types") Object types);

    /**
     * Uses the v2 display-categories rank path. rankCategories below takes the same request type
     * but posts to the v1 categories path, so pick the method that matches the category kind being
     * ordered.
     */
    @POST("/api/v2/goods/poi/display-categories/rank")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> rankDisplayCategories(@Body RankDishCategoryRequestTO rankDishCategoryRequestTO);

    /**
     * Three methods call this same tree path and differ only in which query parameters they
     * declare. This one sends all five filters, getCategoryTreeByOrg sends only orgType, and
     * getFilteredCategoryTree sends orgType with the include and exclude category types.
     */
    @GET("/api/v1/goods/poi/categories/tree")
    io.reactivex.Observable<ApiResult4<List<DishCategoryTO>>> getCategoryTree(
            @Query("orgType") Integer orgType,
            @Query("showBox") Integer isShowBox,
            @Query("showSide") Integer isShowSide,
            @Query("categoryTypes") Object categoryTypes,
            @Query("excludeCategoryTypes") Object excludeCategoryTypes
    );

    @POST("/api/v1/goods/poi/categories/rank")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> rankCategories(@Body RankDishCategoryRequestTO rankDishCategoryRequestTO);

    @GET("/api/v1/goods/poi/categories/tree")
    io.reactivex.Observable<ApiResult4<List<DishCategoryTO>>> getCategoryTreeByOrg(@Query("orgType") Integer orgType);

    @POST("/api/v2/goods/poi/categories/edit")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> editCategory(@Body DishCategoryTO dishCategoryTO);

    @GET("/api/v1/goods/poi/categories/tree")
    io.reactivex.Observable<ApiResult4<List<DishCategoryTO>>> getFilteredCategoryTree(
            @Query("orgType") Integer orgType,
            @Query("categoryTypes") Object categoryTypes,
            @Query("excludeCategoryTypes") Object excludeCategoryTypes
    );}
