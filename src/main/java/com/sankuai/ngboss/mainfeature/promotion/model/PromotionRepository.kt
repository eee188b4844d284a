/*
 * Turns each PromotionApi call into a method that takes an NgBossCallback instead of returning the
 * Observable. Every method follows the same chain: call the API, compose
 * ResponseTransformer.asyncTransformer, switch to the Android main thread with observeOn, then
 * subscribe the callback. As a result, callback methods run on the main thread. The class holds no
 * state of its own, and it fetches the API service from ServiceFactory each time it is used.
 * Nothing is returned, so callers cannot dispose a subscription through this class and learn of
 * results only through the callback.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.promotion.role.RoleRequest
import com.sankuai.ngboss.mainfeature.promotion.role.RoleResp
import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManageItemTO
import io.reactivex.android.schedulers.AndroidSchedulers

class PromotionRepository {

    /**
     * This custom getter has no backing field, so every read calls ServiceFactory.getService and
     * each repository method asks the factory for the service again.
     */
    private val promotionApi: PromotionApi
        get() = ServiceFactory.getService(PromotionApi::class.java)

    fun getMerchantDetail(ngBossCallback: NgBossCallback<MerchantDetail>) {
        // observeOn comes after compose, so callback events arrive on the main thread whatever
        // thread the transformed stream emits on.
        promotionApi.getMerchantDetail()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun createCampaign(campaign: StoreCampaignTO, ngBossCallback: NgBossCallback<CampaignCreateResponse>) {
        promotionApi.createStoreCampaign(campaign)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun updateCampaign(campaignId: Long, campaign: StoreCampaignTO, ngBossCallback: NgBossCallback<NetBooleanResponse>) {
        promotionApi.updateStoreCampaign(campaignId, campaign)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun queryCampaign(campaignId: Long, ngBossCallback: NgBossCallback<StoreCampaignTO>) {
        promotionApi.getStoreCampaign(campaignId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun stopCampaign(campaignId: Long, ngBossCallback: NgBossCallback<NetBooleanResponse>) {
        promotionApi.stopStoreCampaign(campaignId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun deleteCampaign(campaignId: Long, ngBossCallback: NgBossCallback<NetBooleanResponse>) {
        promotionApi.deleteStoreCampaign(campaignId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    /**
     * Maps the condition onto the query parameters by name. status is always sent as null, so
     * state filtering goes only through statusList. The IntArray becomes a List<Int> to fit the
     * Any? parameter: intArrayOf(0, 3) becomes listOf(0, 3), and a null array stays null. title
     * comes from a val fixed at an empty string. Paging defaults to page 1 with 20 items.
     */
    fun queryCampaignList(promotionQueryCondition: PromotionQueryCondition, callback: NgBossCallback<PromotionManageItemTO>) {
        promotionApi.queryStoreCampaigns(
                status = null,
                statusList = promotionQueryCondition.statusList?.toList(),
                type = promotionQueryCondition.type,
                autoEffected = promotionQueryCondition.autoEffected,
                startDate = promotionQueryCondition.startDate,
                endDate = promotionQueryCondition.endDate,
                title = promotionQueryCondition.title,
                pageNumber = promotionQueryCondition.pageNumber,
                pageSize = promotionQueryCondition.pageSize
        ).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * Unpacks campaignId, pageNumber and pageSize from the request object, in the order the API
     * declares them.
     */
    fun queryOperationRecords(params: OperationRecordRequestParam, callback: NgBossCallback<OperationTO>) {
        promotionApi.queryOperationRecords(params.campaignId, params.pageNumber, params.pageSize)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * Builds the restart body from the two arguments; endDate is non-null here, unlike the list
     * query's dates.
     */
    fun restartCampaign(campaignId: Long, endDate: String, callback: NgBossCallback<PromotionRestartResponseTO>) {
        promotionApi.restartCampaign(PromotionRestartRequest(campaignId, endDate))
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    fun queryChannelList(callback: NgBossCallback<PromotionChannelListTO>) {
        promotionApi.getChannelList()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    fun queryRoles(request: RoleRequest, callback: NgBossCallback<RoleResp>) {
        promotionApi.queryRoles(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }
}
