/*
 * Retrofit-style service, registered under the key rmsAPI, that POSTs a GreyStrategyTO body to the
 * AB-test match endpoint and emits the wrapped list of ABStrategyResp.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.mrn.greyscale.ABStrategyResp;
import com.sankuai.ngboss.mainfeature.mrn.greyscale.GreyStrategyTO;

import java.util.List;

@UniqueKey("rmsAPI")
public interface GreyStrategyApi {

    @POST("/api/v1/admin/abtest/match-all-connect-strategy")
    io.reactivex.Observable<ApiResult4<List<ABStrategyResp>>> matchAllConnectStrategy(@Body GreyStrategyTO body);

}
