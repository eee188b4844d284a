/*
 * Declares a Retrofit-style POST endpoint, keyed to rmsAPI, that sends a dish sort request as the
 * body and returns an RxJava Observable of a boolean response.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.sort.model.DishSortRequest;

@UniqueKey("rmsAPI")
public interface DishSortApi {

    @POST("/api/v1/goods/poi/goods/sort")
    io.reactivex.Observable<ApiResult<NetBooleanResponse>> sortDishes(@Body DishSortRequest request);
}
