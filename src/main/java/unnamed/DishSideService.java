/*
 * Declares the HTTP endpoints for side dish groups and the side items inside them. It covers
 * fetching one item with its print settings, listing the items of a group, creating, editing and
 * removing groups, deleting and sorting items, and adding, modifying or creating bindings. Each
 * method returns an RxJava Observable that wraps an ApiResult4. Reads use GET with a single query
 * parameter, and writes use POST with a request body.
 */
package unnamed;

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

@UniqueKey("rmsAPI")
public interface DishSideService {

    /**
     * API versions are mixed: this lookup, group create and edit, and the modify-bind and add-bind
     * calls use v2 paths, while the rest use v1.
     */
    @GET("/api/v2/goods/poi/sidespus/get-with-spu-print")
    io.reactivex.Observable<ApiResult4<DishSideSpuTO>> getSideSpuWithPrint(@Query("sideSpuId") Long id);

    /**
     * removeSideGroup, editSideGroup and createSideGroup all send a DishSideCategoryReqTO, so only
     * the path decides which action the server takes.
     */
    @POST("/api/v1/goods/poi/sidegroups/remove")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> removeSideGroup(@Body DishSideCategoryReqTO req);

    @POST("/api/v1/goods/poi/sidespus/delete")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> deleteSideSpu(@Body DeleteSideReqTO req);

    @POST("/api/v1/goods/poi/sidespus/sort")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> sortSideSpus(@Body DishSideSortReqTO to);

    @POST("/api/v2/goods/poi/sidegroups/edit")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> editSideGroup(@Body DishSideCategoryReqTO to);

    /**
     * modifySideBind, createSideRelation and addSideBind all post a DishSideTO; the path alone
     * tells the server which binding change to make.
     */
    @POST("/api/v2/goods/poi/sidespus/modify-bind")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> modifySideBind(@Body DishSideTO to);

    @POST("/api/v1/goods/poi/sidegroups/create-relation")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> createSideRelation(@Body DishSideTO to);

    @GET("/api/v1/goods/poi/sidespus/query")
    io.reactivex.Observable<ApiResult4<DishSideSpusCategory>> querySideSpus(@Query("groupId") Long id);

    /**
     * Unlike the other writes, this one answers with a DishMethodCategoryCreateTO rather than a
     * BooleanApiResponse, so the caller gets a typed result instead of a boolean flag.
     */
    @POST("/api/v2/goods/poi/sidegroups/create")
    io.reactivex.Observable<ApiResult4<DishMethodCategoryCreateTO>> createSideGroup(@Body DishSideCategoryReqTO to);

    @POST("/api/v2/goods/poi/sidespus/add-bind")
    io.reactivex.Observable<ApiResult4<BooleanApiResponse>> addSideBind(@Body DishSideTO to);
}
