package com.sankuai.ngboss.mainfeature.dish.parameters.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideSpusCategory;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteSideReqTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideCategoryReqTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideSortReqTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideSpuTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import io.reactivex.Observable;

/**
 * Description 加料API
 * 分组 SideGroup
 * 加料 SideSpu
 */
@UniqueKey("rmsAPI")
public interface DishSideApi {
    /***
     * 获取分组下的加料列表
     * @param categoryId Long
     * @return ApiResponse2<DishSideSpusCategory>
     */
    @GET("/api/v1/goods/poi/sidespus/query")
    Observable<ApiResponse2<DishSideSpusCategory>> querySideSpus(@Query("groupId") Long categoryId);

    /***
     * 加料排序
     * @param request DishSideSortReqTO
     * @return n<ApiResponse2
     */
    @POST("/api/v1/goods/poi/sidespus/sort")
    Observable<ApiResponse2<BooleanApiResponse>> sortSideSpus(@Body DishSideSortReqTO request);

    /***
     * 删除加料
     * @param deleteSideRequest DeleteSideReqTO
     * @return n<ApiResponse2
     */
    @POST("/api/v1/goods/poi/sidespus/delete")
    Observable<ApiResponse2<BooleanApiResponse>> deleteSideSpu(@Body DeleteSideReqTO deleteSideRequest);

    /***
     * 添加加料
     * @param request DishSideTO
     * @return n<ApiResponse2
     */
    @POST("/api/v2/goods/poi/sidespus/add-bind")
    Observable<ApiResponse2<BooleanApiResponse>> addSideBinding(@Body DishSideTO request);

    /***
     * 编辑加料
     * @param request DishSideTO
     * @return n<ApiResponse2
     */
    @POST("/api/v2/goods/poi/sidespus/modify-bind")
    Observable<ApiResponse2<BooleanApiResponse>> modifySideBinding(@Body DishSideTO request);

    /***
     * 删除分组
     * @param request DishSideCategoryReqTO
     * @return n<ApiResponse2
     */
    @POST("/api/v1/goods/poi/sidegroups/remove")
    Observable<ApiResponse2<BooleanApiResponse>> removeSideGroup(@Body DishSideCategoryReqTO request);

    /***
     * 编辑分组
     * @param request DishSideCategoryReqTO
     * @return n<ApiResponse2
     */
    @POST("/api/v2/goods/poi/sidegroups/edit")
    Observable<ApiResponse2<BooleanApiResponse>> editSideGroup(@Body DishSideCategoryReqTO request);

    /***
     * 创建分组
     * @param request DishSideCategoryReqTO
     * @return n<ApiResponse2
     */
    @POST("/api/v2/goods/poi/sidegroups/create")
    Observable<ApiResponse2<DishMethodCategoryCreateTO>> createSideGroup(@Body DishSideCategoryReqTO request);

    /**
     * 获取加料详情
     *
     * @param sideSpuId 加料Id
     * @return n<ApiResponse2<DishSideSpuTO>>
     */
    @GET("/api/v2/goods/poi/sidespus/get-with-spu-print")
    Observable<ApiResponse2<DishSideSpuTO>> getSideSpuDetail(@Query("sideSpuId") Long sideSpuId);

    /***
     * 创建分组关联
     * @param request DishSideTO
     * @return n<ApiResponse2
     */
    @POST("/api/v1/goods/poi/sidegroups/create-relation")
    Observable<ApiResponse2<BooleanApiResponse>> createSideGroupRelation(@Body DishSideTO request);
}
