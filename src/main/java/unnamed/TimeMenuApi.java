/*
 * Retrofit-style declarations for the time-interval menu endpoints, registered under the "rmsAPI"
 * key. The calls fetch a menu's detail, page through store menus by name, delete a menu, read
 * basic goods info, change a menu's status, and create or update a menu's goods. Each call returns
 * an RxJava Observable of ApiResponse2 wrapping its response type.
 */
package unnamed;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuDeleteReqTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuRespTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.GoodsIdTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.GoodsSimpleTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;

@UniqueKey("rmsAPI")
public interface TimeMenuApi {

    @GET("/api/v1/goods/poi/app/menu/detail")
    io.reactivex.Observable<ApiResponse2<TimeMenuDetailTO>> getMenuDetail(@Query("poiMenuId") long poiMenuId);

    /**
     * The Java parameter pageNum is sent as the query field pageNo, next to nameKey and pageSize.
     */
    @GET("/api/v2/goods/poi/app/menu/list")
    io.reactivex.Observable<ApiResponse2<StoreMenuListTO>> listStoreMenus(@Query("nameKey") String menuName, @Query("pageNo") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Delete and status update declare an untyped Object body.
     */
    @POST("/api/v1/goods/poi/menu/delete")
    io.reactivex.Observable<ApiResponse2<Object>> deleteMenu(@Body TimeIntervalMenuDeleteReqTO deleteReq);

    @POST("/api/v1/goods/poi/goods/get-simple")
    io.reactivex.Observable<ApiResponse2<GoodsSimpleTO>> getGoodsSimple(@Body GoodsIdTO goodsIdTO);

    @POST("/api/v1/goods/poi/menu/status/update")
    io.reactivex.Observable<ApiResponse2<Object>> updateMenuStatus(@Body TimeMenuItemTO updateReq);

    /**
     * Create and update take the same request type and return the same response type; they differ
     * only in path.
     */
    @POST("/api/v1/goods/poi/menu/goods/create")
    io.reactivex.Observable<ApiResponse2<TimeIntervalMenuRespTO>> createMenuGoods(@Body TimeIntervalMenuTO createReq);

    @POST("/api/v1/goods/poi/menu/goods/update")
    io.reactivex.Observable<ApiResponse2<TimeIntervalMenuRespTO>> updateMenuGoods(@Body TimeIntervalMenuTO updateReq);
}
