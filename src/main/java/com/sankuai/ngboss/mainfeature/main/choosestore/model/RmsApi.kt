package com.sankuai.ngboss.mainfeature.main.choosestore.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.Field
import com.sankuai.ng.retrofit2.http.FormUrlEncoded
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.baselibrary.runtime.model.bean.HqMerchantDetailTO
import com.sankuai.ngboss.baselibrary.runtime.model.bean.MerchantDetailTO
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.GeoInfoRequest
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginValidateReq
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginValidateResp
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.MerchantWithGeoRequest
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.MerchantsResp
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ProvinceItemBinderVO
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.QueryLoginStaffOrgInfoResp
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.QueryStaffOrgBasicInfoReq
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ResaleMessageResp
import com.sankuai.ngboss.mainfeature.main.model.to.MerchantSettingReq
import io.reactivex.Observable

/**
 * 选择门店相关的服务端接口
 */
@UniqueKey("rmsAPI")
interface RmsApi {
    /**
     * 查询门店及总部组织信息
     */
    @GET("/api/v1/orgs/query-poi-and-rootorg")
    fun queryPoiAndRootOrg(): Observable<ApiResponse2<HqMerchantDetailTO>>

    /**
     * 查询门店全部信息
     * @param showPlain showPlain 参数
     */
    @GET("/api/v1/pois/query-all-info")
    fun queryAllPoiInfo(@Query("showPlain") showPlain: Int): Observable<ApiResponse2<MerchantDetailTO>>


    /**
     * 查询商家的重售信息
     * @param clientType	客户端类型 id
     * @param tenantId	租户id
     * @param poiId	门店id
     *
     */
    @FormUrlEncoded
    @POST("/api/v1/admin/query/resale/message/v2")
    fun queryResaleMessage(@Field("clientType") clientType: Int
                           , @Field("tenantId") tenantId: Long
                           , @Field("poiId") poiId: Long): Observable<ApiResponse2<ResaleMessageResp>>

    /**
     * 获取门店列表信息 + 地理位置查询
     *@param req MerchantWithGeoRequest
     */
    @POST("/api/v1/admin/app/login/v4")
    fun appLogin(@Body req: MerchantWithGeoRequest): Observable<ApiResponse2<MerchantsResp>>

    /**
     * 获取地理信息列表（省份）
     *@param req GeoInfoRequest
     */
    @POST("/api/v1/admin/query-app-login-poi-geo-info")
    fun queryAppLoginPoiGeoInfo(@Body req: GeoInfoRequest): Observable<ApiResponse2<List<ProvinceItemBinderVO>>>

    /**
     * 登录校验
     *@param req LoginValidateReq
     */
    @POST("/api/v1/admin/login/validate")
    fun validateLogin(@Body req: LoginValidateReq): Observable<ApiResponse2<LoginValidateResp>>

    /**
     * 查询登录员工的组织信息
     *@param req QueryStaffOrgBasicInfoReq
     */
    @POST("/api/v1/admin/merchant/login/myself")
    fun queryLoginStaffOrgInfo(@Body req: QueryStaffOrgBasicInfoReq): Observable<ApiResponse2<QueryLoginStaffOrgInfoResp>>

    /**
     * 校验是否新门店
     *@param req MerchantSettingReq
     */
    @POST("/api/v1/admin/merchant/checkIsNewMerchant")
    fun checkIsNewMerchant(@Body req: MerchantSettingReq): Observable<ApiResponse2<Boolean>>

}
