/*
 * Declares the HTTP endpoints for dish specs. They fetch one spec by id, create and bind a spec,
 * list specs, batch-edit them, set their order and remove one. Every call returns an io.reactivex
 * Observable of ApiResult4. Create-bind and batch-update take the same DishSpecsHandleTO body but
 * yield different result types (DishSpecCreateTO and DishSpecEditResultTO).
 */
package unnamed;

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

/**
 * Retrofit service for dish specs, resolved under the "rmsAPI" key, with every payload wrapped in
 * ApiResult4. Listing and batch update use the /common/ path prefix; the other calls do not.
 */
@UniqueKey("rmsAPI")
public interface DishSpecApi {
    /**
     * 获取规格详情
     */
    @GET("/api/v1/goods/poi/specs/{id}")
    io.reactivex.Observable<ApiResult4<DishSpecDetailTO>> getDishSpecDetail(@Path("id") long id);

    /**
     * 创建并绑定规格
     */
    @POST("/api/v1/goods/poi/specs/create-bind")
    io.reactivex.Observable<ApiResult4<DishSpecCreateTO>> createBindSpec(@Body DishSpecsHandleTO dishSpecsHandleTO);

    /**
     * 获取规格列表（公共接口）
     */
    @GET("/api/v1/goods/common/poi/specs/list")
    io.reactivex.Observable<ApiResult4<DishSpecs>> listDishSpecs();

    /**
     * 批量编辑规格
     */
    @POST("/api/v1/goods/common/poi/specs/batch-update")
    io.reactivex.Observable<ApiResult4<DishSpecEditResultTO>> batchUpdateSpecs(@Body DishSpecsHandleTO dishSpecsHandleTO);

    /**
     * 规格排序
     */
    @POST("/api/v1/goods/poi/specs/rank")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> rankSpecs(@Body DishSpecSortTO dishSpecSortTO);

    /**
     * Removes the spec whose long id fills the {id} path segment. It sends no body, and the result
     * comes back as a NetBooleanResponse inside ApiResult4.
     */
    @POST("/api/v1/goods/poi/specs/remove/{id}")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> removeSpec(@Path("id") long id);
}
