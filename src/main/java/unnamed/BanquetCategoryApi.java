/*
 * Declares the HTTP calls for banquet categories as Retrofit-style methods that each return an
 * RxJava Observable of an ApiResult4 envelope. Add, edit and delete send a
 * BanquetClassificationReqTO as the request body and get an Integer back. The two GET queries
 * return a BanquetClassificationModel filtered by poiIdList: one is paged by pageSize and pageNo,
 * and the other lists only the top-level categories.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationModel;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationReqTO;

import org.jetbrains.annotations.NotNull;

/**
 * Registers the interface under the key "rmsAPI" of the common network layer's UniqueKey
 * annotation.
 */
@UniqueKey(value = "rmsAPI")

public interface BanquetCategoryApi {

    /**
     * 新增宴会类目
     */
    @POST("/api/v1/reservations/poi/banquet-category/add")
    @NotNull()
    io.reactivex.Observable<ApiResult4<Integer>> addCategory(@Body @NotNull() BanquetClassificationReqTO request);

    /**
     * 编辑宴会类目
     */
    @POST("/api/v1/reservations/banquet-category/edit")
    @NotNull()
    io.reactivex.Observable<ApiResult4<Integer>> editCategory(@Body @NotNull() BanquetClassificationReqTO request);

    /**
     * 删除宴会类目
     */
    @POST("/api/v1/reservations/banquet-category/delete")
    @NotNull()
    io.reactivex.Observable<ApiResult4<Integer>> deleteCategory(@Body @NotNull() BanquetClassificationReqTO request);

    /**
     * 查询宴会类目
     */
    @GET("/api/v1/reservations/banquet-category")
    @NotNull()
    io.reactivex.Observable<ApiResult4<BanquetClassificationModel>> queryCategories(
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo,
            @Query("poiIdList") @NotNull() Object poiIdList);

    /**
     * 查询所有的一级类目
     */
    @GET("/api/v1/reservations/banquet-category/query_all_parent")
    @NotNull()
    io.reactivex.Observable<ApiResult4<BanquetClassificationModel>> queryParentCategories(
            @Query("poiIdList") @NotNull() Object poiIdList);
}
