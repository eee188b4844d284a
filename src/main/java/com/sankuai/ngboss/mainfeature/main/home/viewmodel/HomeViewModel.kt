/*
 * Drives the home page: it asks the server for the home layout, sorts the layout's components into
 * list cards and data cards, then requests the data cards' details and turns each returned
 * component into a card state the page observes. Nearly every method shares two models, the
 * combined home list model in combineHomeVo and the data card model in dataCardVo, and changes
 * them in place before posting them again. The normal path is loadHomeData, queryHomeLayout,
 * fillAppLayout, refreshDataCards, queryDataCardDetail, then fillDataCard for each returned
 * component. Period, compare and ratio settings are read from SharedPrefs on every request, and
 * LoadingObserver counts the open loading dialogs.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.annotation.CallSuper
import com.dianping.titans.utils.StorageUtil
import com.google.gson.reflect.TypeToken
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.baselibrary.abtest.AbTestManager
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.BindCouponRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.GrouponConfigRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.GrouponConfigTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse
import com.sankuai.ngboss.mainfeature.main.home.model.to.MetricsRange
import com.sankuai.ngboss.mainfeature.main.home.model.to.NoRemindRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.ProtocolSignRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.StatisticsMethod
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.UpdateNoReminderStatusReq
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DishesSaleRankViewBinder
import com.sankuai.ngboss.mainfeature.main.model.AdBean
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AdRepository
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker as AnalyticsUtil
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.AppCardBusinessType
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.AppCardType
import com.sankuai.ngboss.baselibrary.config.DeviceBindManager
import io.reactivex.disposables.Disposable
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdBean as BannerAdBean
import unnamed.CardDetailRepository
import unnamed.ChinaDateUtils
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ModuleType as ComponentType
import unnamed.DataCardRepository
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore
import unnamed.EventBus2
import unnamed.HomeApiService
import unnamed.HomeBottomVO
import unnamed.HomeConfigState
import unnamed.HomeFeatureSwitch
import unnamed.HomeLayoutRepository
import unnamed.HomeRemindService
import unnamed.HomeVersion
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import unnamed.LayoutIdentityChangedEvent
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.PlatformType2
import unnamed.PoiSelectorChangedEvent
import unnamed.ReportPageType2
import unnamed.ResponseObserver
import unnamed.SharedPrefs
import unnamed.StoreAppBarData
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import unnamed.TimeRangeType as TimeFilterType
import unnamed.TimeSelection
import unnamed.ToastHelper
import unnamed.UserRole

/**
 * Every post in this class uses setValue, which LiveData allows only on the main thread, so each
 * caller and each repository callback that reaches these methods has to run there.
 */
class HomeViewModel : BusinessViewModel() {
    /**
     * True from refreshDataCards until the data-card request reports success or failure. A direct
     * call to queryDataCardDetail does not set it, but that call's callback still clears it.
     */
    var isDataCardLoading = false
    /**
     * Both list mappings read this flag each time they run, so changing it alone shows nothing
     * until combineHomeVo or cardUpdate is posted again. clearHomeData resets it to false.
     */
    private var homeListExpanded = false
    /**
     * Number of requests that currently hold the loading dialog. The dialog is posted shown when
     * the count goes from 0 to 1 and hidden when it goes from 1 to 0.
     */
    private var loadingCount = 0
    /**
     * lateinit: setAppHomeTypeProvider has to run before updateHomeV2Flag does, that is before
     * layoutIdentityType gets a value while isHomeV2 is observed, or reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAppHomeTypeProvider: AppHomeTypeProvider
    /**
     * The layout's ratio-tip component, picked by fillAppLayout and null when the layout has none.
     * shouldShowRatioTip requires it and getRatioTipUrl reads its url. clearHomeData drops it.
     */
    private var ratioTipComponent: Component? = null
    /**
     * setHomeListExpanded sets this to true; nothing in this class sets it back to false.
     */
    var isListModeChanged = false
    /**
     * While true, queryRemindInfo returns without sending a request. setRemindDialogShowing and
     * setSkipRemindQuery drive it.
     */
    private var skipRemindQuery = false

    /**
     * Sentinel for SharedPrefs int reads, meaning the key was never stored. The getters below
     * replace it with a default that depends on the store type.
     */
    val unsetValue = -1
    /**
     * The stored value meaning that the chain-ratio or comparable-metric switch is on.
     */
    private val enabledValue = 1
    private val homeApi = HomeApiService()
    private val homeRemindService = HomeRemindService()
    private val adRepository = AdRepository()
    /**
     * The three repositories below wrap the same HomeApiService instance that the direct calls
     * through homeApi use.
     */
    private val dataCardRepository = DataCardRepository(homeApi)
    private val layoutRepository = HomeLayoutRepository(homeApi)
    private val cardRepository = CardDetailRepository(homeApi)
    /**
     * The home list model. Fill methods usually take the instance from getOrCreateCombineVo,
     * change its fields and post it again, so observers keep getting one object whose fields
     * change over time. It is null after clearHomeData.
     */
    val combineHomeVo = MutableLiveData<CombineHomeVO>()
    var serviceList = MutableLiveData<ServiceListTO>()
        private set
    val poiNoPermission = MutableLiveData<Boolean>()
    /**
     * The data card model. fillAppLayout creates and posts it. fillDataCardWithState changes its
     * cards in place without posting it again and signals through refreshDataCardDetail instead.
     */
    var dataCardVo = MutableLiveData<DataCardVo>()
        private set
    /**
     * Component id of the card whose content just changed in dataCardVo. clearBannerNotice always
     * posts the TOP_BANNER_BOSS code here, whatever banner the layout had.
     */
    val refreshDataCardDetail = MutableLiveData<Int>()
    val protocols = MutableLiveData<List<ProtocolTO>>()
    val topAd = MutableLiveData<AdBean>()
    val popupStatus = MutableLiveData<QueryPopupStatusResp>()
    val takeawayAgreement = MutableLiveData<TakeawayAgreementTo>()
    val remindInfo = MutableLiveData<RemindInfoBean>()
    val grouponPlatform = MutableLiveData<String>()
    var remainDayService = MutableLiveData<QueryServiceListResp.ServiceListBean>()
        private set
    /**
     * updateHomeV2Flag recomputes this whenever layoutIdentityType or the provider's home type
     * changes, but only while it has an active observer, as with any MediatorLiveData.
     */
    var isHomeV2 = MediatorLiveData<Boolean>()
        private set
    /**
     * The role code of the last layout. fillAppLayout sets it only when it differs from the
     * current one, and the change also posts a LayoutIdentityChangedEvent.
     */
    var layoutIdentityType = MutableLiveData<Int>()
        private set
    /**
     * Posted with 0 after every successful data-card request, whatever the reply held.
     */
    var dataCardLoaded = MutableLiveData<Int>()
        private set
    /**
     * queryCard posts the same combined model instance here after reloading one card. This drives
     * cardListVos, not homeListVos.
     */
    var cardUpdate = MutableLiveData<CombineHomeVO>()
        private set
    var homeStatusSignal = MutableLiveData<Boolean>()
        private set
    /**
     * The data components of the last layout, the same list that is stored on dataCardVo as
     * layoutDataComponent.
     */
    var layoutDataComponents = MutableLiveData<List<Component>>()
        private set
    /**
     * On every successful data-card request each key already in this map is set to true.
     * queryDataCardDetail never adds or removes keys.
     */
    var cardRefreshedMap: MutableMap<Int, Boolean> = LinkedHashMap()
        private set
    /**
     * The raw layout response, posted before fillAppLayout processes it.
     */
    val homeLayout = MutableLiveData<HomeLayoutResponse>()

    /** The banner ad that BannerAdCallback picked, null when none is shown. */
    val adData = MutableLiveData<BannerAdBean?>()
    private var selectedPosition = MutableLiveData<Int>()

    /**
     * Transformations.map returns a MediatorLiveData, which is a MutableLiveData, so this cast
     * holds. On each cardUpdate post the list is rebuilt from getHomeListVos with the current
     * homeListExpanded flag, and a null model gives an empty list.
     */
    @JvmField
    var cardListVos: MutableLiveData<List<Any?>> =
        Transformations.map<CombineHomeVO, List<Any?>>(cardUpdate) { vo ->
            vo?.getHomeListVos(homeListExpanded) ?: ArrayList()
        } as MutableLiveData<List<Any?>>

    /**
     * The same mapping over combineHomeVo. Posting combineHomeVo with an unchanged value, as
     * setHomeListExpanded does, runs it again so the expanded flag takes effect.
     */
    @JvmField
    var homeListVos: MutableLiveData<List<Any?>> =
        Transformations.map<CombineHomeVO, List<Any?>>(combineHomeVo) { vo ->
            vo?.getHomeListVos(homeListExpanded) ?: ArrayList()
        } as MutableLiveData<List<Any?>>

    @JvmField
    var flagEvent = MutableLiveData<Boolean>()

    @JvmField
    var messageEvent = MutableLiveData<String>()

    /**
     * Filled with HomeConfigState.createDefault on the first getConfigState call.
     */
    private var configState = MutableLiveData<HomeConfigState>()
    private var abTestManager: AbTestManager? = AbTestManager.getInstance()

    init {
        // Only the layout-role source can be added here. The home-type source needs the provider
        // and is added in setAppHomeTypeProvider.
        isHomeV2.addSource(layoutIdentityType) { updateHomeV2Flag() }
    }

    /**
     * 保存选中的门店id和时间信息，并通知选择变化
     */
    private fun saveSelectorAndTime(poiIdList: List<Int>?) {
        // Gson turns this map into JSON such as
        // {"poiIds":[123],"timeRange":{"startDate":…,"endDate":…,"timePeriod":13},"compareMode":1}
        // for a store with a custom period. poiIds is left out entirely when the list is null, as
        // it is for HQ.
        val poiSelectorMap = mutableMapOf<String, Any>()
        poiIdList?.let {
            poiSelectorMap["poiIds"] = poiIdList
        }
        val timeRange = mutableMapOf<String, Any>()
        timeRange["startDate"] = SharedPrefs.getInstance().getLong("start_time")
        timeRange["endDate"] = SharedPrefs.getInstance().getLong("end_time")
        // Goes through getTimePeriodCode, so a stored CUSTOM code is written as 13, the same value
        // the data requests send.
        timeRange["timePeriod"] = getTimePeriodCode()
        poiSelectorMap["timeRange"] = timeRange
        // 对比粒度
        poiSelectorMap["compareMode"] = SharedPrefs.getInstance().getIntOrDefault("compare_mode", 1)
        // The JSON is written to the shared storage under a fixed key with MODE_PRIVATE. The event
        // with false is posted only after the write call.
        StorageUtil.putSharedValue(
            RuntimeEnv.getInstance().context, "poi_selector_and_time_key",
            GsonUtils.toJson(poiSelectorMap), Context.MODE_PRIVATE
        )
        EventBus2.getInstance().post(PoiSelectorChangedEvent(false))
    }

    private fun clearRecommendFields() {
        // fillAppLayout calls this instead of queryHomeNotice when HomeFeatureSwitch is on. The
        // four recommendation parts are dropped from the model, and the model is posted so the
        // list no longer shows them.
        getOrCreateCombineVo().apply {
            foodInfoTo = null
            recommendListTO = null
            shareBannerListTO = null
            marketingReachBannerInfoTO = null
        }.also {
            combineHomeVo.setValue(it)
        }
    }

    private fun updateHomeV2Flag() {
        // True only when the provider's home type equals HomeV2Gray's value and the layout role is
        // not warehouse manager. A null role passes the second test, so a null role with type
        // HomeV2Gray gives true.
        isHomeV2.setValue(
            mAppHomeTypeProvider.getAppHomeType().value == HomeVersion.HomeV2Gray.value
                    && layoutIdentityType.value != UserRole.WAREHOUSE_MANAGER.code
        )
    }

    /**
     * Returns the posted model, or a new one that is not posted yet, so callers have to post it
     * themselves. Every call also replaces bottomVO, so bottomVO never keeps state from one call
     * to the next.
     */
    internal fun getOrCreateCombineVo(): CombineHomeVO =
        (combineHomeVo.value ?: CombineHomeVO()).also {
            // isSinglePoi == false is also false when there is no merchant, so no merchant means
            // no bottom part. A new HomeBottomVO is made only for multi-store merchants on home
            // V2.
            if (RuntimeEnv.getInstance().currentMerchant?.isSinglePoi == false && isHomeV2.value == true) {
                it.bottomVO = HomeBottomVO()
            } else {
                it.bottomVO = null
            }
        }

    /**
     * For each component the highest version seen is stored, and only a strictly higher version
     * turns the new tag on. Example: with 2 stored (or nothing stored, read as 0), version 3
     * stores 3 and shows the tag, and a later version 3 changes nothing. Only setShowNewTag with
     * false turns the tag off.
     */
    private fun checkNewTagVersion(componentId: Int, version: Int) {
        if (version > SharedPrefs.getInstance().getIntOrDefault("sp_show_new_tag_version$componentId", 0)) {
            SharedPrefs.getInstance().putInt2("sp_show_new_tag_version$componentId", version)
            setShowNewTag(componentId, true)
        }
    }

    private fun clearBannerNotice() {
        // The banner list is emptied in place, or created when absent. Nothing happens to it when
        // dataCardVo has no value, but the refresh signal below is posted either way.
        dataCardVo.value?.let { cardVo ->
            if (cardVo.bannerNoticeVO == null) {
                cardVo.bannerNoticeVO = ArrayList()
            } else {
                cardVo.bannerNoticeVO?.clear()
            }
        }
        refreshDataCardDetail.setValue(ReportPageType2.TOP_BANNER_BOSS.code)
    }

    private fun updateChannelComposition(data: Component?) {
        // The card comes from a data-card reply but keeps the statistic methods and metric ranges
        // already on the model, so the options the user picked survive. Null data leaves the
        // current card as it is, and the model is posted even then.
        val combineVo = getOrCreateCombineVo()
        val original = combineVo.channelCompositionVO
        combineVo.channelCompositionVO = data?.copy(
            statisticsMethod = original?.statisticsMethod,
            metricsRangeList = original?.metricsRangeList
        ) ?: original
        combineHomeVo.setValue(
            combineVo
        )
    }

    private fun updateDishSaleRank(data: Component?) {
        // The same merge as updateChannelComposition, applied to the dish sale rank card.
        val combineVo = getOrCreateCombineVo()
        val original = combineVo.dishSaleRankVO
        combineVo.dishSaleRankVO = data?.copy(
            statisticsMethod = original?.statisticsMethod,
            metricsRangeList = original?.metricsRangeList
        ) ?: original
        combineHomeVo.setValue(
            combineVo
        )
    }

    internal fun fillAppLayout(response: HomeLayoutResponse, timePeriodCode: Int, businessType: Int) {
        val components = response.components
        // A layout without components changes nothing: no role change, no model post and no
        // data-card request.
        if (components.isNullOrEmpty()) {
            return
        }
        ELog.debug("HomeViewModel", "fillAppLayout() called ")
        // The event is posted before the LiveData is set, and setting the LiveData makes isHomeV2
        // recompute when it is observed. A null identity type posts no event but is still stored.
        if (layoutIdentityType.value != response.layoutIdentityType) {
            response.layoutIdentityType?.let {
                EventBus2.getInstance().post(LayoutIdentityChangedEvent(it))
            }
            layoutIdentityType.setValue(response.layoutIdentityType)
        }
        // With the switch on and a role other than warehouse manager, the recommendation parts are
        // cleared and the four queries below are not sent. Otherwise the notice, config, ad and
        // store queries run, all without a loading dialog.
        if (HomeFeatureSwitch.isOn() && response.layoutIdentityType != UserRole.WAREHOUSE_MANAGER.code) {
            clearRecommendFields()
        } else {
            queryHomeNotice(false)
            queryMerchantConfig(false)
            queryAds(false)
            queryPoiInfo(false)
        }

        // Component types route the layout. Report and menu cards keep only the last component of
        // their type. Payment components go to cardComponents, and data components are checked for
        // channel composition and dish sale rank. Other types only appear in cardSort and the MRN
        // filter.
        val cardComponents = ArrayList<Component>()
        var menuCard: Component? = null
        var reportCard: Component? = null
        var channelComposition: Component? = null
        var dishSaleRank: Component? = null
        for (item in components) {
            val componentType = item.componentType
            if (componentType == ComponentType.REPORT.value) {
                // One view event is sent for each report component found.
                AnalyticsUtil.moduleView("b_eco_6lglm8f1_mv", "c_eco_ng010001")
                reportCard = item
            } else if (componentType == ComponentType.JIN_GANG_WEI.value) {
                menuCard = item
            } else if (componentType == ComponentType.PAYMENT.value) {
                cardComponents.add(item)
            } else if (componentType == ComponentType.DATA.value) {
                // 保留已加载的数据，避免布局刷新时闪空
                if (ReportPageType2.COMPANION.isChannelComposition(item.componentId)) {
                    val original = combineHomeVo.value?.channelCompositionVO
                    channelComposition = item.copy(
                        elements = original?.elements,
                        description = original?.description,
                        items = original?.items
                    )
                }
                if (ReportPageType2.COMPANION.isDishSalRank(item.componentId)) {
                    val original = combineHomeVo.value?.dishSaleRankVO
                    dishSaleRank = item.copy(
                        elements = original?.elements,
                        description = original?.description,
                        items = original?.items
                    )
                }
            }
        }

        // cardSort keeps the layout order of every component id, including types that were not
        // routed above.
        val combineVo = getOrCreateCombineVo()
        combineVo.cardSort = components.map { it.componentId }.toMutableList()
        combineVo.reportCardVo = reportCard
        combineVo.menuCardVo = menuCard
        combineVo.channelCompositionVO = channelComposition
        combineVo.dishSaleRankVO = dishSaleRank
        // The same express-train test decides supplyChainType below. Without that component,
        // supply-type MRN cards are filtered out.
        val hasExpressTrain = components.any {
            it.componentId == ReportPageType2.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.code
        }
        // 供应链类 MRN 卡片只在有供应链快车组件时展示
        combineVo.mrnCardComponents = components.filter {
            it.appCardType == AppCardType.MRN.value &&
                    (it.appCardBusinessType != AppCardBusinessType.SUPPLY.value || hasExpressTrain)
        }.map {
            val url = Uri.parse(it.url ?: "").buildUpon()
                .appendQueryParameter(
                    "params",
                    GsonUtils.toJson(MrnCardQuery(it.componentId, it.statisticsMethod, it.metricsRangeList))
                ).build().toString()
            it.copy(url = url)
        }
        // The model is posted here, before cardsComponentList is set further down on the same
        // instance. Later readers such as queryDataCardDetail see that list, while the list
        // observers get it with the next post.
        combineHomeVo.setValue(combineVo)

        // The existing data card model is reused, so cards that are already filled keep their
        // content until the detail reply replaces it.
        val cardVo = dataCardVo.value ?: DataCardVo()
        cardVo.layoutIdentityType = response.layoutIdentityType
        // The data cards include the express-train supply card when the layout has one and the
        // plain supply card otherwise, never both.
        val supplyChainType = if (components.firstOrNull {
                it.componentId == ReportPageType2.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.code
            } != null) {
            ReportPageType2.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA
        } else {
            ReportPageType2.SUPPLY_CHAIN_DATA
        }
        val dataComponents = components.filter {
            it.componentId == ReportPageType2.BUSINESS_DATA.code ||
                    it.componentId == ReportPageType2.BUSINESS_DATA_HEAD.code ||
                    it.componentId == ReportPageType2.BUSINESS_DATA_POI_BOSS.code ||
                    it.componentId == ReportPageType2.BUSINESS_DATA_POI_ADMIN.code ||
                    it.componentId == supplyChainType.code
        }
        // Only the first ratio-tip component counts. A layout without one sets this to null, which
        // hides the tip.
        ratioTipComponent = components.firstOrNull { ReportPageType2.COMPANION.isRatioTip(it.componentId) }
        // Smart reconciliation and top banner notices are requested with the data cards but are
        // kept apart from them in cardComponents.
        val noticeComponents = components.filter {
            it.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_MANGER.code ||
                    it.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_BOSS.code ||
                    it.componentId == ReportPageType2.TOP_BANNER_NOTICE_ADMIN.code ||
                    it.componentId == ReportPageType2.TOP_BANNER_NOTICE_BOSS.code ||
                    it.componentId == ReportPageType2.TOP_BANNER_NOTICE_CHAIN.code ||
                    ReportPageType2.COMPANION.isTopBanner(it.componentId)
        }
        // Stored on the model because queryDataCardDetail requests exactly these ids on every
        // refresh, automatic or not.
        cardVo.layoutDataComponent = dataComponents
        layoutDataComponents.setValue(dataComponents)
        AnalyticsUtil.moduleView("b_eco_8rxwujh2_mv", "c_eco_ng010001")
        dataCardVo.setValue(cardVo)
        // cardComponents now holds the payment and notice components. They are requested only on
        // refreshes that are not automatic.
        cardComponents.addAll(noticeComponents)
        combineVo.cardsComponentList = cardComponents
        // With nothing to request, the payment and reconciliation cards are cleared instead, and
        // isDataCardLoading is left as it was.
        if (dataComponents.isEmpty() && cardComponents.isEmpty()) {
            clearPaymentAndReconciliation()
        } else {
            refreshDataCards(timePeriodCode, businessType)
        }
    }

    /**
     * 创建或更新横幅
     */
    private fun fillBannerNotice(cardVo: DataCardVo, data: Component) {
        // The banner list is replaced, not merged. Each call empties it and then adds one banner
        // per element of the component, using a default button text when an element has none. A
        // component without elements leaves an empty list.
        if (cardVo.bannerNoticeVO == null) {
            cardVo.bannerNoticeVO = ArrayList()
        } else {
            cardVo.bannerNoticeVO?.clear()
        }

        if (!data.elements.isNullOrEmpty()) {
            data.elements?.forEach { element ->
                cardVo.bannerNoticeVO?.add(
                    BannerNoticeVO(
                        element.name,
                        element.description,
                        element.jumpBtnText ?: "前往查看",
                        element.url,
                        element.code
                    )
                )
            }
        }
    }

    private fun fillDataCard(data: Component) {
        // Payment cards skip the state checks. Permission code 14402 passes null, which removes
        // the payment card from the model. Any other code passes the component as it is.
        if (data.componentId == ReportPageType2.PAYMENT.code) {
            fillPaymentData(data.takeIf { it.permissionStatusCode != 14402 })
        } else {
            // The checks run in order. An HQ business card whose managedPoiInfo reports 0 stores
            // is NO_MANAGED_POI even with code 0. Otherwise code 0 with no elements is EMPTY and
            // with elements NORMAL, codes 14402 and 402 are NO_PERMISSION, and any other code is
            // SERVICE_ERROR. A missing managedPoiInfo skips the first check.
            val cardState = if (
                RuntimeEnv.getInstance().currentMerchant?.isHQ == true &&
                ReportPageType2.COMPANION.isBusinessData(data.componentId) &&
                data.managedPoiInfo != null &&
                (data.managedPoiInfo?.managedPoiCount ?: 0) <= 0
            ) {
                DataCardManager.CardState.NO_MANAGED_POI
            } else if (data.permissionStatusCode == 0) {
                if (data.elements.isNullOrEmpty()) {
                    DataCardManager.CardState.EMPTY
                } else {
                    DataCardManager.CardState.NORMAL
                }
            } else if (data.permissionStatusCode == 14402) {
                DataCardManager.CardState.NO_PERMISSION
            } else if (data.permissionStatusCode == 402) {
                DataCardManager.CardState.NO_PERMISSION
            } else {
                DataCardManager.CardState.SERVICE_ERROR
            }
            fillDataCardWithState(data, cardState)
        }
    }

    private fun fillDataCardWithState(data: Component, cardState: DataCardManager.CardState) {
        ELog.debug(
            "HomeViewModel",
            "fillDataCardWithComponentAndState: ${data.componentType} ${data.componentId} $cardState"
        )
        // Nothing happens before fillAppLayout has posted a data card model.
        val cardVo = dataCardVo.value ?: return
        // Runs for every component that gets here, including ids that return further down without
        // a refresh signal.
        checkNewTagVersion(data.componentId, data.version)
        val componentId = data.componentId
        // All four business data ids share one business card. It is created once, and later calls
        // only swap its component and state.
        if (componentId == ReportPageType2.BUSINESS_DATA.code ||
            componentId == ReportPageType2.BUSINESS_DATA_HEAD.code ||
            componentId == ReportPageType2.BUSINESS_DATA_POI_BOSS.code ||
            componentId == ReportPageType2.BUSINESS_DATA_POI_ADMIN.code
        ) {
            if (cardVo.businessCardVo == null) {
                cardVo.businessCardVo = BusinessCardVO(data, cardState)
            }
            cardVo.businessCardVo?.apply {
                component = data
                this.cardState = cardState
            }
            // DataCardManager shows business types instead of periods when the card has them.
            showBusinessType.setValue(!data.businessTypeList.isNullOrEmpty())
        } else if (componentId == ReportPageType2.SUPPLY_CHAIN_DATA.code ||
            componentId == ReportPageType2.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.code
        ) {
            // Both supply ids share one card, which records the merchant number when it is
            // created. queryDataCardDetail compares that number to reset the organisation filter
            // after a store switch.
            if (cardVo.supplyChainCardVo == null) {
                SupplyCardVO(data, cardState).apply {
                    preMerchantNo = RuntimeEnv.getInstance().currentMerchant?.merchantNo
                }.also {
                    cardVo.supplyChainCardVo = it
                }
            }
            cardVo.supplyChainCardVo?.run {
                component = data
                this.cardState = cardState
            }
        } else if (componentId == ReportPageType2.TOP_BANNER.code ||
            componentId == ReportPageType2.TOP_BANNER_BOSS.code ||
            componentId == ReportPageType2.TOP_BANNER_ADMIN.code ||
            componentId == ReportPageType2.TOP_BANNER_CHAIN.code
        ) {
            fillBannerNotice(cardVo, data)
        } else if (componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_MANGER.code ||
            componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_BOSS.code
        ) {
            // Permission code 14402 clears the reconciliation card instead of filling it.
            fillSingleSmartReconciliationData(
                data.takeIf {
                    it.permissionStatusCode != 14402
                }
            )
        } else {
            // Ids not handled above post no refresh signal.
            return
        }
        ELog.debug(
            "HomeViewModel",
            "fillDataCardWithComponentAndState: mRefreshDataCardDetail ${data.componentId} $cardState"
        )
        // The page reads dataCardVo again on this signal; dataCardVo itself is not posted again.
        refreshDataCardDetail.setValue(data.componentId)
    }

    private fun clearPaymentAndReconciliation() {
        // Clears both cards from the combined model, with one post for each.
        fillPaymentData(null)
        fillSingleSmartReconciliationData(null)
    }

    private fun queryAds(withLoading: Boolean) {
        // The three numbers are passed through unchanged. The top ad posted is the shown ad with
        // the highest sort, or null when there is none.
        adRepository.queryAds(0, 1, 5, object : LoadingObserver<List<AdBean>>(withLoading, this) {
            override fun onSuccess2(data: List<AdBean>) {
                super.onSuccess2(data)
                topAd.setValue(pickTopAd(data))
            }
        })
    }

    private fun fillPaymentData(data: Component?) {
        ELog.debug(
            "HomeViewModel",
            "fillPaymentData: ${data?.componentType} ${data?.componentId} ${data?.permissionStatusCode} elements size:${data?.elements?.size}"
        )
        val combineVo = getOrCreateCombineVo()
        // Null removes the card from the model. The model is posted either way.
        combineVo.paymentCardVO = data
        combineHomeVo.setValue(
            combineVo
        )
    }

    private fun fillSingleSmartReconciliationData(data: Component?) {
        ELog.debug(
            "HomeViewModel",
            "fillSingleSmartReconciliationData: ${data?.componentType} ${data?.componentId} ${data?.permissionStatusCode} elements size:${data?.elements?.size}"
        )
        val combineVo = getOrCreateCombineVo()
        // Null removes the reconciliation card, and the model is posted either way.
        combineVo.singleSmartCardVO = data
        combineHomeVo.setValue(
            combineVo
        )
    }

    /**
     * 取可展示广告中 sort 最大的一条
     */
    private fun pickTopAd(list: List<AdBean>): AdBean? {
        // Hidden ads are dropped first. On equal sort the earlier ad in the list wins, since
        // maxByOrNull keeps the first maximum. Example: sorts 3, 7, 7 give the first 7, and an
        // empty or all-hidden list gives null.
        return list.filter { it.isShow }.maxByOrNull { it.sort }
    }

    /**
     * 取可展示的横幅广告中 sort 最大的一条, as pickTopAd does for the top ads.
     */
    fun pickAdBean(list: List<BannerAdBean>?): BannerAdBean? {
        // Only showing == true counts, so a null flag hides the ad. A null sort ranks as 0, and a
        // null list behaves as empty.
        return list.orEmpty().filter { it.showing == true }.maxByOrNull { it.sort ?: 0 }
    }

    private fun queryPoiInfo(withLoading: Boolean) {
        // HQ accounts are skipped. The response is used only for the loading count.
        if (RuntimeEnv.getInstance().currentMerchant?.isHQ == true) {
            return
        }
        homeApi.queryPoiInfo(object : LoadingObserver<Any>(withLoading, this) {})
    }

    private fun queryPopupStatus(isFirst: Boolean, withLoading: Boolean) {
        // Asks only on the first load and at most once a day. A time stored under
        // getTakeawayPopupKey that falls on today stops the request, while -1 means nothing was
        // stored. This class only reads that key.
        if (!isFirst) {
            return
        }
        val preDate = SharedPrefs.getInstance().getLongOrDefault(getTakeawayPopupKey(), -1L)
        if (preDate != -1L) {
            ELog.debug("HomeViewModel", "queryPopupStatus preDate timeMillis:$preDate")
            if (ChinaDateUtils.isToday(preDate)) {
                return
            }
        }

        val request = QueryPopupStatusReq(1, 10)
        homeApi.queryPopupStatus(request, object : LoadingObserver<QueryPopupStatusResp>(withLoading, this) {
            override fun onSuccess2(data: QueryPopupStatusResp) {
                super.onSuccess2(data)
                popupStatus.setValue(data)
            }
        })
    }

    private fun getChainRelativeRatio(): Int {
        // An unset value takes a default by store type: 2 for a single store or when no merchant
        // is known, 1 for multi-store. Example: a chain account with nothing stored gets 1, so
        // isChainRatioEnabled is true.
        var currentChainRelativeRatio = SharedPrefs.getInstance().getIntOrDefault("sp_key_chain_relative_ratio", unsetValue)
        if (currentChainRelativeRatio == unsetValue) {
            currentChainRelativeRatio =
                if (RuntimeEnv.getInstance().currentMerchant?.isSinglePoi ?: true) 2 else 1
        }
        return currentChainRelativeRatio
    }

    private fun getComparableMetric(): Int {
        // An unset value reads as 1.
        val current = SharedPrefs.getInstance().getIntOrDefault("sp_key_comparable_metric", unsetValue)
        return if (current == unsetValue) 1 else current
    }

    private fun queryRemainDayService(isFirst: Boolean, withLoading: Boolean) {
        val currentMerchant = RuntimeEnv.getInstance().currentMerchant
        // Only single-store merchants are checked. Every other case, including no merchant, only
        // logs.
        if (currentMerchant != null && currentMerchant.isSinglePoi) {
            // The stored switch defaults to true, so only an explicit false stops the query.
            if (!SharedPrefs.getInstance().getBoolean("sp_show_saas_control_remain_day", true)) {
                ELog.debug("HomeViewModel", "queryRemainDayService: isShowRemainDay ")
                return
            }

            // createdTime has to be present here, or the !! throws. Merchants created before the
            // fixed threshold are skipped.
            val activateTime: Long = RuntimeEnv.getInstance().currentMerchant?.createdTime!!
            if (activateTime < 1687190400000L) {
                ELog.debug("HomeViewModel", "queryRemainDayService: 激活时间不对 ")
                return
            }

            // 激活后第 3 天到第 30 天之间才查询
            val thirtyDays = TimeUnit.DAYS.toMillis(30L)
            val threeDays = TimeUnit.DAYS.toMillis(3L)
            val diffTime = System.currentTimeMillis() - activateTime

            // The window is more than three days plus one millisecond and under thirty days since
            // creation. Example: 10 days sends the request, while exactly 3 days or 30 days sends
            // none.
            if (!(threeDays + 1L <= diffTime && diffTime < thirtyDays)) {
                ELog.debug("HomeViewModel", "queryRemainDayService: 不在30天内 ")
                return
            }

            homeRemindService.queryRemainDayService(RemainDayServiceCallback(withLoading, this))
            return
        }
        ELog.debug("HomeViewModel", "queryRemainDayService: 非单店 ")
    }

    private fun queryRemindInfo(scene: Int) {
        // Errors only log. Success replaces remindInfo, which bindCoupon later reads for its
        // extendData.
        if (skipRemindQuery) return
        homeRemindService.queryRemindInfo(scene, 2, object : LoadingObserver<RemindInfoBean>(false, this) {
            override fun showError(code: Int, msg: String) {
                super.showError(code, msg)
                ELog.debug("HomeViewModel", "queryRemindInfo: onFailure() called with: code = $code, msg = $msg")
            }

            override fun onSuccess2(data: RemindInfoBean) {
                super.onSuccess2(data)
                ELog.debug("HomeViewModel", "queryRemindInfo: onSuccess() called with: remindInfo = $data")
                remindInfo.setValue(data)
            }
        })
    }

    private fun getComparisonDelta(): Int {
        // An unset value means 1 for a single store or unknown merchant and 2 for multi-store, the
        // reverse of the chain ratio default.
        var currentComparisonDelta = SharedPrefs.getInstance().getIntOrDefault("sp_key_comparison_Delta", unsetValue)
        val isSinglePoi = RuntimeEnv.getInstance().currentMerchant?.isSinglePoi ?: true
        if (currentComparisonDelta == unsetValue) {
            currentComparisonDelta = if (isSinglePoi) 1 else 2
        }
        return currentComparisonDelta
    }

    fun reportAppDevice() {
        ELog.info("HomeViewModel", "冷启、切换门店上报app及device信息...")
        // Only a positive store id binds the device; a missing merchant or an id of 0 skips it.
        val poiId = RuntimeEnv.getInstance().currentMerchant?.poiId?.takeIf { it > 0L }
        if (poiId != null) {
            DeviceBindManager.getInstance().bindDevice(poiId)
        }
    }

    fun setAppHomeTypeProvider(provider: AppHomeTypeProvider) {
        mAppHomeTypeProvider = provider
        // Adds the provider's LiveData as a second isHomeV2 source. If a second call hands over
        // the same LiveData, MediatorLiveData throws, because each call brings a new lambda for a
        // source already added.
        isHomeV2.addSource(mAppHomeTypeProvider.getAppHomeType()) {
            updateHomeV2Flag()
        }
    }

    fun markNoRemind(billCode: Int) {
        // Fire and forget: both the result and any error are ignored.
        val request = NoRemindRequest(2, billCode)
        homeRemindService.markNoRemind(request, object : ResponseObserver<Any>(null) {
            override fun showError(code: Int, msg: String?) {
            }

            override fun onSuccess2(data: Any?) {
            }
        })
    }

    fun showLoading() {
        // Example with two requests: 0 to 1 posts true, 1 to 2 posts nothing, then hideLoading
        // goes from 2 to 1 silently and from 1 to 0 posts false.
        if (loadingCount == 0) {
            postLoading(true)
        }
        loadingCount++
    }

    fun signProtocols(confirmed: Boolean, signTime: Long? = null) {
        val request = ProtocolSignRequest()
        // protocols must hold a value, or the !! throws. All listed protocol ids are signed in one
        // request, and the outcome is only logged.
        request.protocolTemplateIds = protocols.value!!.map { it.id }
        request.signTime = signTime
        homeApi.signProtocols(request, object : ResponseObserver<Any>(null) {
            override fun showError(code: Int, msg: String?) {
                ELog.debug("HomeViewModel", "sign protocols: onFailed() called with: code = $code, msg = $msg")
            }

            override fun onSuccess2(data: Any?) {
                ELog.debug(
                    "HomeViewModel",
                    "sign protocols: onSuccess() called with: protocol id= " + request.protocolTemplateIds
                )
            }
        })
    }

    fun isShowNewTag(componentId: Int): Boolean {
        // Defaults to false, and checkNewTagVersion sets it to true per component.
        return SharedPrefs.getInstance().getBoolean("sp_show_new_tag$componentId", false)
    }

    fun getTakeawayPopupKey(): String {
        val env = RuntimeEnv.getInstance()
        // Combines user and store, falling back to the merchant number when there is no current
        // merchant. Example: user 42 at store 1001 gives sp_takeaway_42_1001.
        return "sp_takeaway_" + env.userId + '_' + (env.currentMerchant?.poiId ?: env.merchantNo)
    }

    fun shouldShowRatioTip(): Boolean {
        var show = false
        // Requires a ratio-tip component from the layout, a non-HQ account and a role other than
        // warehouse manager. The raw stored values are read, so an unset switch (-1) counts as off
        // here even where the getters would default it to on.
        if (ratioTipComponent != null && !RuntimeEnv.getInstance().isHQ() && !isWarehouseManager()) {
            val chainRelativeRatio = SharedPrefs.getInstance().getIntOrDefault("sp_key_chain_relative_ratio", unsetValue)
            val comparableMetric = SharedPrefs.getInstance().getIntOrDefault("sp_key_comparable_metric", unsetValue)
            // With neither switch on, there is no tip.
            if (chainRelativeRatio != enabledValue && comparableMetric != enabledValue) {
                return false
            }
            val timePeriod = SharedPrefs.getInstance().getInt("time_period")
            // && binds tighter than ||. By this point at least one switch is 1. Chain ratio 1
            // always shows the tip. Otherwise the comparable metric is 1 and the tip shows only
            // for a period that is neither custom nor week. Example: chain -1, metric 1 and week
            // give false, and any other period gives true.
            if (timePeriod != TimeFilterType.CUSTOM.code && timePeriod != TimeFilterType.WEEK.code ||
                chainRelativeRatio == 1 || comparableMetric != 1
            ) {
                show = true
            }
        }
        return show
    }

    fun getConfigState(): MutableLiveData<HomeConfigState> {
        // Filled lazily, so the first caller always gets a non-null value.
        if (configState.value == null) {
            configState.setValue(HomeConfigState.createDefault())
        }
        return configState
    }

    fun setHomeListExpanded(expanded: Boolean) {
        // Posts the current model again only to rerun the homeListVos mapping with the new flag.
        // With a null model the list stays empty.
        isListModeChanged = true
        homeListExpanded = expanded
        combineHomeVo.setValue(combineHomeVo.value)
    }

    fun getTimePeriodCode(): Int {
        // A stored CUSTOM code is sent as 13; every other code passes through unchanged.
        val timePeriodCode = SharedPrefs.getInstance().getInt("time_period")
        return if (timePeriodCode == TimeFilterType.CUSTOM.code) 13 else timePeriodCode
    }

    fun getTimeSelection(): TimeSelection {
        return TimeSelection(
            getTimePeriodCode(),
            SharedPrefs.getInstance().getLong("start_time"),
            SharedPrefs.getInstance().getLong("end_time")
        )
    }

    fun bindCoupon() {
        // All request fields come from the last remindInfo's extendData. A missing entry gives an
        // empty config list or 0, and a null parse result gives an empty list.
        val grouponConfigList: ArrayList<GrouponConfigTO> = JsonUtils2.fromJson(
            remindInfo.value?.extendData?.get("grouponConfigTO")?.toString() ?: "",
            object : TypeToken<ArrayList<GrouponConfigTO>>() {}.type
        ) as ArrayList<GrouponConfigTO>? ?: ArrayList()
        val bizAcctId = remindInfo.value?.extendData?.get("bizAcctId")?.toString()?.toIntOrNull() ?: 0
        val businessType = remindInfo.value?.extendData?.get("businessType")?.toString()?.toIntOrNull() ?: 0
        val mdcPoiId = remindInfo.value?.extendData?.get("mdcPoiId")?.toString()?.toLongOrNull() ?: 0L
        val request = BindCouponRequest(bizAcctId, businessType, mdcPoiId, grouponConfigList)
        homeRemindService.bindCoupon(request, object : ResponseObserver<Any>(null) {
            override fun showError(code: Int, msg: String?) {
                postMessage(msg)
                ELog.error("HomeViewModel", "code = $code" + "errMsg = $msg")
            }

            override fun onSuccess2(data: Any?) {
                // On success the reminder is replaced by a local bubble with a fixed type and
                // isRemind set to true. On failure the server message is posted to the page.
                val bubble = RemindInfoBean().apply {
                    remindType = 999999
                    isRemind = true
                }
                remindInfo.setValue(bubble)
            }
        })
    }

    fun updateGrouponConfig(couponPlatform: PlatformType2) {
        val currentMerchant = RuntimeEnv.getInstance().currentMerchant
        // Builds one config for the current merchant; with no merchant the request carries an
        // empty list. The trailing constants are passed through unchanged.
        val grouponConfigList = ArrayList<GrouponConfigTO>()
        if (currentMerchant != null) {
            grouponConfigList.add(
                GrouponConfigTO(
                    currentMerchant.tenantId,
                    currentMerchant.poiId,
                    couponPlatform.code,
                    3,
                    1,
                    ""
                )
            )
        }
        homeRemindService.updateGrouponConfig(
            GrouponConfigRequest(grouponConfigList),
            object : LoadingObserver<Boolean>(false, this) {
                override fun showError(code: Int, msg: String) {
                    super.showError(code, msg)
                    ELog.debug(
                        "HomeViewModel",
                        "updateGrouponConfig: onFailure() called with: code = $code, msg = $msg"
                    )
                    // A failure posts null, which the page can tell apart from a platform code.
                    grouponPlatform.setValue(null)
                }

                override fun onSuccess2(data: Boolean) {
                    super.onSuccess2(data)
                    ELog.debug("HomeViewModel", "updateGrouponConfig: onSuccess() called with: status = $data")
                    // A true result for the MT platform also triggers a status refresh. The chosen
                    // code is posted on every success, even when the server returned false.
                    if (data && couponPlatform.code == PlatformType2.MT.code) {
                        refreshGrouponStatus()
                    }
                    grouponPlatform.setValue(couponPlatform.code)
                }
            })
    }

    fun updateNoReminderStatus(checked: Boolean) {
        // checked maps to 1 and unchecked to 0; the response is used only for the loading count.
        val request = UpdateNoReminderStatusReq(10, if (checked) 1 else 0)
        homeApi.updateNoReminderStatus(request, object : LoadingObserver<Any>(false, this) {})
    }

    fun updateNoRemind(billCode: Int) {
        val request = NoRemindRequest(2, billCode)
        // Fire and forget, like markNoRemind, but through updateNoRemind.
        homeRemindService.updateNoRemind(request, object : ResponseObserver<Any>(null) {
            override fun showError(code: Int, msg: String?) {
            }

            override fun onSuccess2(data: Any?) {
            }
        })
    }

    fun selectRecommendCategory(index: Int) {
        val combineVo = getOrCreateCombineVo()
        // Without a category, or when the index is already selected, the model is neither changed
        // nor posted. Otherwise a copy with the new index is set and posted.
        val recommendCategory = combineVo.recommendCategory ?: return
        if (index == recommendCategory.selectedIndex) {
            return
        }
        combineVo.recommendCategory = recommendCategory.copy(selectedIndex = index)
        combineHomeVo.setValue(combineVo)
    }

    fun clearHomeData() {
        // Posting null makes homeListVos map to an empty list. dataCardVo and layoutIdentityType
        // keep their values.
        homeListExpanded = false
        combineHomeVo.setValue(null)
        ratioTipComponent = null
    }

    fun queryCard(componentId: Int, method: StatisticsMethod?, range: MetricsRange?, pageType: Int = 1) {
        // Reloads one card with the current stored period, compare and ratio settings. The card's
        // component is looked up in the combined model's cardComponents.
        val timeSelection = getTimeSelection()
        val orgIds = dataCardVo.value?.supplyChainCardVo?.allSelectedOrgId
        val comparableMetric = getComparableMetric()
        val comparisonDelta = getComparisonDelta()
        val chainRelativeRatio = getChainRelativeRatio()
        val component = getOrCreateCombineVo().cardComponents.firstOrNull { it.componentId == componentId }
        // A null method or range falls back to the card's first statistic method and first metric
        // range, or to null when the card lists none.
        val statisticsType = method?.type ?: component?.statisticsMethod?.getOrNull(0)?.type
        val metricsCode = range?.metricsCode ?: component?.metricsRangeList?.getOrNull(0)?.metricsCode
        cardRepository.queryCard(
            componentId, orgIds, timeSelection.timePeriod, timeSelection.startTime, timeSelection.endTime,
            comparableMetric, comparisonDelta, chainRelativeRatio, statisticsType, metricsCode, pageType,
            getCompareMode(),
            object : ResponseObserver<Component>() {
                override fun showError(code: Int, msg: String?) {
                    // On error only channel composition and dish sale rank cards keep the message,
                    // and a card that is null stays null. The post goes to cardUpdate, so
                    // cardListVos is rebuilt.
                    val combineVo = getOrCreateCombineVo()
                    if (ReportPageType2.COMPANION.isChannelComposition(componentId)) {
                        combineVo.channelCompositionVO = combineVo.channelCompositionVO?.copy(errorMessage = msg)
                    }
                    if (ReportPageType2.COMPANION.isDishSalRank(componentId)) {
                        combineVo.dishSaleRankVO = combineVo.dishSaleRankVO?.copy(errorMessage = msg)
                    }
                    cardUpdate.setValue(combineVo)
                    ELog.debug("HomeViewModel", "queryCard: onFailure() called with: code = $code, msg = $msg")
                }

                override fun onSuccess2(data: Component?) {
                    val combineVo = getOrCreateCombineVo()
                    // The reloaded card replaces the old one but takes the old statistic methods
                    // and metric ranges, the same merge as updateChannelComposition. A reply for
                    // another card type still posts cardUpdate.
                    if (ReportPageType2.COMPANION.isChannelComposition(data?.componentId)) {
                        val original = combineVo.channelCompositionVO
                        combineVo.channelCompositionVO = data?.copy(
                            statisticsMethod = original?.statisticsMethod,
                            metricsRangeList = original?.metricsRangeList
                        )
                    }
                    if (ReportPageType2.COMPANION.isDishSalRank(data?.componentId)) {
                        val original = combineVo.dishSaleRankVO
                        combineVo.dishSaleRankVO = data?.copy(
                            statisticsMethod = original?.statisticsMethod,
                            metricsRangeList = original?.metricsRangeList
                        )
                    }
                    cardUpdate.setValue(combineVo)
                }
            })
    }

    fun openReport(type: Int, businessType: Int, timePeriodCode: Int, context: Context) {
        // On home V2 the stored selection replaces timePeriodCode and adds start and end times. HQ
        // accounts also send the selector rule JSON. The response is ignored.
        val isMultiSelect = isHomeV2.value == true
        val timeSelection = if (isMultiSelect) getTimeSelection() else null
        homeApi.queryReport(
            if (RuntimeEnv.getInstance().currentMerchant?.isHQ == true) PoiSelectorStore.getRuleJson() else null,
            type,
            timeSelection?.timePeriod ?: timePeriodCode,
            businessType,
            timeSelection?.startTime,
            timeSelection?.endTime,
            getCompareMode(),
            object : ResponseObserver<Any>(null) {
                override fun showError(code: Int, msg: String?) {
                }

                override fun onSuccess2(data: Any?) {
                }
            }
        )
    }

    fun hideLoading() {
        // Decrements before comparing, so only the call that brings the count back to 0 hides the
        // dialog. Each call has to pair with an earlier showLoading.
        if (--loadingCount == 0) {
            postLoading(false)
        }
    }

    fun loadHomeData(isFirst: Boolean, withLoading: Boolean, timePeriodCode: Int, businessType: Int) {
        // The layout request is started first; the others go out right after it without waiting.
        // The agreement and popup run only when isFirst is true, and remind info always uses scene
        // 2.
        launchInBackground { queryHomeLayout(withLoading, timePeriodCode, businessType) }
        queryServiceStatus(withLoading)
        homeApi.queryNeedSignProtocols(SignProtocolCallback(withLoading, this))
        loadTakeawayAgreement(isFirst, withLoading)
        queryPopupStatus(isFirst, withLoading)
        queryMerchantStatus(withLoading)
        queryRemindInfo(2)
        queryRemainDayService(isFirst, withLoading)
    }

    fun queryDataCardDetail(timePeriodCode: Int, businessType: Int, isAutoRefresh: Boolean) {
        // HQ accounts reload the selector rule before the request.
        if (RuntimeEnv.getInstance().currentMerchant?.isHQ == true) {
            PoiSelectorStore.reloadRule()
        }
        // Layout data components are always requested, and payment and notice components only on a
        // refresh that is not automatic. Example: a layout with business, supply and payment cards
        // sends three ids on a manual refresh and two on an automatic one.
        val components = ArrayList<Component>()
        val layoutComponents = dataCardVo.value?.layoutDataComponent ?: ArrayList()
        components.addAll(layoutComponents)
        if (!isAutoRefresh) {
            getOrCreateCombineVo().cardsComponentList?.let {
                components.addAll(it)
            }
        }

        val componentIds = components.map { it.componentId }

        // 切换门店后重置供应链看板的组织筛选
        dataCardVo.value?.supplyChainCardVo?.let {
            // A merchant number different from the one stored on the supply card clears its
            // organisation choice before orgIds is read below.
            if (it.preMerchantNo != RuntimeEnv.getInstance().currentMerchant?.merchantNo) {
                it.allSelectedOrgs = null
                it.preMerchantNo = RuntimeEnv.getInstance().currentMerchant?.merchantNo
            }
        }

        val orgIds = dataCardVo.value?.supplyChainCardVo?.allSelectedOrgId
        val comparableMetric = getComparableMetric()
        val comparisonDelta = getComparisonDelta()
        val chainRelativeRatio = getChainRelativeRatio()

        ELog.debug(
            "HomeViewModel",
            "queryDataCardDetail componentIds:${componentIds.joinToString { "$it" }}" +
                    " orgIds: ${orgIds?.joinToString { "$it" }}" +
                    " timePeriodCode: $timePeriodCode" +
                    "  businessType: $businessType" +
                    "  comparableMetric: $comparableMetric" +
                    "  comparisonDelta: $comparisonDelta" +
                    "  chainRelativeRatio: $chainRelativeRatio" + " "
        )

        // Home V2 lets the request use the stored time selection as well as timePeriodCode.
        val isMultiSelect = isHomeV2.value ?: false
        val callback = object : ResponseObserver<List<Component>>(null) {
            // Every requested card gets a failure state. Payment and reconciliation cards are
            // cleared, and the rest get NO_PERMISSION for codes 402 and 14402 or SERVICE_ERROR
            // otherwise. Code 14304 also posts poiNoPermission.
            override fun showError(code: Int, msg: String) {
                ELog.debug("HomeViewModel", "queryDataCardDetail: onFailure() called with: code = $code, msg = $msg")
                isDataCardLoading = false
                for (component in components) {
                    if (component.componentType == ComponentType.PAYMENT.value) {
                        fillPaymentData(null)
                        continue
                    }
                    if (component.componentId != ReportPageType2.SINGLE_SMART_RECONCILIATION_BOSS.code &&
                        component.componentId != ReportPageType2.SINGLE_SMART_RECONCILIATION_MANGER.code
                    ) {
                        fillDataCardWithState(
                            component,
                            if (code != 402 && code != 14402) {
                                DataCardManager.CardState.SERVICE_ERROR
                            } else {
                                DataCardManager.CardState.NO_PERMISSION
                            }
                        )
                        if (code == 14304) {
                            poiNoPermission.setValue(true)
                        }
                        continue
                    }
                    fillSingleSmartReconciliationData(null)
                }
            }

            override fun onSuccess2(data: List<Component>?) {
                isDataCardLoading = false
                // Success marks every tracked card as refreshed and posts dataCardLoaded before
                // any card is filled.
                for (key in cardRefreshedMap.keys) {
                    cardRefreshedMap[key] = true
                }
                dataCardLoaded.setValue(0)
                // Each flag turns false when a card of its kind is in the reply. On a manual
                // refresh, flags that are still true clear their kind of card below.
                var isNeedFillPayment = true
                var isNeedFillSingleSmartReconciliation = true
                var isNeedClearBanner = true
                // 去掉没有任何内容的智能对账卡片
                val filteredList = data?.filter {
                    // A reconciliation card is dropped when its first element has an empty url,
                    // settleAmt and description; a card with no elements is kept. A dropped card
                    // leaves its flag true, so a manual refresh clears it.
                    !((it.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_BOSS.code ||
                            it.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_MANGER.code) &&
                            ListUtils.isNotEmpty(it.elements) &&
                            it.elements?.get(0).let { first ->
                                first != null &&
                                        StringUtils.isEmpty(first.url) &&
                                        StringUtils.isEmpty(first.settleAmt) &&
                                        StringUtils.isEmpty(first.description)
                            })
                }
                if (filteredList != null) {
                    val expressTrainComponent = filteredList.firstOrNull {
                        it.componentId == ReportPageType2.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.code
                    }
                    if (expressTrainComponent != null) {
                        // 有供应链快车时不再展示普通供应链卡片
                        val withoutSupplyChain = filteredList.filter {
                            it.componentId != ReportPageType2.SUPPLY_CHAIN_DATA.code
                        }
                        for (item in withoutSupplyChain) {
                            if (item.componentId == ReportPageType2.PAYMENT.code) {
                                isNeedFillPayment = false
                            }
                            if (item.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_BOSS.code ||
                                item.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_MANGER.code
                            ) {
                                isNeedFillSingleSmartReconciliation = false
                            }
                            if (ReportPageType2.COMPANION.isTopBanner(item.componentId)) {
                                isNeedClearBanner = false
                            }
                            // In this branch business cards take only the timePeriodList of the
                            // requested business card. When several business cards were requested,
                            // the last one wins.
                            if (ReportPageType2.COMPANION.isBusinessData(item.componentId)) {
                                for (requested in components) {
                                    if (ReportPageType2.COMPANION.isBusinessData(requested.componentId)) {
                                        item.timePeriodList = requested.timePeriodList
                                    }
                                }
                            }
                            fillDataCard(item)
                        }
                    } else {
                        for (item in filteredList) {
                            if (item.componentId == ReportPageType2.PAYMENT.code) {
                                isNeedFillPayment = false
                            }
                            if (item.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_BOSS.code ||
                                item.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_MANGER.code
                            ) {
                                isNeedFillSingleSmartReconciliation = false
                            }
                            if (ReportPageType2.COMPANION.isTopBanner(item.componentId)) {
                                isNeedClearBanner = false
                            }
                            // Here both timePeriodList and businessTypeList are copied from the
                            // requested business card, the last one winning. fillDataCardWithState
                            // then posts showBusinessType from the copied list.
                            if (ReportPageType2.COMPANION.isBusinessData(item.componentId)) {
                                for (requested in components) {
                                    if (ReportPageType2.COMPANION.isBusinessData(requested.componentId)) {
                                        item.timePeriodList = requested.timePeriodList
                                        item.businessTypeList = requested.businessTypeList
                                    }
                                }
                            }
                            fillDataCard(item)
                        }
                    }
                }

                // Automatic refreshes did not request payment, reconciliation or notice cards, so
                // those are left as they are.
                if (!isAutoRefresh) {
                    if (isNeedFillPayment) {
                        fillPaymentData(null)
                    }
                    if (isNeedFillSingleSmartReconciliation) {
                        fillSingleSmartReconciliationData(null)
                    }
                    if (isNeedClearBanner) {
                        clearBannerNotice()
                    }
                }
                // These two use the unfiltered reply; a card missing from it keeps its previous
                // content.
                updateChannelComposition(data?.firstOrNull { ReportPageType2.COMPANION.isChannelComposition(it.componentId) })
                updateDishSaleRank(data?.firstOrNull { ReportPageType2.COMPANION.isDishSalRank(it.componentId) })
            }
        }
        val timeSelection = getTimeSelection()
        dataCardRepository.queryDataCardDetail(
            isMultiSelect,
            componentIds,
            orgIds,
            timePeriodCode,
            timeSelection.timePeriod,
            businessType,
            timeSelection.startTime,
            timeSelection.endTime,
            comparableMetric,
            comparisonDelta,
            chainRelativeRatio,
            getCompareMode(),
            callback
        )

        // The tab is reset as soon as the request is sent, before its reply arrives.
        DishesSaleRankViewBinder.setCurrentTab(1)
    }

    fun jumpToReport(type: Int, timePeriodCode: Int, businessType: Int, context: Context) {
        if (RuntimeEnv.getInstance().currentMerchant?.isHQ == true) {
            openReport(type, businessType, timePeriodCode, context)
        } else {
            openReport(type, businessType, timePeriodCode, context)
        }
    }

    fun getSupplyChainSortUrl(): String {
        // The layout role is placed into the fixed deep link through %d.
        val jumpUrl = String.format(
            "erpbosspro://www.host.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&" +
                    "mrn_component=boss-supply-chain-tab-sort&layoutIdentityType=%d&pageType=home",
            dataCardVo.value?.layoutIdentityType
        )
        return jumpUrl
    }

    fun refreshDataCards(timePeriodCode: Int, businessType: Int, isAutoRefresh: Boolean = false) {
        // Loading stays marked until the request's callback clears it. On home V2 a manual refresh
        // first saves the selection: HQ without store ids, a store with its own id, or 0 when that
        // id is unknown.
        isDataCardLoading = true
        if (RuntimeEnv.getInstance().currentMerchant?.isHQ == true) {
            if (!isAutoRefresh && isHomeV2.value == true) {
                saveSelectorAndTime(null)
            }
            queryDataCardDetail(timePeriodCode, businessType, isAutoRefresh)
        } else {
            if (!isAutoRefresh && isHomeV2.value == true) {
                val poiId = RuntimeEnv.getInstance().currentMerchant?.poiId?.toInt() ?: 0
                saveSelectorAndTime(listOf(poiId))
            }
            queryDataCardDetail(timePeriodCode, businessType, isAutoRefresh)
        }
    }

    fun queryHomeLayout(withLoading: Boolean, timePeriodCode: Int, businessType: Int) {
        val featureOn = HomeFeatureSwitch.isOn()
        // Success posts the raw response first and then fills the layout with the period and type
        // given here. The error lambda shows its message as a toast posted to the main looper.
        layoutRepository.queryLayout(
            featureOn,
            object : LoadingObserver<HomeLayoutResponse>(withLoading, this) {
                override fun onSuccess2(data: HomeLayoutResponse) {
                    super.onSuccess2(data)
                    homeLayout.setValue(data)
                    fillAppLayout(data, timePeriodCode, businessType)
                }
            }
        ) { message ->
            // 错误提示切回主线程展示
            Handler(Looper.getMainLooper()).post { ToastHelper.instance.show(message, 3) }
        }
    }

    /**
     * 首页通知: the hot messages, the share banners and the catering information of the home list.
     */
    private fun queryHomeNotice(withLoading: Boolean) {
        // Each request has its own callback sharing the same loading flag, so with loading on the
        // count rises by three.
        homeApi.queryHotMessages(HotMessageCallback(withLoading, this))
        homeApi.queryShareBanners(ShareBannerCallback(withLoading, this))
        homeApi.queryFoodInformation(FoodInfoCallback(withLoading, this))
    }

    private fun launchInBackground(block: () -> Unit) {
        // The dispatcher was a shrunk call (Dispatchers.c(), the third of Default, Main, Unconfined,
        // IO): Unconfined starts the block on the calling (main) thread, where the loading observer
        // may set its LiveData; the request itself runs on the io scheduler.
        GlobalScope.launch(Dispatchers.Unconfined) {
            block()
        }
    }

    private fun queryMerchantStatus(withLoading: Boolean) {
        // The response is used only for the loading count.
        homeApi.queryMerchantStatus(object : LoadingObserver<Any>(withLoading, this) {})
    }

    private fun queryMerchantConfig(withLoading: Boolean) {
        homeApi.queryMerchantConfig(object : LoadingObserver<Any>(withLoading, this) {})
    }

    private fun queryServiceStatus(withLoading: Boolean) {
        homeRemindService.queryServiceStatus(DataCardServiceCallback(withLoading, this))
    }

    private fun queryTakeawayAgreement() {
        // Always shows the loading dialog, whatever the caller passed. Only the first agreement is
        // posted, and an empty list posts nothing.
        homeApi.queryTakeawayAgreement(object : LoadingObserver<List<TakeawayAgreementTo>>(true, this) {
            override fun onSuccess2(data: List<TakeawayAgreementTo>) {
                super.onSuccess2(data)
                data.takeIf { ListUtils.isNotEmpty(it) }?.get(0)?.let {
                    takeawayAgreement.setValue(it)
                }
            }
        })
    }

    fun getRenewKey(): String {
        val env = RuntimeEnv.getInstance()
        // Keyed by user and merchant number, whereas the takeaway key prefers the store id.
        return "sp_renew_" + env.userId + "_" + env.merchantNo
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition.setValue(position)
    }

    fun getRatioTipUrl(): String? {
        // Returns empty text when the layout had no ratio tip or the tip has no url.
        return ratioTipComponent?.url ?: ""
    }

    fun setSkipRemindQuery(skip: Boolean) {
        skipRemindQuery = skip
    }

    fun isWarehouseManager(): Boolean {
        // Compares against the last layout's role, so it is false before the first layout arrives.
        return layoutIdentityType.value == UserRole.WAREHOUSE_MANAGER.code
    }

    fun queryCouponStatus(withLoading: Boolean) {
        homeRemindService.queryCouponStatus(object : LoadingObserver<Any>(withLoading, this) {})
    }

    fun loadTakeawayAgreement(isFirst: Boolean, withLoading: Boolean) {
        // Only the first load asks for the agreement.
        if (isFirst) {
            queryTakeawayAgreement()
        }
    }

    fun queryGuideInfo(withLoading: Boolean) {
        homeApi.queryGuideInfo(object : LoadingObserver<Any>(withLoading, this) {})
    }

    fun getCompareMode(): Int {
        // Defaults to 1, the same value saveSelectorAndTime writes when unset.
        return SharedPrefs.getInstance().getIntOrDefault("compare_mode", 1)
    }

    fun getSelectedPosition(): Int? {
        return selectedPosition.value
    }

    fun queryCouponDetail(id: Long) {
        homeRemindService.queryCouponDetail(id, object : ResponseObserver<Any>(null) {
            override fun showError(code: Int, msg: String?) {
            }

            override fun onSuccess2(data: Any?) {
            }
        })
    }

    fun refreshGrouponStatus() {
        // Errors and results are only logged; it runs without a loading dialog.
        homeRemindService.refreshGrouponStatus(object : LoadingObserver<Any>(false, this) {
            override fun showError(code: Int, msg: String) {
                super.showError(code, msg)
                ELog.debug(
                    "HomeViewModel",
                    "refreshGrouponStatus: onFailure() called with: code = $code, msg = $msg"
                )
            }

            override fun onSuccess2(data: Any) {
                super.onSuccess2(data)
                ELog.debug("HomeViewModel", "refreshGrouponStatus: onSuccess() called with: status = $data")
            }
        })
    }

    fun setShowNewTag(componentId: Int, value: Boolean) {
        // Shares its key with isShowNewTag, so passing false hides the tag until a higher version
        // arrives.
        SharedPrefs.getInstance().putBoolean("sp_show_new_tag$componentId", value)
    }

    /**
     * The home page's store header state. It starts empty, so the page's copy updates apply from
     * the first one.
     */
    val storeAppBarData = MutableLiveData<StoreAppBarData>().apply { value = StoreAppBarData() }

    /** Whether the home shows the custom header; the page hands it on to MainViewModel. */
    val customHeaderData = MutableLiveData<Boolean>()

    /** The role the home layout is built for: the layout's identity type. */
    val roleTypeData: MutableLiveData<Int>
        get() = layoutIdentityType

    /** The component id of a card whose detail was refreshed. */
    val cardUpdateData: MutableLiveData<Int>
        get() = refreshDataCardDetail

    /** The home list items (sections and cards) the page's adapter shows. */
    val cardListData: MutableLiveData<List<Any?>>
        get() = homeListVos

    /** The data components of the home layout. */
    val componentListData: MutableLiveData<List<Component>>
        get() = layoutDataComponents

    /** The notice text the page shows instead of its default one; null keeps the default. */
    val noticeTextData = MutableLiveData<String>()

    /** A special error of the last load; null when there is none. */
    val specialErrorData = MutableLiveData<String>()

    /** The list position the page scrolls back to after the list changes. */
    val scrollPositionData = MutableLiveData<Int>()

    /** Emits when the user has to choose a role before the home can load. */
    val defaultStateData = MutableLiveData<Boolean>()

    /** Set when the next list change should scroll the page back to the top. */
    var isScrollToTop = false

    /** Set once the user closed the takeaway reminder. */
    private var takeawayRemindClosed = false

    fun queryAdList(withLoading: Boolean) {
        queryAds(withLoading)
    }

    /**
     * The store info is asked only for a single store; the query itself skips HQ.
     */
    fun queryPoiData(isPoi: Boolean, withLoading: Boolean) {
        if (isPoi) {
            queryPoiInfo(withLoading)
        }
    }

    /**
     * The page calls this once an ad's image has shown: the ad is marked read, as
     * HomeViewModelV3.reportAdShown does.
     */
    fun queryPoiDetail(id: Long) {
        homeApi.markAdRead(id, AdReadCallback(id))
    }

    fun refreshRemindInfo(isFirst: Boolean) {
        // Asks for scene 2 unless skipRemindQuery is set.
        queryRemindInfo(2)
    }

    /**
     * While the reminder dialog shows, no further reminder is queried.
     */
    fun setRemindDialogShowing(showing: Boolean) {
        setSkipRemindQuery(showing)
    }

    /**
     * A reminder that was shown is marked so the server does not send it again.
     */
    fun reportRemindShown(remindType: Int) {
        markNoRemind(remindType)
    }

    fun setTakeawayRemindClosed(closed: Boolean) {
        takeawayRemindClosed = closed
    }

    /**
     * Loads the home: layout, cards and tips for the business card's period and type. The data
     * cards are all requested with the business card's choice; the supply card has none of its
     * own in the request.
     */
    fun queryHomeDataCards(
        isPoi: Boolean, withLoading: Boolean, businessRange: CardTimeRange, supplyRange: CardTimeRange
    ) {
        // isFirst is passed as false, so the takeaway agreement and popup are not requested on
        // this path.
        loadHomeData(false, withLoading, businessRange.timePeriodCode, businessRange.businessType)
    }

    /**
     * Reloads the data cards after the role or a card setting changed, with the business card's
     * period and type.
     */
    fun refreshHomeByRole(businessRange: CardTimeRange, supplyRange: CardTimeRange) {
        // This counts as a manual refresh, so payment and notice cards are requested too and the
        // selection is saved on home V2.
        refreshDataCards(businessRange.timePeriodCode, businessRange.businessType)
    }

    /**
     * The takeaway popup and its agreement, once the home type is known. Nothing is asked once the
     * user closed the takeaway reminder.
     */
    fun queryPopupStatus(isFirst: Boolean, businessRange: CardTimeRange, supplyRange: CardTimeRange) {
        if (takeawayRemindClosed) {
            return
        }
        // Both calls still need isFirst; the popup query here runs without a loading dialog.
        loadTakeawayAgreement(isFirst, false)
        queryPopupStatus(isFirst, false)
    }

    fun openAutoSync(platform: PlatformType2) {
        // Sends the groupon config for the chosen platform; grouponPlatform reports the outcome.
        updateGrouponConfig(platform)
    }

    /** The period the data card shows (DataCardManager pushes it on each change). */
    private val timeType = MutableLiveData<Int>()

    /** Whether the business card shows business types instead of periods. */
    private val showBusinessType = MutableLiveData<Boolean>()

    /** Whether the supply-chain tab of the data card is the one selected. */
    private var supplyChainTab = false

    fun setTimeType(type: Int) {
        // Only stores the period; no request is made here.
        timeType.setValue(type)
    }

    /** The period last set by setTimeType; null before the first one. */
    fun getTimePeriodValue(): Int? = timeType.value

    fun getShowBusinessType(): LiveData<Boolean> = showBusinessType

    fun setSupplyChainTab(isSupplyChain: Boolean) {
        // Only stores the choice; nothing in this class reads it.
        supplyChainTab = isSupplyChain
    }

    /**
     * Whether the sort button of a card (by component id) still shows its tip. It stays until the
     * user opens the sort page once. This build's choice of key: "sp_show_sort_tip<componentId>"
     * (the tree names none), defaulting to shown, as the new-tag key beside it does per component.
     */
    fun isShowSortTip(componentId: Int): Boolean {
        return SharedPrefs.getInstance().getBoolean("sp_show_sort_tip$componentId", true)
    }

    fun setShowSortTip(componentId: Int, value: Boolean) {
        SharedPrefs.getInstance().putBoolean("sp_show_sort_tip$componentId", value)
    }

    /** Whether the ring (chain relative) comparison is on: the metric card's AI entry shows only then. */
    fun isChainRatioEnabled(): Boolean = getChainRelativeRatio() == enabledValue

    /**
     * The page the metric card's AI entry opens in the slide modal. This build's choice: the
     * business data component's url (the tree names no other), "" when there is none.
     */
    fun getHeaderUrl(): String = dataCardVo.value?.businessCardVo?.component?.url ?: ""

    /**
     * Source of the app's home type. Its LiveData becomes a source of isHomeV2 once
     * setAppHomeTypeProvider is called.
     */
    interface AppHomeTypeProvider {
        fun getAppHomeType(): LiveData<Int>
    }

    companion object {}

    /**
     * withLoading 为 true 时，订阅时显示加载框，结束时按计数隐藏
     */
    open class LoadingObserver<T>(
        private var withLoading: Boolean,
        private var viewModel: HomeViewModel
    ) : ResponseObserver<T>(null) {
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            if (withLoading) {
                viewModel.showLoading()
            }
        }

        @CallSuper
        override fun showError(code: Int, msg: String) {
            if (withLoading) {
                viewModel.hideLoading()
            }
        }

        @CallSuper
        override fun onSuccess2(data: T) {
            if (withLoading) {
                viewModel.hideLoading()
            }
        }
    }
}
