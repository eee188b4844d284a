/*
 * Declares the HTTP endpoints for reading and changing store parameters and business switches,
 * using Retrofit-style annotations. Each method maps to a GET or POST path and returns an RxJava
 * Observable of ApiResult4 wrapping its payload type. Reads take no argument or a single query
 * value. Updates send a request body object and mostly answer with NetBooleanResponse.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.model.bean.OdSwitchTo;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;
import com.sankuai.ngboss.mainfeature.setting.model.AccountStatus;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;
import com.sankuai.ngboss.mainfeature.setting.model.CheckCommonRqBody;
import com.sankuai.ngboss.mainfeature.setting.model.Comment;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigRequestBody;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigResponse;
import com.sankuai.ngboss.mainfeature.setting.model.RequestBody;
import com.sankuai.ngboss.mainfeature.setting.model.SaveSwitchCommonRqBody;
import com.sankuai.ngboss.mainfeature.setting.model.SecondScreenTO;
import com.sankuai.ngboss.mainfeature.setting.model.StoreBoxDetailTO;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsSwitchTO;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody1;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody2;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody3;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody4;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody5;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody6;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody7;
import com.sankuai.ngboss.mainfeature.setting.model.SwitchUpdateCommonResp;

import java.util.List;

/**
 * 门店参数相关api Service
 */
@UniqueKey("rmsAPI")
public interface SettingApiService {

    /**
     * Reads from the admin businesses path, which differs from the non-admin path that
     * getBusinessSettings uses.
     */
    @GET("/api/v1/admin/configs/poi/businesses")
    io.reactivex.Observable<ApiResult4<Businesses>> getBusinesses();

    @GET("/api/v1/payments/accounts/query-status")
    io.reactivex.Observable<ApiResult4<AccountStatus>> getAccountStatus();

    /**
     * Fetches switch states as a StoreParamsSwitchTO from the admin app path, with no parameters.
     */
    @GET("/api/v1/admin/app/business-status")
    io.reactivex.Observable<ApiResult4<StoreParamsSwitchTO>> getBusinessStatus();

    /**
     * types is declared as Object and sent as the types query parameter.
     */
    @GET("/api/v1/configs/poi/businesses")
    io.reactivex.Observable<ApiResult4<BusinessSettingReq>> getBusinessSettings(@Query("types") Object types);

    /**
     * Posts the whole update object as the request body to the update path beside the one
     * getBusinessSettings reads.
     */
    @POST("/api/v1/configs/poi/businesses/update")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateBusinesses(@Body UpdateBusinessSettingTO updateBusinessSettingTO);

    @GET("/api/v1/configs/poi/secondaryscreen")
    io.reactivex.Observable<ApiResult4<SecondScreenTO>> getSecondScreen();

    /**
     * Sends back the same SecondScreenTO type that getSecondScreen returns.
     */
    @POST("/api/v1/configs/poi/secondaryscreen/update")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateSecondScreen(@Body SecondScreenTO secondScreenTO);

    /**
     * Answers with a list of Comment; updateComments posts a RequestBody to the matching update
     * path.
     */
    @GET("/api/v1/configs/poi/comments")
    io.reactivex.Observable<ApiResult4<List<Comment>>> getComments();

    @POST("/api/v1/configs/poi/comments/update")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateComments(@Body RequestBody requestBody);

    /**
     * The only update here whose payload type is Object, so callers get no typed result.
     */
    @POST("/api/v1/configs/produce/saveConfigInfoList")
    io.reactivex.Observable<ApiResult4<Object>> saveConfigInfoList(@Body SaveSwitchCommonRqBody saveSwitchCommonRqBody);

    /**
     * Posts to the V2 pre-check path and answers with SwitchUpdateCommonResp.
     */
    @POST("/api/v1/configs/produce/preCheckConfigInfoV2")
    io.reactivex.Observable<ApiResult4<SwitchUpdateCommonResp>> preCheckConfigInfo(@Body CheckCommonRqBody checkCommonRqBody);

    /**
     * A read done as POST: the request goes in the body and a list of ConfigResponse comes back.
     */
    @POST("/api/v1/configs/produce/getConfigInfoList")
    io.reactivex.Observable<ApiResult4<List<ConfigResponse>>> getConfigInfoList(@Body ConfigRequestBody saveSwitchCommonRqBody);

    /**
     * StoreParamsUpdateRqBody2 is also the body of updateTaxRateSwitch, so a change to that class
     * affects both endpoints.
     */
    @POST("/api/v1/deposits/configs/update-biz-status")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateDepositBizStatus(@Body StoreParamsUpdateRqBody2 body);

    /**
     * mtShopId is declared as Object and sent as a query parameter.
     */
    @GET("/api/v1/diancan/merchant/bizconf/odswitch/wrap")
    io.reactivex.Observable<ApiResult4<OdSwitchTo>> getOdSwitch(@Query("mtShopId") Object body);

    /**
     * This endpoint and the next two share StoreParamsUpdateRqBody and differ only in path.
     */
    @POST("/api/v1/diancan/merchant/takeaway/changetakeawayswitch/wrap")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> changeTakeawaySwitch(@Body StoreParamsUpdateRqBody body);

    @POST("/api/v1/diancan/merchant/preod/changepreodswitch/wrap")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> changePreodSwitch(@Body StoreParamsUpdateRqBody body);

    @POST("/api/v1/diancan/merchant/bizconf/changeodswitch/wrap")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> changeOdSwitch(@Body StoreParamsUpdateRqBody body);

    /**
     * updateStashConfig, updateHangBillSwitch, updateReservationSwitch and updateModifyOrderSwitch
     * each take a body class that no other method here uses.
     */
    @POST("/api/v1/configs/stash/update")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateStashConfig(@Body StoreParamsUpdateRqBody6 body);

    @POST("/api/v1/hang-bills/switch/update")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateHangBillSwitch(@Body StoreParamsUpdateRqBody3 body);

    @POST("/api/v1/billing-configs/tax-rate-switch")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateTaxRateSwitch(@Body StoreParamsUpdateRqBody2 body);

    @POST("/api/v1/reservations/switch-config/update")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateReservationSwitch(@Body StoreParamsUpdateRqBody5 body);

    @POST("/api/v1/configs/modify_order/update")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateModifyOrderSwitch(@Body StoreParamsUpdateRqBody7 body);

    /**
     * The store-level and chain-level edit endpoints take the same StoreParamsUpdateRqBody1 and
     * differ only in path.
     */
    @POST("/api/v1/goods/poi/business-switch/edit")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> editPoiBusinessSwitch(@Body StoreParamsUpdateRqBody1 body);

    @POST("/api/v1/goods/chain/business-switch/edit")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> editChainBusinessSwitch(@Body StoreParamsUpdateRqBody1 body);

    /**
     * 排队-店铺状态修改接口
     */
    @POST("/api/v1/queues/thirdparty/shop/status/update")
    io.reactivex.Observable<ApiResult4<NetBooleanResponse>> updateShopStatus(@Body StoreParamsUpdateRqBody4 body);

    /**
     * 获取失败项目列表
     */
    @FormUrlEncoded
    @POST("/api/v1/configs/produce/get-check-failed-info-list")
    io.reactivex.Observable<ApiResult4<List<StoreBoxDetailTO>>> getCheckFailedInfoList(@Field("switchType") int switchType);
}
