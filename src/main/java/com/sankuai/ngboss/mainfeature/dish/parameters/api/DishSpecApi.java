package com.sankuai.ngboss.mainfeature.dish.parameters.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecEditResultTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecs;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecsHandleTO;

import io.reactivex.Observable;

/**
 * Description 商品规格API
 */
@UniqueKey("rmsAPI")
public interface DishSpecApi {

    /**
     * 获取规格列表
     */
    @GET("/api/v1/goods/common/poi/specs/list")
    Observable<ApiResponse2<DishSpecs>> getSpecList();


    /**
     * 删除规格
     */
    @POST("/api/v1/goods/poi/specs/remove/{id}")
    Observable<ApiResponse2<NetBooleanResponse>> removeSpec(@Path("id") long specId);

    /**
     * 规格排序
     */
    @POST("/api/v1/goods/poi/specs/rank")
    Observable<ApiResponse2<NetBooleanResponse>> sortSpecs(@Body DishSpecSortTO dishSpecRankTO);

    /**
     * 创建规格
     */
    @POST("/api/v1/goods/poi/specs/create-bind")
    Observable<ApiResponse2<DishSpecCreateTO>> createSpecBinding(@Body DishSpecsHandleTO specBindingRequest);

    /**
     * 获取规格详情
     */
    @GET("/api/v1/goods/poi/specs/{id}")
    Observable<ApiResponse2<DishSpecDetailTO>> getSpecDetail(@Path("id") long specId);

    /**
     * 批量规格更新
     */
    @POST("/api/v1/goods/common/poi/specs/batch-update")
    Observable<ApiResponse2<DishSpecEditResultTO>> batchUpdateSpecs(@Body DishSpecsHandleTO specBindingRequest);
}
