/*
 * Declares one POST endpoint that sends a ServiceDataReq as the request body and emits an
 * ApiResult4 wrapping ServiceDataResp; the interface is tagged with the "rmsAPI" key.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.ServiceDataReq;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.ServiceDataResp;

import org.jetbrains.annotations.NotNull;

@UniqueKey("rmsAPI")
public interface PostSaleApi {

    @POST("/api/v1/sjst-m-partner/post-sale/get-post-sale-persons")
    @NotNull
    io.reactivex.Observable<ApiResult4<ServiceDataResp>> getPostSalePersons(@Body @NotNull ServiceDataReq parfam);
}
