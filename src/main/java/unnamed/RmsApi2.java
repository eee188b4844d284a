/*
 * Retrofit-style declaration of the dish method and method group endpoints. Each method maps to
 * one HTTP call and returns an RxJava Observable of ApiResult4 wrapping the response body.
 * Sorting, listing and removing methods, and creating or editing bindings and group relations,
 * send a request object as the body. Creating, renaming and removing groups are form-encoded with
 * methodGroupId and methodGroupName fields. editMethodGroup takes a boxed Long id while
 * removeMethodGroup takes a primitive long.
 */
package unnamed;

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

/**
 * All paths start with a slash, so each resolves against the root of the base URL's host rather
 * than any base path.
 */
@UniqueKey("rmsAPI")
public interface RmsApi2 {

    /**
     * 方法组重新排序
     */
    @POST("/api/v1/goods/poi/method-groups/rank")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> sortMethodGroups(@Body DishMethodCategorySortTO request);

    /**
     * 查询方法列表
     */
    @POST("/api/v1/goods/poi/methods/list")
    io.reactivex.Observable<ApiResult4<DishMethodCategorys>> listMethods(@Body QueryDishMethodTO request);

    /**
     * 删除方法
     */
    @POST("/api/v1/goods/poi/methods/remove")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> removeMethod(@Body DeleteDishMethodTO request);

    /**
     * 编辑方法绑定
     */
    @POST("/api/v1/goods/poi/methods/edit-bind")
    io.reactivex.Observable<ApiResult4<MethodLinkDishTO>> editMethodBind(@Body MethodLinkDishTO request);

    /**
     * 创建方法绑定
     */
    @POST("/api/v1/goods/poi/methods/create-bind")
    io.reactivex.Observable<ApiResult4<MethodLinkDishTO>> createMethodBind(@Body MethodLinkDishTO request);

    /**
     * 修改方法组名
     */
    @FormUrlEncoded
    @POST("/api/v1/goods/poi/method-groups/edit")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> editMethodGroup(
        @Field("methodGroupId") Long methodGroupId,
        @Field("methodGroupName") String methodGroupName
    );

    /**
     * 删除方法组
     */
    @FormUrlEncoded
    @POST("/api/v1/goods/poi/method-groups/remove")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> removeMethodGroup(
        @Field("methodGroupId") long methodGroupId,
        @Field("methodGroupName") String methodGroupName
    );

    /**
     * 创建方法组
     */
    @FormUrlEncoded
    @POST("/api/v1/goods/poi/method-groups/create")
    io.reactivex.Observable<ApiResult4<DishMethodCategoryCreateTO>> createMethodGroup(@Field("methodGroupName") String methodGroupName);

    /**
     * 创建方法组关联
     */
    @POST("/api/v1/goods/poi/method-groups/create-relation")
    io.reactivex.Observable<ApiResult4<MethodLinkDishTO>> createMethodGroupRelation(@Body MethodLinkDishTO request);

    /**
     * 方法排序
     */
    @POST("/api/v1/goods/poi/methods/rank")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> rankMethods(@Body DishMethodSortTO request);

    /**
     * The only GET: the id fills the {id} segment, so id 42 requests /api/v1/goods/poi/methods/42
     * and returns its DishMethodDetailTO.
     */
    @GET("/api/v1/goods/poi/methods/{id}")
    io.reactivex.Observable<ApiResult4<DishMethodDetailTO>> getMethodDetail(@Path("id") long id);
}
