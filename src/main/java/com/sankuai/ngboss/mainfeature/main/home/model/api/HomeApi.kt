package com.sankuai.ngboss.mainfeature.main.home.model.api

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.Headers
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Path
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.BindCouponRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.GrouponConfigRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataNewRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.MarketingReachBannerInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.NoRemindRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ProtocolSignRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryGreyStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.SecondResaleRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.ThirdPartBusinessInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.UpdateNoReminderStatusReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmPurchaseInfoListRespTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmPurchaseListReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentType
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdListResp
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean
import com.sankuai.ngboss.mainfeature.main.workbench.model.WorkBenchTO

import io.reactivex.Observable as n
/**
 * 首页相关 API
 */
@UniqueKey("rmsAPI")
interface HomeApi {
    /**
     * 查询应用工作台
     * @param componentId 组件ID，默认为菜单组件
     */
    @GET("/api/v1/permissions/app/home/layout/detail")
    fun queryWorkBenchData(@Query("componentId") componentId: Int? = ComponentType.MENU.value): n<ApiResponse2<WorkBenchTO>>

    /**
     * 查询团购绑定提醒信息
     */
    @GET("/api/v1/groupon/bind/ecom/queryRemindInfo")
    fun queryRemindInfo(
        @Query("bizType")
        bizType: Int?,
            @Query("reqSource")
            reqSource: Int,
    ): n<ApiResponse2<RemindInfoBean>>

    /**
     * 团购列表查询(v2)
     */
    @POST("/api/v1/groupon/deal/deal_lists/v2")
    fun queryDealListsV2(@Body req: String): n<ApiResponse2<Any>>

    /**
     * 查询popupText
     */
    @GET("/api/v1/admin/app/card-pop-text")
    fun queryCardPopText(
        @Query("reqJson") reqJson: String?,
        @Query("code") code: Int,
        @Query("timePeriod") timePeriod: Int,
        @Query("businessType") businessType: Int,
        @Query("startDate") startDate: Long?,
        @Query("endDate") endDate: Long?,
        @Query("compareMode") compareMode: Int?,
    ): n<ApiResponse2<String>>

    /**
     * 查询需要签署的协议列表
     */
    @GET("/api/v1/tenants/protocolv2/query-templates-need-sign")
    fun queryNeedSignProtocols(@Query("sceneId") sceneId: Int? = 1): n<ApiResponse2<List<ProtocolTO>>>

    /**
     * 绑定团购优惠券
     */
    @POST("/api/v1/groupon/bind/auth/coupon")
    fun bindCoupon(@Body req: BindCouponRequest): n<ApiResponse2<Any>>

    /**
     * 不再提醒
     */
    @POST("/api/v1/groupon/bind/ecom/setNoReminder")
    fun setNoReminder(@Body req: NoRemindRequest): n<ApiResponse2<Any>>

    /**
     * 更新团购配置
     */
    @POST("/api/v1/groupon/config/update")
    fun updateGrouponConfig(@Body req: GrouponConfigRequest): n<ApiResponse2<Boolean>>

    /**
     * 更新提醒日期
     */
    @POST("/api/v1/groupon/bind/ecom/updateRemindDate")
    fun updateRemindDate(@Body req: NoRemindRequest): n<ApiResponse2<Any>>

    /**
     * 查询首页卡片列表
     */
    @POST("/api/v1/admin/app/cards")
    fun queryCards(@Body req: HomeCardDataRequest): n<ApiResponse2<List<Component>>>

    /**
     * 查询数据卡片
     */
    @POST("/api/v1/admin/app/data/card")
    fun queryDataCard(@Body req: HomeCardDataRequest): n<ApiResponse2<Component>>

    /**
     * 查询数据卡片列表
     */
    @POST("/api/v1/admin/app/data/cards")
    fun queryDataCards(@Body req: HomeCardDataRequest): n<ApiResponse2<List<Component>>>

    /**
     * 查询连锁卡片
     */
    @POST("/api/v1/admin/app/chains/card")
    fun queryChainCard(@Body req: HomeCardDataNewRequest): n<ApiResponse2<Component>>

    /**
     * 查询连锁卡片列表
     */
    @POST("/api/v1/admin/app/chains/cards")
    fun queryChainCards(@Body req: HomeCardDataNewRequest): n<ApiResponse2<List<Component>>>

    /**
     * 标记广告已读
     */
    @GET("/api/v1/support/resources/advertisement/{id}/read")
    fun markAdvertisementRead(@Path("id") id: Long): n<ApiResponse2<Any>>

    /**
     * 上报首页消息卡片的点击（type 2：关闭，3：查看）。The path is this build's choice: the tree names
     * the report but no endpoint for it.
     */
    @GET("/api/v1/admin/app/messages/{code}/click")
    fun reportMessageClick(@Path("code") code: Int, @Query("type") type: Int): n<ApiResponse2<Any>>

    /**
     * 查询分享banner列表
     */
    @GET("/api/v1/support/resources/banners/query-list")
    fun queryShareBanners(): n<ApiResponse2<ShareBannerListTO>>

    /**
     * 查询首页广告列表
     */
    @GET("/api/v1/support/resources/advertisements/query-list?adType=7")
    fun queryAdvertisements(): n<ApiResponse2<AdListResp>>

    /**
     * 查询即将过期的服务
     */
    @GET("/api/v1/market/query-goods-instance-expire")
    fun queryExpiringGoods(): n<ApiResponse2<ServiceListTO>>

    /**
     * 查询服务列表
     */
    @POST("/api/v1/market/query-service-list-v2")
    fun queryServiceList(@Body req: QueryServiceListReq): n<ApiResponse2<QueryServiceListResp>>

    /**
     * 供应链中心
     */
    @GET("/api/v1/admin/query-orgs")
    fun queryOrgs(
            @Query("showPoi") showPoi: Int,
            @Query("orgStatus") orgStatus: Int,
            @Query("showDepart") showDepart: Int
    ): n<ApiResponse2<List<SupplyChainCenterTO>>>

    /**
     * 查询商户账户风险信息
     */
    @POST("/api/v1/payments/queryMerchantAccountWithRiskInfo")
    fun queryPaymentsRiskInfo(@Body req: PaymentsRiskInfoReq): n<ApiResponse2<List<PaymentsRiskInfoTO>>>

    /**
     * 查询首页布局
     */
    @GET("/api/v1/permissions/app/home")
    fun queryHomeLayout(): n<ApiResponse2<HomeLayoutResponse>>

    // 查询推荐列表
    @GET("/api/v1/support/resources/recommends/query-list")
    fun queryRecommends(): n<ApiResponse2<RecommendListTO>>

    // 协议签约
    @POST("/api/v1/tenants/protocolv2/sign-protocols")
    fun signProtocols(@Body req: ProtocolSignRequest): n<ApiResponse2<Any>>

    // 查询弹窗状态
    @POST("/api/v1/admin/queryPopupStatus")
    fun queryPopupStatus(@Body req: QueryPopupStatusReq): n<ApiResponse2<QueryPopupStatusResp>>

    // 更新不再提醒状态
    @POST("/api/v1/admin/updateNoReminderStatus")
    fun updateNoReminderStatus(@Body req: UpdateNoReminderStatusReq): n<ApiResponse2<Any>>

    // 查询营销触达banner
    @GET("/api/v1/market/get-marketing-reach-banner-picture")
    fun queryMarketingReachBanner(): n<ApiResponse2<MarketingReachBannerInfoTO>>

    // 查询第三方业务信息
    @GET("/api/v1/admin/app/third-part-business-info")
    fun queryThirdPartBusinessInfo(): n<ApiResponse2<List<ThirdPartBusinessInfoTO>>>

    // 查询账户转售信息
    @POST("/api/v1/admin/query/account/resale")
    fun querySecondResale(@Body req: SecondResaleRequest): n<ApiResponse2<SecondResaleControlInfoTO>>

    // 查询迁移升级弹窗
    @POST("/api/v1/diancan/migrate/portal/show/upgrade/popup")
    @Headers("Content-Type: application/json")
    fun queryMigrateUpgradePopup(): n<ApiResponse2<MigrateUpgradePopupTO>>

    // 通过外卖场景查询对应适合的协议列表
    @POST("/api/v1/tenants/agreement/business/query-template-by-scene")
    fun queryTakeawayTemplates(@Body req: TakeawayAgreementReq): n<ApiResponse2<List<TakeawayAgreementTo>>>

    // 查询门店业务信息
    @POST("/api/v1/admin/app/poi-bussiness-info")
    fun queryPurchaseInfoList(@Body req: WmPurchaseListReq): n<ApiResponse2<List<WmPurchaseInfoListRespTO>>>

    // 查询热门消息
    @GET("/api/v2/messages/hotlist")
    fun queryHotMessages(): n<ApiResponse2<HotMessageTO>>

    // 查询连锁首页布局
    @GET("/api/v1/admin/app/chains/home")
    fun queryChainsHome(): n<ApiResponse2<HomeLayoutResponse>>

    // 查询chains工作台是否在灰度中
    @POST("/api/v1/admin/app/chains/layout-gray")
    @Headers("Content-Type: application/json")
    fun queryLayoutGrayStatus(): n<ApiResponse2<QueryGreyStatusResp>>
}
