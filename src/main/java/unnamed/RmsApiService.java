/*
 * Declares the network calls for support resources and customer service, bound under the "rmsAPI"
 * key. Each call returns an RxJava Observable wrapping an ApiResult4 result. Delivery resources
 * are fetched by GET with platform and places as query parameters. Customer-service access is
 * fetched by GET, with the deployPosition argument sent as the menuCode query parameter. The AI
 * assistant entry toasts and the entrance configuration are fetched by POST, each with a required
 * request object as the body.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.base.CustomServiceTO;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportDataReq;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportDataResp;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportEntranceResp;
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.mainfeature.base.SmartSupportEntranceReq;

@UniqueKey("rmsAPI")
public interface RmsApiService {

    /**
     * 获取投放资源列表
     */
    @GET("/api/v1/support/resources/deliveries/list")
    @NotNull
    io.reactivex.Observable<ApiResult4<List<SurveysRes>>> getDeliveryList(
            @Query("platform") int platform,
            @Query("places") @NotNull Object places);

    /**
     * 智能客服助手 - 入口提示列表
     *
     * @param smartSupportDataReq 【must】必填参数
     */
    @POST("/api/v1/aiassistant/entry-toast/list")
    @NotNull
    io.reactivex.Observable<ApiResult4<SmartSupportDataResp>> listEntryToasts(@Body @NotNull SmartSupportDataReq smartSupportDataReq);

    /**
     * 获取客服入口接口
     */
    @GET("/api/v1/admin/access-customer-service-v2")
    @NotNull
    io.reactivex.Observable<ApiResult4<CustomServiceTO>> getCustomServiceAccess(@Query("menuCode") int deployPosition);


    /**
     * 智能客服 - 获取入口配置
     *
     * @param request 【must】必填参数
     */
    @POST("/api/v1/aiassistant/entrance")
    @NotNull
    io.reactivex.Observable<ApiResult4<SmartSupportEntranceResp>> getSmartSupportEntrance(@Body @NotNull SmartSupportEntranceReq request);
}
