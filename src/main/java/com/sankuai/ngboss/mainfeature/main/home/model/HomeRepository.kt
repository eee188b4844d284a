/*
 * Sends the card, banner, popup, protocol and related requests through the HomeApi service and
 * hands back the unwrapped results. Most methods subscribe at once and deliver to an
 * NgBossCallback. queryCardsData and queryAppDataCards instead return a cold Observable that the
 * caller must subscribe to. The card-data builders copy each non-null argument into a fresh
 * request object, so a null argument means "keep the request's default". The class holds no
 * fields, so calls are independent and may be made in any order.
 */
package com.sankuai.ngboss.mainfeature.main.home.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.main.home.model.api.HomeApi
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataNewRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.MarketingReachBannerInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ProtocolSignRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryGreyStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.SecondResaleRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.ThirdPartBusinessInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.UpdateNoReminderStatusReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmPurchaseInfoListRespTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmPurchaseListReq

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Thin wrapper over HomeApi. Methods that take a callback subscribe on Schedulers.io() and deliver
 * to the callback on the main thread. Methods that return an Observable add no scheduler of their
 * own, so the caller picks the delivery thread. Every call passes through
 * ResponseTransformer.asyncTransformer() (which subscribes upstream on the io scheduler), so callers
 * receive the unwrapped data and not the ApiResponse2.
 */
class HomeRepository {
    /**
     * Looks the service up through ServiceFactory on every call instead of caching it in a field,
     * so the repository itself carries nothing from one request to the next.
     */
    fun getHomeApi(): HomeApi = ServiceFactory.getService(HomeApi::class.java)

    /**
     * The expression body returns whatever subscribe(callback) returns, unlike the block-bodied
     * methods further down, which return Unit. The request starts as soon as this is called, and
     * nothing here retries or caches the result.
     */
    fun fetchHomeLayout(callback: NgBossCallback<HomeLayoutResponse>) =
        getHomeApi().queryHomeLayout().compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * The three arguments are fixed at 1 on every call, so callers cannot vary them, and changing
     * them here changes the result for every caller.
     */
    fun fetchSupplyChainCenters(callback: NgBossCallback<List<SupplyChainCenterTO>>) =
        getHomeApi().queryOrgs(1, 1, 1).compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * Unlike the callback methods, nothing is sent until the returned Observable is subscribed,
     * and with no observeOn the subscriber decides which thread sees the list. Every parameter
     * except componentIds defaults to null, so callers can name only the ones they need.
     */
    fun queryCardsData(
        componentIds: List<Int>,
        orgIds: List<Int>? = null,
        timePeriod: Int? = null,
        comparableMetric: Int? = null,
        comparisonDelta: Int? = null,
        chainRelativeRatio: Int? = null,
        reqJson: String? = null,
        businessType: Int? = null,
        startDate: Long? = null,
        endDate: Long? = null,
        compareMode: Int? = null,
    ): Observable<List<Component>> {
        val request = HomeCardDataRequest()
        request.componentIds = componentIds
        // Each ?.run assigns only when the argument is non-null, so a null leaves
        // HomeCardDataRequest's own default in place. For example, queryCardsData(listOf(7),
        // timePeriod = 2) sets just componentIds and timePeriod.
        orgIds?.run { request.orgIds = orgIds }
        reqJson?.run { request.reqJson = reqJson }
        timePeriod?.run { request.timePeriod = timePeriod }
        comparableMetric?.run { request.comparableMetric = comparableMetric }
        comparisonDelta?.run { request.comparisonDelta = comparisonDelta }
        chainRelativeRatio?.run { request.chainRelativeRatio = chainRelativeRatio }
        businessType?.run { request.businessType = businessType }
        startDate?.run { request.startDate = startDate }
        endDate?.run { request.endDate = endDate }
        compareMode?.run { request.compareMode = compareMode }
        return getHomeApi().queryCards(request).compose(ResponseTransformer.asyncTransformer())
    }

    /**
     * Builds exactly the same request as queryCardsData and differs only in sending it to
     * queryDataCards. A field added to one builder must be added to the other to keep the two
     * alike.
     */
    fun queryAppDataCards(
        componentIds: List<Int>,
        orgIds: List<Int>? = null,
        timePeriod: Int? = null,
        comparableMetric: Int? = null,
        comparisonDelta: Int? = null,
        chainRelativeRatio: Int? = null,
        reqJson: String? = null,
        businessType: Int? = null,
        startDate: Long? = null,
        endDate: Long? = null,
        compareMode: Int? = null,
    ): Observable<List<Component>> {
        val request = HomeCardDataRequest()
        request.componentIds = componentIds
        orgIds?.run { request.orgIds = orgIds }
        reqJson?.run { request.reqJson = reqJson }
        timePeriod?.run { request.timePeriod = timePeriod }
        comparableMetric?.run { request.comparableMetric = comparableMetric }
        comparisonDelta?.run { request.comparisonDelta = comparisonDelta }
        chainRelativeRatio?.run { request.chainRelativeRatio = chainRelativeRatio }
        businessType?.run { request.businessType = businessType }
        startDate?.run { request.startDate = startDate }
        endDate?.run { request.endDate = endDate }
        compareMode?.run { request.compareMode = compareMode }
        return getHomeApi().queryDataCards(request).compose(ResponseTransformer.asyncTransformer())
    }

    /**
     * Asks for one card by componentId rather than a list, and adds statisticsMethod, metricsRange
     * and desc. No parameter has a default, so each must be passed even when it is null.
     */
    fun fetchComponentData(
        componentId: Int,
        timePeriod: Int?,
        startDate: Long?,
        endDate: Long?,
        reqJson: String?,
        orgIds: List<Int>?,
        comparableMetric: Int?,
        comparisonDelta: Int?,
        chainRelativeRatio:Int?,
        statisticsMethod: Int?,
        metricsRange: Int?,
        desc: Int?,
        compareMode: Int?,
        callback: NgBossCallback<Component>
    ) {
        // Uses the same null-skipping copy as the list builders: only non-null arguments overwrite
        // the request's defaults.
        val request = HomeCardDataRequest()
        request.componentId = componentId
        timePeriod?.run { request.timePeriod = timePeriod }
        startDate?.run { request.startDate = startDate }
        endDate?.run { request.endDate = endDate }
        reqJson?.run { request.reqJson = reqJson }
        orgIds?.run { request.orgIds = orgIds }
        comparableMetric?.run { request.comparableMetric = comparableMetric }
        comparisonDelta?.run { request.comparisonDelta = comparisonDelta }
        chainRelativeRatio?.run { request.chainRelativeRatio = chainRelativeRatio }
        statisticsMethod?.run { request.statisticsMethod = statisticsMethod }
        metricsRange?.run { request.metricsRange = metricsRange }
        desc?.run { request.desc = desc }
        compareMode?.run { request.compareMode = compareMode }
        // Subscribing inside a block body drops whatever subscribe returns. The method returns
        // Unit, so the caller gets no handle to cancel the request.
        getHomeApi().queryDataCard(request).compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * Passes every argument straight to queryCardPopText. Nulls for key, startTime, endTime or
     * status therefore reach the API method unchanged instead of being skipped as in the request
     * builders.
     */
    fun fetchStringResult(
        key: String?,
        type: Int,
        pageIndex: Int,
        pageSize: Int,
        startTime: Long?,
        endTime: Long?,
        status: Int?,
        callback: NgBossCallback<String>
    ) {
        getHomeApi().queryCardPopText(key, type, pageIndex, pageSize, startTime, endTime, status).compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun fetchShareBanners(callback: NgBossCallback<ShareBannerListTO>) =
        getHomeApi().queryShareBanners().compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    fun fetchRecommendList(callback: NgBossCallback<RecommendListTO>) =
        getHomeApi().queryRecommends().compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)


    fun fetchThirdPartBusinessInfo(callback: NgBossCallback<List<ThirdPartBusinessInfoTO>>) =
        getHomeApi().queryThirdPartBusinessInfo().compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * The caller builds and owns req, and it is forwarded as is.
     */
    fun fetchWmPurchaseInfo(req: WmPurchaseListReq, callback: NgBossCallback<List<WmPurchaseInfoListRespTO>>) =
        getHomeApi().queryPurchaseInfoList(req).compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    fun fetchHotMessage(callback: NgBossCallback<HotMessageTO>) =
        getHomeApi().queryHotMessages()
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    fun queryPopupStatus(queryPopupStatusReq: QueryPopupStatusReq, callback: NgBossCallback<QueryPopupStatusResp>) =
        getHomeApi().queryPopupStatus(queryPopupStatusReq)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * The reply is typed Any, so the callback learns only whether the call succeeded or failed.
     */
    fun updateNoReminderStatus(req: UpdateNoReminderStatusReq, callback: NgBossCallback<Any>) =
        getHomeApi().updateNoReminderStatus(req)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * Sends a newly constructed TakeawayAgreementReq with its default fields on every call, and
     * callers cannot set any field.
     */
    fun fetchTakeawayAgreement(callback: NgBossCallback<List<TakeawayAgreementTo>>) =
        getHomeApi().queryTakeawayTemplates(TakeawayAgreementReq())
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * Takes no arguments, so which protocols come back is decided entirely on the API side.
     */
    fun fetchProtocols(callback: NgBossCallback<List<ProtocolTO>>) =
        getHomeApi().queryNeedSignProtocols()
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * Like updateNoReminderStatus, this delivers Any, so only the outcome matters to the callback.
     */
    fun signProtocol(protocolSignRequest: ProtocolSignRequest, callback: NgBossCallback<Any>) =
        getHomeApi().signProtocols(protocolSignRequest)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    fun querySecondResaleControl(secondResaleRequest: SecondResaleRequest, callback: NgBossCallback<SecondResaleControlInfoTO>) =
        getHomeApi().querySecondResale(secondResaleRequest)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    fun fetchGreyStatus(callback: NgBossCallback<QueryGreyStatusResp>) =
        getHomeApi().queryLayoutGrayStatus().compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * Delivers the same HomeLayoutResponse type as fetchHomeLayout but reads it from
     * queryChainsHome, so one callback type serves both layouts.
     */
    fun fetchHomeLayoutAlt(callback: NgBossCallback<HomeLayoutResponse>) =
        getHomeApi().queryChainsHome().compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * Mirrors fetchComponentData, but builds a HomeCardDataNewRequest and sends it to
     * queryChainCard.
     */
    fun queryNewComponentData(
        componentId: Int,
        timePeriod: Int?,
        startDate: Long?,
        endDate: Long?,
        reqJson: String?,
        orgIds: List<Int>?,
        comparableMetric: Int?,
        comparisonDelta: Int?,
        chainRelativeRatio:Int?,
        statisticsMethod: Int?,
        metricsRange: Int?,
        desc: Int?,
        compareMode: Int?,
        callback: NgBossCallback<Component>
    ) {
        val request = HomeCardDataNewRequest()
        request.componentId = componentId
        // These three are assigned directly, not null-skipped. A null timePeriod, startDate or
        // endDate overwrites whatever default HomeCardDataNewRequest holds, while the fields below
        // keep their defaults on null.
        request.timePeriod = timePeriod
        request.startDate = startDate
        request.endDate = endDate
        orgIds?.run { request.orgIds = orgIds }
        reqJson?.run { request.reqJson = reqJson }
        comparableMetric?.run { request.comparableMetric = comparableMetric }
        comparisonDelta?.run { request.comparisonDelta = comparisonDelta }
        chainRelativeRatio?.run { request.chainRelativeRatio = chainRelativeRatio }
        statisticsMethod?.run { request.statisticsMethod = statisticsMethod }
        metricsRange?.run { request.metricsRange = metricsRange }
        desc?.run { request.desc = desc }
        compareMode?.run { request.compareMode = compareMode }
        getHomeApi().queryChainCard(request).compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * Callback counterpart of queryCardsData, built on HomeCardDataNewRequest and queryChainCards.
     * Its parameters come in a different order from queryCardsData and none has a default, so
     * positional calls copied from there would put values into the wrong fields.
     */
    fun queryNewCardsData(
        componentIds: List<Int>,
        orgIds: List<Int>?,
        timePeriod: Int?,
        businessType: Int?,
        startDate: Long?,
        endDate: Long?,
        comparableMetric: Int?,
        comparisonDelta: Int?,
        chainRelativeRatio: Int?,
        reqJson: String?,
        compareMode: Int?,
        callback: NgBossCallback<List<Component>>
    ) {
        // A fresh request object is made on each call, so concurrent queries never share a
        // request.
        val request = HomeCardDataNewRequest()
        request.componentIds = componentIds
        orgIds?.run { request.orgIds = orgIds }
        reqJson?.run { request.reqJson = reqJson }
        timePeriod?.run { request.timePeriod = timePeriod }
        businessType?.run { request.businessType = businessType }
        startDate?.run { request.startDate = startDate }
        endDate?.run { request.endDate = endDate }
        comparableMetric?.run { request.comparableMetric = comparableMetric }
        comparisonDelta?.run { request.comparisonDelta = comparisonDelta }
        chainRelativeRatio?.run { request.chainRelativeRatio = chainRelativeRatio }
        compareMode?.run { request.compareMode = compareMode }
        getHomeApi().queryChainCards(request).compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun fetchMarketingBanner(callback: NgBossCallback<MarketingReachBannerInfoTO>) =
        getHomeApi().queryMarketingReachBanner().compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    /**
     * doOnNext runs before compose, so the code is rewritten on the raw ApiResponse2 before
     * ResponseTransformer inspects it. After compose the stream carries only the unwrapped
     * MigrateUpgradePopupTO, and the code could no longer be reached.
     */
    fun fetchMigrateUpgradePopup(callback: NgBossCallback<MigrateUpgradePopupTO>) =
        getHomeApi().queryMigrateUpgradePopup()
            .doOnNext { clearSuccessStatus(it) }
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

    // A code of 200 is rewritten to 0 so the result handling treats it as success
    private fun clearSuccessStatus(response: ApiResponse2<MigrateUpgradePopupTO>) {
        // Mutates the response in place. Every other code passes through unchanged, so 500 stays
        // 500 and 0 stays 0.
        if (response.code == 200) {
            response.code = 0
        }
    }

    /**
     * Like fetchTakeawayAgreement, this sends a fresh PaymentsRiskInfoReq with default fields on
     * every call.
     */
    fun fetchPaymentsRiskInfo(callback: NgBossCallback<List<PaymentsRiskInfoTO>>) =
        getHomeApi().queryPaymentsRiskInfo(PaymentsRiskInfoReq())
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)

}
