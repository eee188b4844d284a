/*
 * Declares a single-call HTTP service interface using the Retrofit-style annotations. It POSTs a
 * SearchDishRequest body to the goods filter path and emits the wrapped SPU list as an RxJava
 * Observable.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.dish.search.model.SearchDishRequest;
import com.sankuai.ngboss.mainfeature.dish.search.model.SpuListTO;

@UniqueKey(value = "rmsAPI")
public interface RmsApi4 {

    @POST("/api/v1/goods/poi/goods/filter-v2")
    io.reactivex.Observable<ApiResult4<SpuListTO>> filterSpuList(@Body SearchDishRequest req);
}
