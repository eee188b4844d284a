/*
 * Declares the store endpoints for packaging fees: list, detail, create, edit binding, sort and
 * delete, each returning an Observable of an ApiResponse2. Detail, delete, edit and create use the
 * v2 paths, while list and sort use v1.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteLunchBoxTo;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishLunchBoxSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxTO;

import io.reactivex.Observable;

/**
 * The detail lookup puts the box id in the path, and because printv2 is a primitive boolean it is
 * sent as true or false on every call. The write calls send a request object as the body.
 */
@UniqueKey("rmsAPI")
public interface LunchBoxApi {

    /**
     * 获取打包费列表
     *
     * @return 打包费列表
     */
    @GET("/api/v1/goods/poi/box/list")
    Observable<ApiResponse2<LunchBoxListTO>> getLunchBoxList();

    /**
     * 获取打包费详情
     *
     * @param boxId 打包费Id
     * @return 打包费详情
     */
    @GET("/api/v2/goods/poi/box/{id}")
    Observable<ApiResponse2<LunchBoxDetailTO>> getLunchBoxDetail(@Path("id") long boxId, @Query("printv2") boolean printv2);

    /**
     * 删除打包费属性
     *
     * @param deleteRequest 删除打包费参数
     * @return 删除结果
     */
    @POST("/api/v2/goods/poi/box/delete")
    Observable<ApiResponse2<NetBooleanResponse>> deleteLunchBox(@Body DeleteLunchBoxTo deleteRequest);


    /**
     * 打包费排序
     *
     * @param request 排序请求
     * @return 排序结果
     */
    @POST("/api/v1/goods/poi/box/rank")
    Observable<ApiResponse2<NetBooleanResponse>> sortLunchBox(@Body DishLunchBoxSortTO request);

    /**
     * 编辑打包费属性
     *
     * @param lunchBoxRequest 编辑打包费请求
     * @return 编辑结果
     */
    @POST("/api/v2/goods/poi/box/edit-bind")
    Observable<ApiResponse2<NetBooleanResponse>> editLunchBoxBinding(@Body LunchBoxTO lunchBoxRequest);


    /**
     * 创建打包费属性
     */
    @POST("/api/v2/goods/poi/box/create")
    Observable<ApiResponse2<NetBooleanResponse>> createLunchBox(@Body LunchBoxTO lunchBoxRequest);
}
