/*
 * Declares the HTTP endpoints for dish (spu) data: uploading and cropping images, checking name
 * order, adding and editing dishes, the app dish query, and loading dish details with print
 * settings. Each method returns an RxJava Observable of ApiResult4 that wraps the response body,
 * so a request only goes out once DishRepository composes and subscribes to it. DishRepository
 * gets the implementation from ServiceRegistry and adds its transformers and main-thread delivery
 * on top.
 */
package com.sankuai.ngboss.mainfeature.dish.model;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailResponse;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconUploadRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishOrderDataCheckRequest;

import unnamed.ApiResult4;

/**
 * The rmsAPI key is set once on the interface, so it applies to every endpoint below.
 */
@UniqueKey("rmsAPI")
public interface DishApi {

    /**
     * 补图上传
     */
    @POST("/api/v1/goods/poi/goods/batchupload-img")
    io.reactivex.Observable<ApiResult4<Object>> uploadIconImages(@Body DishIconUploadRequest request);

    /**
     * 菜品名称排序校验
     */
    @POST("/api/v1/goods/common/poi/spu/name-order-check")
    io.reactivex.Observable<ApiResult4<Object>> checkSpuNameOrder(@Body DishOrderDataCheckRequest request);

    /**
     * 获取图片预览
     *
     * @param request 预览请求参数
     */
    @POST("/api/v1/goods/common/v2/image/cut")
    io.reactivex.Observable<ApiResult4<DishIconPreviewTO>> cutImageV2(@Body DishIconPreviewRequest request);

    /**
     * 获取图片预览
     *
     * @param request 预览请求参数
     */
    @POST("/api/v1/goods/common/image/cut")
    @Deprecated
    io.reactivex.Observable<ApiResult4<DishIconPreviewTO>> cutImageLegacy(@Body DishIconPreviewRequest request);

    /**
     * Add and edit post the same DishEditableData wrapper, whose only field is the spu; only the
     * path differs.
     */
    @POST("/api/v2/goods/poi/spu/add")
    io.reactivex.Observable<ApiResult4<Object>> addSpu(@Body DishRepository.DishEditableData dishTO);

    /**
     * 查询菜品（为APP）
     */
    @GET("/api/v1/goods/poi/goods/query-for-app")
    io.reactivex.Observable<ApiResult4<CombineDishCategoryTO>> querySpuForApp(
            @Query("publishType") Integer publishType,
            @Query("type") Integer type,
            @Query("canWeigh") Integer canWeight,
            @Query("attribute") Object attribute,
            @Query("price") Object price,
            @Query("status") Integer status,
            @Query("orQuery") Object orQuery,
            @Query("categoryGroupCode") Integer categoryGroupCode,
            @Query("fractionalSaleType") Integer fractionalSaleType,
            @Query("querySpuByStandard") Object querySpuByStandard,
            @Query("filterGoodsType") Integer filterGoodsType
    );


    /**
     * Edit uses a v2 path like add, and its caller only receives an untyped Object result.
     */
    @POST("/api/v2/goods/poi/spu/edit")
    io.reactivex.Observable<ApiResult4<Object>> editSpu(@Body DishRepository.DishEditableData dishTO);

    /**
     * spuIds is typed Object; DishRepository passes a List<Long>, even when it asks for a single
     * dish.
     */
    @GET("/api/v2/goods/poi/spu/get-detail-print")
    io.reactivex.Observable<ApiResult4<DishDetailResponse>> getDetailPrint(@Query("spuIds") Object spuIds);
}
