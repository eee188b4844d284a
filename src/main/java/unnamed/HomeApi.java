package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Headers;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ng.rms.boss.home.kmp.networkDowngrading.RmsDowngradeApiResponse;
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO;
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.CloseTopMessageReq;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataNewRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.MarketingReachBannerInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoReq;
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ProtocolSignRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusReq;
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.SecondResaleRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementReq;
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo;
import com.sankuai.ngboss.mainfeature.main.home.model.to.UpdateNoReminderStatusReq;

import java.util.List;

import io.reactivex.Observable;

/**
 * The home endpoints of the rmsAPI service in the RMS envelope (ApiResult4) that
 * {@link HomeCardRepository} reads; the paths are those of main.home.model.api.HomeApi.
 */
@UniqueKey("rmsAPI")
public interface HomeApi {

    @POST("/api/v1/admin/app/chains/card")
    Observable<ApiResult4<Component>> queryComponentCardNew(@Body HomeCardDataNewRequest req);

    @POST("/api/v1/admin/app/chains/cards")
    Observable<ApiResult4<List<Component>>> queryComponentCardsNew(@Body HomeCardDataNewRequest req);

    @POST("/api/v1/admin/app/data/cards")
    Observable<ApiResult4<List<Component>>> queryComponentCardsWithCompare(@Body HomeCardDataRequest req);

    @POST("/api/v1/admin/app/data/card")
    Observable<ApiResult4<Component>> queryComponentCardWithCompare(@Body HomeCardDataRequest req);

    @POST("/api/v1/admin/app/data/card")
    Observable<ApiResult4<Component>> queryHomeCardData(@Body HomeCardDataRequest req);

    @POST("/api/v1/admin/app/cards")
    Observable<ApiResult4<List<Component>>> observeHomeCardData(@Body HomeCardDataRequest req);

    @GET("/api/v1/support/resources/banners/query-list")
    Observable<ApiResult4<ShareBannerListTO>> queryShareBanners();

    @GET("/api/v2/messages/hotlist")
    Observable<ApiResult4<HotMessageTO>> queryHotMessage();

    @GET("/api/v1/tenants/protocolv2/query-templates-need-sign")
    Observable<ApiResult4<List<ProtocolTO>>> queryProtocols(@Query("sceneId") Integer sceneId);

    @GET("/api/v1/admin/query-orgs")
    Observable<ApiResult4<List<SupplyChainCenterTO>>> querySupplyChainCenters(@Query("showPoi") int showPoi,
            @Query("orgStatus") int orgStatus, @Query("showDepart") int showDepart);

    @POST("/api/v1/payments/queryMerchantAccountWithRiskInfo")
    Observable<ApiResult4<List<PaymentsRiskInfoTO>>> queryPaymentsRiskInfo(@Body PaymentsRiskInfoReq req);

    @POST("/api/v1/admin/queryPopupStatus")
    Observable<ApiResult4<QueryPopupStatusResp>> queryPopupStatus(@Body QueryPopupStatusReq req);

    @POST("/api/v1/admin/updateNoReminderStatus")
    Observable<ApiResult4<Object>> updateNoReminderStatus(@Body UpdateNoReminderStatusReq req);

    /** Closes a top message of the home (path not named elsewhere in the tree). */
    @POST("/api/v1/admin/app/top-message/close")
    Observable<ApiResult4<Object>> closeTopMessage(@Body CloseTopMessageReq req);

    @POST("/api/v1/tenants/protocolv2/sign-protocols")
    Observable<ApiResult4<Object>> signProtocol(@Body ProtocolSignRequest req);

    @POST("/api/v1/admin/query/account/resale")
    Observable<ApiResult4<SecondResaleControlInfoTO>> querySecondResaleControl(@Body SecondResaleRequest req);

    @POST("/api/v1/diancan/migrate/portal/show/upgrade/popup")
    @Headers("Content-Type: application/json")
    Observable<ApiResult4<MigrateUpgradePopupTO>> queryMigrateUpgradePopup();

    @POST("/api/v1/tenants/agreement/business/query-template-by-scene")
    Observable<ApiResult4<List<TakeawayAgreementTo>>> queryTakeawayAgreements(@Body TakeawayAgreementReq req);

    @GET("/api/v1/market/get-marketing-reach-banner-picture")
    Observable<ApiResult4<MarketingReachBannerInfoTO>> queryMarketingReachBanner();

    @GET("/api/v1/support/resources/recommends/query-list")
    Observable<ApiResult4<RecommendListTO>> queryRecommendList();

    @GET("/api/v1/permissions/app/home")
    Observable<RmsDowngradeApiResponse<HomeLayoutResponse>> queryHomeLayout();

    @GET("/api/v1/admin/app/chains/home")
    Observable<RmsDowngradeApiResponse<HomeLayoutResponse>> queryHomeLayoutAlt();

    @GET("/api/v1/admin/app/card-pop-text")
    Observable<ApiResult4<String>> queryExportUrl(@Query("reqJson") String reqJson, @Query("code") int code,
            @Query("timePeriod") int timePeriod, @Query("businessType") Integer businessType,
            @Query("startDate") Long startDate, @Query("endDate") Long endDate,
            @Query("compareMode") Integer compareMode);
}
