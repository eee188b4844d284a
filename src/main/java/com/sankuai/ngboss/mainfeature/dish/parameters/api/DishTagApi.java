package com.sankuai.ngboss.mainfeature.dish.parameters.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTags;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.TagNumItemTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagSortTO;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description 商品标签API
 */
@UniqueKey("rmsAPI")
public interface DishTagApi {


    /**
     * 删除标签属性
     */
    @FormUrlEncoded
    @POST("/api/v1/goods/poi/tags/delete")
    Observable<ApiResponse2<NetBooleanResponse>> deleteTag(
            @Field("id") long tagId
    );

    /**
     * 新增标签属性
     */
    @POST("/api/v1/goods/poi/tags/create-bind")
    Observable<ApiResponse2<NetBooleanResponse>> createTagBinding(@Body DishTagHandleTO dishTagHandleRequest);

    /**
     * 商品标签排序
     */
    @POST("/api/v1/goods/poi/tags/sort")
    Observable<ApiResponse2<NetBooleanResponse>> sortTags(@Body DishTagSortTO dishTagRankTO);

    /**
     * 获取标签列表数据
     */
    @GET("/api/v1/goods/common/poi/tags/query")
    Observable<ApiResponse2<DishTags>> queryTags(@Query("attrType") Integer attrType);

    /**
     * 获取标签商品个数信息
     */
    @GET("/api/v1/goods/poi/tags/count")
    Observable<ApiResponse2<List<TagNumItemTO>>> countTags(@Query("attrTypeList") Object attrTypeList);

    /**
     * 获取标签详情
     */
    @GET("/api/v1/goods/poi/tags/detail-bindlist/{id}")
    Observable<ApiResponse2<DishTagDetailTO>> getTagDetail(@Path("id") long tagId);

    /**
     * 修改标签属性
     */
    @POST("/api/v1/goods/poi/tags/edit-bind")
    Observable<ApiResponse2<NetBooleanResponse>> editTagBinding(@Body DishTagHandleTO dishTagHandleRequest);
}
