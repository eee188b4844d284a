/*
 * Declares the store-level endpoints for dish cooking methods and their categories: fetch one
 * method, list, create, edit, sort and remove, plus binding methods and categories to dishes. Each
 * call returns an RxJava Observable of an ApiResponse2 wrapping the result type. Category remove,
 * edit and create send the id and name as form fields; the detail call puts the method id in the
 * path; the other calls post a request object as the body.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategorys;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodCategorySortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.MethodLinkDishTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;

import io.reactivex.Observable;

/**
 * Description 商品做法API
 */
@UniqueKey("rmsAPI")
public interface DishMethodApi {

    /**
     * 获取商品做法详情
     */
    @GET("/api/v1/goods/poi/methods/{id}")
    Observable<ApiResponse2<DishMethodDetailTO>> getMethodDetail(@Path("id") long methodId);

    /**
     * 删除做法分类
     */
    @FormUrlEncoded
    @POST("/api/v1/goods/poi/method-groups/remove")
    Observable<ApiResponse2<NetBooleanResponse>> removeMethodGroup(
            @Field("methodGroupId") long methodGroupId,
            @Field("methodGroupName") String methodGroupName
    );

    /**
     * 删除商品做法
     */
    @POST("/api/v1/goods/poi/methods/remove")
    Observable<ApiResponse2<NetBooleanResponse>> deleteMethod(@Body DeleteDishMethodTO removeDishMethodTO);

    /**
     * 排序做法分类
     */
    @POST("/api/v1/goods/poi/method-groups/rank")
    Observable<ApiResponse2<NetBooleanResponse>> sortMethodGroups(@Body DishMethodCategorySortTO request);

    /**
     * 排序商品做法
     */
    @POST("/api/v1/goods/poi/methods/rank")
    Observable<ApiResponse2<NetBooleanResponse>> sortMethods(@Body DishMethodSortTO request);

    /***
     * 添加商品做法属性
     */
    @POST("/api/v1/goods/poi/methods/create-bind")
    Observable<ApiResponse2<MethodLinkDishTO>> createMethodBinding(@Body MethodLinkDishTO methodLinkDishTO);

    /***
     * 查询商品做法列表
     */
    @POST("/api/v1/goods/poi/methods/list")
    Observable<ApiResponse2<DishMethodCategorys>> queryMethods(@Body QueryDishMethodTO queryDishMethodTO);

    /**
     * 修改做法分类
     */
    @FormUrlEncoded
    @POST("/api/v1/goods/poi/method-groups/edit")
    Observable<ApiResponse2<NetBooleanResponse>> editMethodGroup(
            @Field("methodGroupId") Long methodGroupId,
            @Field("methodGroupName") String methodGroupName
    );

    /**
     * 创建做法分类
     */
    @FormUrlEncoded
    @POST("/api/v1/goods/poi/method-groups/create")
    Observable<ApiResponse2<DishMethodCategoryCreateTO>> createMethodGroup(
            @Field("methodGroupName") String methodGroupName
    );

    /**
     * Posts a MethodLinkDishTO to the method-group create-relation path and gets one back.
     * createMethodBinding and editMethodBinding use the same request and response type, so one
     * built object fits all three calls.
     */
    @POST("/api/v1/goods/poi/method-groups/create-relation")
    Observable<ApiResponse2<MethodLinkDishTO>> createMethodGroupRelation(@Body MethodLinkDishTO methodLinkDishTO);


    /**
     * 编辑商品做法
     */
    @POST("/api/v1/goods/poi/methods/edit-bind")
    Observable<ApiResponse2<MethodLinkDishTO>> editMethodBinding(@Body MethodLinkDishTO methodLinkDishTO);
}
