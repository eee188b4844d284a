/*
 * Wraps the RmsApi service with methods that build requests, pass each call through
 * ResponseTransformer.asyncTransformer, move delivery to the Android main thread and subscribe the
 * given NgBossCallback. Headquarters and single-store detail queries are both converted by private
 * mappers into MerchantTO, so callers handle one shape for either source. The repository keeps no
 * per-call state; its fields are the default page size and an API instance created with the
 * repository. queryLoginStaffOrgInfo instead returns the transformed Observable and leaves
 * threading and subscription to the caller.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO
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
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 选择门店的远程访问接口仓库
 */
class StoreRepository {

    /**
     * Default page size, used on every queryMerchantsByGeo call and by queryMerchantsPaged when
     * the caller passes a null pageSize.
     */
    private val pageSize = 200
    /**
     * Built once per repository by ServiceFactory from the RmsApi interface, then reused by every
     * method below.
     */
    private val rmsApi: RmsApi = ServiceFactory.create(RmsApi::class.java)

    /**
     * 获取门店省份列表
     *
     * @param geoRequest 请求
     * @param callback 回调
     */
    fun queryProvincesByGeo(geoRequest: GeoInfoRequest, callback: NgBossCallback<List<ProvinceItemBinderVO>>) {
        // observeOn follows the transformer, so the callback runs on the main thread and may
        // update views or LiveData directly.
        rmsApi.queryAppLoginPoiGeoInfo(geoRequest)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)

    }

    /**
     * 根据地理位置获取门店列表
     * @param type 请求类型
     * @param keyword 门店关键字
     * @param provinceId 门店所在省份id
     * @param cityId 门店所在城市id
     * @param poiFilter 过滤门店列表id
     * @param callback 回调
     */
    fun queryMerchantsByGeo(type: Int, keyword: String?, provinceId: Int?, cityId: Int?,
                            poiFilter: List<Int>?, callback: NgBossCallback<MerchantsResp>) {
        // A null keyword is sent as an empty string, while null province, city and filter values
        // pass through unchanged. The third constructor argument is always an empty string.
        val request = MerchantWithGeoRequest(type, pageSize, "",
                keyword ?: "", provinceId, cityId, poiFilter)
        rmsApi.appLogin(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * 根据地理位置获取门店列表 + 分页
     * @param type 请求类型
     * @param pageSize 门店列表请求页大小
     * @param keyword 门店关键字
     * @param provinceId 门店所在省份id
     * @param cityId 门店所在城市id
     * @param poiFilter 过滤门店列表id
     * @param callback 回调
     */
    fun queryMerchantsPaged(type: Int, pageSize: Int?, keyword: String?, provinceId: Int?,
                            cityId: Int?, poiFilter: List<Int>?, callback: NgBossCallback<MerchantsResp>) {
        // Same request as queryMerchantsByGeo except for the page size: for example, pageSize 50
        // is sent as 50, while null falls back to the default of 200.
        val request = MerchantWithGeoRequest(type, pageSize ?: this.pageSize,
                "", keyword ?: "", provinceId, cityId, poiFilter)
        rmsApi.appLogin(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * 校验是否是新门店
     * @param req 请求req
     * @param callback 回调
     */
    fun checkNewMerchant(req: MerchantSettingReq?, callback: NgBossCallback<Boolean>?) {
        // With a null req nothing is sent and the callback is never invoked, so the caller
        // receives no result and no error.
        req?.let {
            rmsApi.checkIsNewMerchant(it)
                    .compose(ResponseTransformer.asyncTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .apply {
                        // Callers must pass a non-null callback whenever req is non-null, because
                        // the !! operator throws before the subscription is made.
                        subscribe(callback!!)
                    }
        }
    }

    /**
     * 获取详细的门店信息
     * @param callback 回调
     */
    fun fetchMerchantDetail(callback: NgBossCallback<MerchantTO>) {
        // showPlain is always sent as 1 here.
        rmsApi.queryAllPoiInfo(1)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The map comes after observeOn, so the conversion to MerchantTO runs on the
                    // main thread just before the callback receives it.
                    toMerchantFromDetail(it)
                }
                .subscribe(callback)
    }

    /**
     * 获取总部的门店信息
     * @param callback 回调
     */
    fun fetchHqMerchantDetail(callback: NgBossCallback<MerchantTO>) {
        // Headquarters data is converted by toMerchantFromHq, so the callback receives the same
        // MerchantTO type as in fetchMerchantDetail.
        rmsApi.queryPoiAndRootOrg()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    toMerchantFromHq(it)
                }
                .subscribe(callback)
    }


    /**
     *  登录校验
     */
    fun validateLogin(request: LoginValidateReq, callback: NgBossCallback<LoginValidateResp>) {
        rmsApi.validateLogin(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * clientType is fixed at 47 for every call; only the tenant and store ids vary.
     */
    fun queryResaleMessage(tenantId: Long, poiId: Long, callback: NgBossCallback<ResaleMessageResp>) {
        // clientType
        rmsApi.queryResaleMessage(47, tenantId, poiId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * 总部的门店数据转换
     */
    private fun toMerchantFromHq(hqDetail: HqMerchantDetailTO?): MerchantTO {
        return MerchantTO().apply {
            // Every field is read from orgDetailTO. If either the detail or orgDetailTO is null,
            // poiId becomes 0L, orgType and rootType become 0, merchantNo and address become empty
            // strings, and the remaining fields stay null. orgName fills both rootOrgName and
            // merchantName.
            poiId = hqDetail?.orgDetailTO?.poiId ?: 0L
            rootOrgName = hqDetail?.orgDetailTO?.orgName
            orgType = hqDetail?.orgDetailTO?.orgType ?: 0
            rootType = hqDetail?.orgDetailTO?.rootType ?: 0
            merchantNo = hqDetail?.orgDetailTO?.merchantNo ?: ""
            address = hqDetail?.orgDetailTO?.address ?: ""
            phone = hqDetail?.orgDetailTO?.contactPhone
            tenantId = hqDetail?.orgDetailTO?.tenantId
            merchantName = hqDetail?.orgDetailTO?.orgName
            provinceName = hqDetail?.orgDetailTO?.provinceName
            cityName = hqDetail?.orgDetailTO?.cityName
            districtName = hqDetail?.orgDetailTO?.districtName
            rootOrgId = hqDetail?.orgDetailTO?.rootOrgId
            orgId = hqDetail?.orgDetailTO?.orgId
        }

    }

    /**
     * 门店自己的数据转换
     */
    private fun toMerchantFromDetail(detail: MerchantDetailTO?): MerchantTO {
        return MerchantTO().apply {
            // A null detail returns a MerchantTO with nothing assigned, unlike toMerchantFromHq,
            // which writes defaults. Headquarters fields come from hqOrg, store identity from
            // core, and operating figures from operation.
            if (detail != null) {
                rootOrgName = detail.hqOrg?.orgName
                orgType = detail.hqOrg?.orgType
                rootType = detail.hqOrg?.rootType
                rootOrgId = detail.hqOrg?.orgId
                // businessCategory is the only field in this mapper with a fallback: a missing
                // operation or category becomes 1.
                businessCategory = detail.operation?.businessCategory ?: 1
                cityName = detail.core?.cityLocationName
                districtName = detail.core?.locationName
                phone = detail.core?.phone
                businessArea = detail.operation?.businessArea
                rent = detail.operation?.rent
                employeeNum = detail.operation?.employeeNum
                logo = detail.operation?.logo
                merchantName = detail.core?.poiName
                poiId = detail.core?.poiId
                merchantNo = detail.core?.merchantNo
                provinceName = detail.core?.provinceName
                address = detail.core?.address
                tenantId = detail.core?.tenantId
                brandName = detail.core?.brandName
                cateHierarchy = detail.core?.cateHierarchy
                orgId = detail.core?.orgId
                createdTime = detail.core?.createdTime
                cityLocationId = detail.core?.cityLocationId
                mdcPoiId = detail.core?.mdcPoiId
            }

        }
    }

    // 查询登录员工的组织信息
    fun queryLoginStaffOrgInfo(req: QueryStaffOrgBasicInfoReq): Observable<QueryLoginStaffOrgInfoResp> {
        // Unlike the other calls, there is no observeOn or subscribe here, so the caller picks the
        // delivery thread and subscribes itself.
        return rmsApi.queryLoginStaffOrgInfo(req)
                .compose(ResponseTransformer.asyncTransformer())
    }


}
