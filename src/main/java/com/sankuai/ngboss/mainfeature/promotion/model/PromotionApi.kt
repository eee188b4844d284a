package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Path
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.mainfeature.promotion.role.RoleRequest
import com.sankuai.ngboss.mainfeature.promotion.role.RoleResp
import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManageItemTO

/**
 * Every call returns an ApiResponse2 wrapped in io.reactivex.Observable. PromotionRepository is the only
 * caller shown, and it runs each call through ResponseTransformer.asyncTransformer before it
 * delivers the result. Campaign IDs travel as Long path segments. queryStoreCampaigns types
 * statusList as Any? so that the repository can pass a List<Int>. The repository always passes
 * status as null. queryOperationRecords pages with Long values, while the list query pages with
 * Int. Results come back as NetBooleanResponse for update, stop and delete, as
 * CampaignCreateResponse for create, and as a full StoreCampaignTO for a single query.
 */
@UniqueKey("rmsAPI")
interface PromotionApi {
    /**
     * 创建活动
     */
    @POST("/api/v1/promotions/store/campaigns/create")
    fun createStoreCampaign(@Body storeCampaignTO: StoreCampaignTO): io.reactivex.Observable<ApiResponse2<CampaignCreateResponse>>

    /**
     * 更新活动
     */
    @POST("/api/v1/promotions/store/campaigns/{campaignId}/update")
    fun updateStoreCampaign(@Path("campaignId") campaignId: Long, @Body storeCampaignTO: StoreCampaignTO): io.reactivex.Observable<ApiResponse2<NetBooleanResponse>>

    /**
     * 查询营销
     */
    @GET("/api/v1/promotions/store/campaigns/{campaignId}/query")
    fun getStoreCampaign(@Path("campaignId") campaignId: Long): io.reactivex.Observable<ApiResponse2<StoreCampaignTO>>

    /**
     * 停用活动
     */
    @POST("/api/v1/promotions/store/campaigns/{campaignId}/stop")
    fun stopStoreCampaign(@Path("campaignId") campaignId: Long): io.reactivex.Observable<ApiResponse2<NetBooleanResponse>>

    /**
     *删除活动
     */
    @POST("/api/v1/promotions/store/campaigns/{campaignId}/delete")
    fun deleteStoreCampaign(@Path("campaignId") campaignId: Long): io.reactivex.Observable<ApiResponse2<NetBooleanResponse>>

    /**
     * 查询活动列表
     */
    @GET("/api/v1/promotions/store/campaigns/query")
    fun queryStoreCampaigns(
            @Query("status") status: Int?,
            @Query("statusList") statusList: Any?,
            @Query("type") type: Int?,
            @Query("autoEffected") autoEffected: Boolean?,
            @Query("startDate") startDate: String?,
            @Query("endDate") endDate: String?,
            @Query("title") title: String?,
            @Query("pageNumber") pageNumber: Int?,
            @Query("pageSize") pageSize: Int?
    ): io.reactivex.Observable<ApiResponse2<PromotionManageItemTO>>

    /**
     * 获取门店信息
     */
    @GET("/api/v1/diancan/merchant/bizconf/detail/wrap")
    fun getMerchantDetail(): io.reactivex.Observable<ApiResponse2<MerchantDetail>>

    /**
     * 查询营销操作记录
     */
    @GET("/api/v1/promotions/store/campaigns/{campaignId}/operationrecords")
    fun queryOperationRecords(
            @Path("campaignId") campaignId: Long,
            @Query("pageNumber") pageNumber: Long,
            @Query("pageSize") pageSize: Long
    ): io.reactivex.Observable<ApiResponse2<OperationTO>>

    /**
     * 重新发起营销
     */
    @POST("/api/v1/promotions/store/campaigns/restart")
    fun restartCampaign(@Body param: PromotionRestartRequest): io.reactivex.Observable<ApiResponse2<PromotionRestartResponseTO>>

    /**
     * 获取预建渠道列表信息
     */
    @GET("/api/v1/promotions/meta/campaign-channels")
    fun getChannelList(): io.reactivex.Observable<ApiResponse2<PromotionChannelListTO>>

    /**
     * 角色查询
     */
    @POST("/api/v1/permissions/roles/query")
    fun queryRoles(@Body roleRequest: RoleRequest): io.reactivex.Observable<ApiResponse2<RoleResp>>
}
