/*
 * HTTP interface declaring two GET calls that return RxJava observables of wrapped results. One
 * call fetches a menu delivery's detail by its record id, and the other fetches delivery records
 * one page at a time.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuPublishListRespTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishMenuDetailTO;

@UniqueKey(value = "rmsAPI")
public interface MenuPublishApi {

    @GET("/api/v1/goods/poi/menu/delivery-detail")
    io.reactivex.Observable<ApiResult4<PublishMenuDetailTO>> getDeliveryDetail(@Query("deliveryRecordId") Long deliveryRecordId);

    /**
     * Paging is driven entirely by the caller through the page number and page size query
     * parameters.
     */
    @GET("/api/v2/goods/poi/menu/app/delivery-list")
    io.reactivex.Observable<ApiResult4<MenuPublishListRespTO>> getPublishMenuList(@Query("pageNo") Integer pageNo,
                                                             @Query("pageSize") Integer pageSize);

}
