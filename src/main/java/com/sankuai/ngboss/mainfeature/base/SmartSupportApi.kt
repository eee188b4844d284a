/*
 * Declares the HTTP endpoints for smart support: FAQ config, online customer service, delivered
 * resources, the entrance touchpoint and AB experiment treatments. Each call returns an RxJava
 * Observable of an ApiResponse2 wrapper. SmartSupportRepository obtains the interface through
 * ServiceFactory.create and subscribes NgBossCallbacks to these observables.
 */
package com.sankuai.ngboss.mainfeature.base

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportAbReq
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportAbTest
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportDataResp
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportEntranceResp
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes
import io.reactivex.Observable

@UniqueKey("rmsAPI")
interface SmartSupportApi {

    /**
     * 获取生效的FAQ相关配置
     */
    @GET("/api/v1/aiassistant/faq-config")
    fun getFaqConfig(): Observable<ApiResponse2<SmartSupportDataResp>>

    /**
     * 接口：获取当前品牌是否有在线客服
     */
    @GET("/api/v1/admin/access-customer-service-v2")
    fun getCustomService(@Query("menuCode") menuCode: Int): Observable<ApiResponse2<CustomServiceTO>>

    /**
     * places is typed Any so a list can be passed; the repository sends a one-element list holding
     * the place, with platform 2.
     */
    @GET("/api/v1/support/resources/deliveries/list")
    fun getDeliveries(
        @Query("platform") platform: Int,
        @Query("places") places: Any
    ): Observable<ApiResponse2<MutableList<SurveysRes>>>

    /**
     * The body is a SmartSupportEntranceReq with no fields; the repository builds a fresh one for
     * each call.
     */
    @POST("/api/v1/aiassistant/entrance")
    fun getEntrance(@Body req: SmartSupportEntranceReq): Observable<ApiResponse2<SmartSupportEntranceResp>>


    /**
     * AB实验参数调用口
     */
    @POST("/api/v1/admin/abtest/calculate-treatments")
    fun calculateAbTests(@Body req: SmartSupportAbReq): Observable<ApiResponse2<Map<String, SmartSupportAbTest>>>


}
