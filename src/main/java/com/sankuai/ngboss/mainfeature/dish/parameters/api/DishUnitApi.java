/*
 * Declares the dish-unit endpoints as Retrofit-style methods. Each one returns an RxJava
 * Observable of ApiResponse2 around a typed payload, so nothing is sent until a caller subscribes,
 * and the caller picks the threads. The calls delete one unit, list all units, reorder them, and
 * create, read or edit a unit together with its bindings.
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
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnits;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishUnitSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishUnitTagTO;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface DishUnitApi {

    @FormUrlEncoded
    @POST("/api/v1/goods/poi/units/delete")//删除菜品单位
    Observable<ApiResponse2<NetBooleanResponse>> deleteDishUnit(@Field("id") long id);

    @GET("/api/v1/goods/common/poi/units/query")//批量查询菜品单位
    Observable<ApiResponse2<DishUnits>> queryDishUnits();

    @POST("/api/v1/goods/poi/units/sort")//排序接口
    Observable<ApiResponse2<NetBooleanResponse>> sortDishUnits(@Body DishUnitSortTO body);

    @POST("/api/v1/goods/poi/units/create-bind")//创建接口
    Observable<ApiResponse2<NetBooleanResponse>> createDishUnitBinding(@Body DishUnitTagTO body);

    @GET("/api/v1/goods/poi/units/detail-bindlist/{id}")//查询详情
    Observable<ApiResponse2<DishUnitDetailTO>> getDishUnitDetailBindList(@Path("id") long id);

    @POST("/api/v1/goods/poi/units/edit-bind")
    Observable<ApiResponse2<NetBooleanResponse>> editDishUnitBinding(@Body DishUnitTagTO body);
}
