package unnamed

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationApi
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO
import com.sankuai.ngboss.mainfeature.main.home.model.api.HomeApi
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ProtocolSignRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.UpdateNoReminderStatusReq
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 首页接口, for the home view model's observers: the same HomeApi endpoints that HomeRepository
 * calls with an NgBossCallback, here subscribed with any Observer (ResponseObserver).
 */
class HomeApiService {
    /**
     * Looked up from ServiceFactory on every call, as HomeRepository does.
     */
    val api: HomeApi
        get() = ServiceFactory.getService(HomeApi::class.java)

    fun queryPopupStatus(req: QueryPopupStatusReq, observer: Observer<QueryPopupStatusResp>) {
        api.queryPopupStatus(req)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun updateNoReminderStatus(req: UpdateNoReminderStatusReq, observer: Observer<Any>) {
        api.updateNoReminderStatus(req)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun signProtocols(req: ProtocolSignRequest, observer: Observer<Any>) {
        api.signProtocols(req)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /** The protocols the account still has to sign (scene 1, HomeApi's default). */
    fun queryNeedSignProtocols(observer: Observer<List<ProtocolTO>>) = subscribe(api.queryNeedSignProtocols(), observer)

    /**
     * Sends a fresh TakeawayAgreementReq, as HomeRepository.fetchTakeawayAgreement does.
     */
    fun queryTakeawayAgreement(observer: Observer<List<TakeawayAgreementTo>>) {
        api.queryTakeawayTemplates(TakeawayAgreementReq())
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /** The home endpoints HomeApi does not hold (paths chosen by this build, see HomeExtraApi). */
    private val extraApi: HomeExtraApi
        get() = ServiceFactory.getService(HomeExtraApi::class.java)

    fun queryPoiInfo(observer: Observer<Any>) = subscribe(extraApi.queryPoiInfo(), observer)

    /** 首页通知: the hot messages of the home list's message card. */
    fun queryHotMessages(observer: Observer<HotMessageTO>) = subscribe(api.queryHotMessages(), observer)

    /** The share banners of the home list's banner row. */
    fun queryShareBanners(observer: Observer<ShareBannerListTO>) = subscribe(api.queryShareBanners(), observer)

    /**
     * The catering information of the home list: the first page (3 items) of type 1, this build's
     * choice (the tree states neither); the information page lists every type.
     */
    fun queryFoodInformation(observer: Observer<FoodInformationTO>) =
        subscribe(ServiceFactory.getService(FoodInformationApi::class.java).fetchFoodInformation(1, 1, 3), observer)

    fun queryMerchantStatus(observer: Observer<Any>) = subscribe(extraApi.queryMerchantStatus(), observer)

    fun queryMerchantConfig(observer: Observer<Any>) = subscribe(extraApi.queryMerchantConfig(), observer)

    fun queryGuideInfo(observer: Observer<Any>) = subscribe(extraApi.queryGuideInfo(), observer)

    fun queryReport(
        ruleJson: String?, type: Int, timePeriod: Int, businessType: Int, startTime: Long?, endTime: Long?,
        compareMode: Int, observer: Observer<Any>
    ) = subscribe(
        extraApi.queryReport(ruleJson, type, timePeriod, businessType, startTime, endTime, compareMode), observer
    )

    /**
     * Marks an ad read once its image has shown, as HomeApiClient.markAdvertisementRead does.
     */
    fun markAdRead(id: Long, observer: Observer<Any>) = subscribe(api.markAdvertisementRead(id), observer)

    private fun <T> subscribe(call: Observable<ApiResponse2<T>>, observer: Observer<T>) {
        call.compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
