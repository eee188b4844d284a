/*
 * Declares the endpoints that save and fetch the break-even configuration at one shared path: POST
 * sends a BEPConfigTO body, GET returns one, and both wrap the result in ApiResult4 inside an
 * RxJava Observable.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BEPConfigTO;

import org.jetbrains.annotations.NotNull;

@UniqueKey("rmsAPI")
public interface BreakEvenApi {
    /**
     * 保存盈亏平衡配置
     */
    @POST("/api/v1/billing-configs/break-even-config")
    @NotNull
    io.reactivex.Observable<ApiResult4<Boolean>> saveBreakEvenConfig(@Body @NotNull BEPConfigTO config);

    /**
     * 获取盈亏平衡配置
     */
    @GET("/api/v1/billing-configs/break-even-config")
    @NotNull
    io.reactivex.Observable<ApiResult4<BEPConfigTO>> getBreakEvenConfig();
}
