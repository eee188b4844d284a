package unnamed

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.mainfeature.main.model.AdBean
import io.reactivex.Observable

/**
 * 首页其余接口: the home view model's queries that HomeApi does not hold. The tree states none of
 * these paths; each one is this build's choice, named after the view model's call.
 */
@UniqueKey("rmsAPI")
interface HomeExtraApi {
    /** 门店信息 (this build's choice of path). */
    @GET("/api/v1/admin/app/poi-info")
    fun queryPoiInfo(): Observable<ApiResponse2<Any>>

    /** 商户状态 (this build's choice of path). */
    @GET("/api/v1/admin/app/merchant-status")
    fun queryMerchantStatus(): Observable<ApiResponse2<Any>>

    /** 商户配置 (this build's choice of path). */
    @GET("/api/v1/admin/app/merchant-config")
    fun queryMerchantConfig(): Observable<ApiResponse2<Any>>

    /** 引导信息 (this build's choice of path). */
    @GET("/api/v1/admin/app/guide-info")
    fun queryGuideInfo(): Observable<ApiResponse2<Any>>

    /**
     * 报表查询 (this build's choice of path). The selection goes as query parameters; null ones
     * are left out.
     */
    @GET("/api/v1/admin/app/report")
    fun queryReport(
        @Query("rule") ruleJson: String?,
        @Query("type") type: Int,
        @Query("timePeriod") timePeriod: Int,
        @Query("businessType") businessType: Int,
        @Query("startDate") startTime: Long?,
        @Query("endDate") endTime: Long?,
        @Query("compareMode") compareMode: Int
    ): Observable<ApiResponse2<Any>>

    /** 团购券状态 (this build's choice of path). */
    @GET("/api/v1/groupon/bind/coupon-status")
    fun queryCouponStatus(): Observable<ApiResponse2<Any>>

    /** 团购券详情 (this build's choice of path). */
    @GET("/api/v1/groupon/bind/coupon-detail")
    fun queryCouponDetail(@Query("id") id: Long): Observable<ApiResponse2<Any>>

    /** 刷新团购绑定状态 (this build's choice of path). */
    @GET("/api/v1/groupon/bind/refresh-status")
    fun refreshGrouponStatus(): Observable<ApiResponse2<Any>>

    /**
     * 首页弹窗广告, one page of them (this build's choice of path; the ad list path of
     * AdRepository answers another shape).
     */
    @GET("/api/v1/support/resources/advertisements/query-page")
    fun queryAds(
        @Query("adType") adType: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<ApiResponse2<List<AdBean>>>
}
