/*
 * Retrofit-style interface for combo dishes on the service keyed rmsAPI. It fetches a combo's
 * detail by spuId and creates or edits a combo from a DishComboRequest body. Each call returns an
 * RxJava Observable of ApiResult4 wrapping the response type.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboAddResponse;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboRequest;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboUpdateTO;

@UniqueKey(value = "rmsAPI")
public interface DishComboApi2 {
    @GET("/api/v1/goods/poi/combo/detail")
    io.reactivex.Observable<ApiResult4<DishComboUpdateTO>> getComboDetail(@Query("spuId") long spuId);

    @POST("/api/v1/goods/poi/combo/create")
    io.reactivex.Observable<ApiResult4<DishComboAddResponse>> createCombo(@Body DishComboRequest request);

    /**
     * The edit call is typed as ApiResult4<Object>, so callers get no typed payload, only the
     * result wrapper.
     */
    @POST("/api/v1/goods/poi/combo/edit")
    io.reactivex.Observable<ApiResult4<Object>> editCombo(@Body DishComboRequest request);
}
