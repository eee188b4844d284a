package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel
import com.sankuai.ngboss.mainfeature.main.home.model.HomeRepository
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.BindCouponRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.GrouponConfigRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.GrouponConfigTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse
import com.sankuai.ngboss.mainfeature.main.home.model.to.NoRemindRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.ProtocolSignRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.UpdateNoReminderStatusReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ModuleType
import com.sankuai.ngboss.mainfeature.main.model.AdBean
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ChinaDateUtils
import unnamed.DataCardRepository
import unnamed.HomeApiService
import unnamed.IdentityTypeProvider
import unnamed.PlatformType2
import unnamed.SharedPrefs
import unnamed.StoreAppBarData

/**
 * View model of the home V3 page (HomeFragmentV3): the card list from the home layout, the store
 * bar state, and the data behind the home pop-ups (protocols, expiring services, takeaway goods,
 * group-buy reminders).
 */
class HomeViewModelV3 : BusinessViewModel() {
    private val repository = HomeRepository()
    private val dataCardRepository = DataCardRepository(HomeApiService())
    private var identityTypeProvider: IdentityTypeProvider? = null
    private val headerState = MutableLiveData<StoreAppBarData>().apply { value = StoreAppBarData() }
    private val errorNotice = MutableLiveData<String>()
    private val components = MutableLiveData<List<Any>>()
    private val loadError = MutableLiveData<Boolean>()
    private val needChooseRole = MutableLiveData<Boolean>()
    private val serviceList = MutableLiveData<ServiceListTO>()
    private val protocols = MutableLiveData<List<ProtocolTO>>()
    private val remainDaysService = MutableLiveData<QueryServiceListResp.ServiceListBean>()
    private val adBean = MutableLiveData<AdBean>()
    private val popupStatus = MutableLiveData<QueryPopupStatusResp>()
    private val takeawayAgreement = MutableLiveData<TakeawayAgreementTo>()
    private val remindInfo = MutableLiveData<RemindInfoBean>()
    private val autoSyncResult = MutableLiveData<String>()

    fun getHeaderState(): MutableLiveData<StoreAppBarData> = headerState
    fun getErrorNotice(): LiveData<String> = errorNotice
    fun getComponents(): LiveData<List<Any>> = components
    fun getLoadError(): LiveData<Boolean> = loadError
    fun getNeedChooseRole(): LiveData<Boolean> = needChooseRole
    fun getServiceList(): LiveData<ServiceListTO> = serviceList
    fun getProtocols(): LiveData<List<ProtocolTO>> = protocols
    fun getRemainDaysService(): LiveData<QueryServiceListResp.ServiceListBean> = remainDaysService
    fun getAdBean(): LiveData<AdBean> = adBean
    fun getPopupStatus(): LiveData<QueryPopupStatusResp> = popupStatus
    fun getTakeawayAgreement(): LiveData<TakeawayAgreementTo> = takeawayAgreement
    fun getRemindInfo(): LiveData<RemindInfoBean> = remindInfo
    fun getAutoSyncResult(): LiveData<String> = autoSyncResult

    fun setIdentityTypeProvider(provider: IdentityTypeProvider) {
        identityTypeProvider = provider
    }

    /**
     * Subscribes the call on io and delivers on the main thread; a failure is only logged unless
     * onFail is given.
     */
    private fun <T> request(
        call: Observable<ApiResponse2<T>>, onFail: ((Int, String?) -> Unit)? = null, onSuccess: (T) -> Unit = {}
    ) {
        call.compose(ResponseTransformer.asyncTransformer<T>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NgBossCallback<T>(null) {
                override fun onSuccess(t: T) = onSuccess.invoke(t)

                override fun onFailure(code: Int, msg: String?) {
                    ELog.error("HomeViewModelV3", "request failed: code = $code, msg = $msg")
                    onFail?.invoke(code, msg)
                }
            })
    }

    /** Forgets the loaded cards, e.g. after a store or role change. */
    fun resetData() {
        components.value = null
    }

    /**
     * Loads the home layout; its components become the card list, each data card (componentType
     * DATA) as a DataComponents item that keeps the figures it had (loading the first time) until
     * queryDataCards answers. A failure sets loadError.
     */
    fun refresh() {
        request<HomeLayoutResponse>(repository.getHomeApi().queryHomeLayout(), { _, msg ->
            errorNotice.value = msg
            loadError.value = true
        }) { layout ->
            loadError.value = false
            val loaded = components.value.orEmpty().filterIsInstance<DataComponents>()
                .associateBy { it.getData()?.component?.componentId }
            val dataCards = layout.components.orEmpty().filter { it.componentType == ModuleType.DATA.value }
            components.value = layout.components.orEmpty().map { component ->
                if (component.componentType != ModuleType.DATA.value) component
                else loaded[component.componentId] ?: DataComponents(ComponentState.ComponentLoading(component))
            }
            if (dataCards.isNotEmpty()) {
                queryDataCards(dataCards.map { it.componentId })
            }
        }
    }

    /**
     * Asks for the data cards' figures as HomeViewModel does (the chain cards at headquarters, the
     * store's cards otherwise, for the stored period); each answered card replaces its item, and a
     * failure shows its message on every card asked for.
     */
    private fun queryDataCards(componentIds: List<Int>) {
        dataCardRepository.queryDataCardDetail(
            false, componentIds, null, SharedPrefs.getInstance().getInt("time_period"), 0,
            null, null, null, null, null, null, null,
            object : NgBossCallback<List<Component>>(null) {
                override fun onSuccess(data: List<Component>?) = replaceDataCards(componentIds) { card ->
                    data?.firstOrNull { it.componentId == card.componentId }?.let { ComponentState.ComponentSuccess(it) }
                }

                override fun onFailure(code: Int, msg: String?) = replaceDataCards(componentIds) { card ->
                    ComponentState.ComponentError(card.copy(errorMessage = msg), Exception(msg))
                }
            })
    }

    private fun replaceDataCards(componentIds: List<Int>, state: (Component) -> ComponentState?) {
        components.value = components.value?.map { item ->
            val card = (item as? DataComponents)?.getData()?.component
            if (card == null || card.componentId !in componentIds) item
            else state(card)?.let { DataComponents(it) } ?: item
        }
    }

    /** Loads what the home tips and dialogs show: protocols to sign and expiring services. */
    fun loadHomeTips() {
        request<List<ProtocolTO>>(repository.getHomeApi().queryNeedSignProtocols(1)) { protocols.value = it }
        request<ServiceListTO>(repository.getHomeApi().queryExpiringGoods()) { serviceList.value = it }
    }

    /** Queries the takeaway goods pop-up at most once a day, and the agreement it shows. */
    fun loadPopupStatus() {
        val closedTime = SharedPrefs.getInstance().getLongOrDefault(getTakeawayPopupTimeKey(), -1L)
        if (closedTime != -1L && ChinaDateUtils.isToday(closedTime)) {
            return
        }
        request<QueryPopupStatusResp>(repository.getHomeApi().queryPopupStatus(QueryPopupStatusReq(1, 10))) {
            popupStatus.value = it
        }
        request<List<TakeawayAgreementTo>>(repository.getHomeApi().queryTakeawayTemplates(
            com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementReq())) { list ->
            list.firstOrNull()?.let { takeawayAgreement.value = it }
        }
    }

    /** Asks for the group-buy reminder each time the page comes back. */
    fun onPageResume() {
        request<RemindInfoBean>(repository.getHomeApi().queryRemindInfo(2, 2)) { remindInfo.value = it }
    }

    /** Reports an ad as read once its image has shown. */
    fun reportAdShown(id: Long?) {
        id ?: return
        request<Any>(repository.getHomeApi().markAdvertisementRead(id))
    }

    /** Reports a tap on a home message card element: type 2 closes it, 3 opens it. */
    fun reportClick(code: Int, type: Int) {
        request<Any>(repository.getHomeApi().reportMessageClick(code, type))
    }

    /**
     * Turns on the automatic deal sync for the platform; autoSyncResult gets its code on success and
     * null on failure.
     */
    fun openAutoSync(platform: PlatformType2) {
        val merchant = RuntimeEnv.getInstance().currentMerchant
        val configs = ArrayList<GrouponConfigTO>()
        if (merchant != null) {
            configs.add(GrouponConfigTO(merchant.tenantId, merchant.poiId, platform.code, 3, 1, ""))
        }
        request<Boolean>(repository.getHomeApi().updateGrouponConfig(GrouponConfigRequest(configs)), { _, _ ->
            autoSyncResult.value = null
        }) { autoSyncResult.value = platform.code }
    }

    /**
     * Binds the group-buy account named in the current reminder's extendData; on success the
     * reminder becomes the "bound" bubble (type 999999).
     */
    fun bindGroupBuy() {
        val extend = remindInfo.value?.extendData
        val configs: ArrayList<GrouponConfigTO> = Gson().fromJson<ArrayList<GrouponConfigTO>>(
            extend?.get("grouponConfigTO")?.toString() ?: "",
            object : TypeToken<ArrayList<GrouponConfigTO>>() {}.type
        ) ?: ArrayList()
        val request = BindCouponRequest(
            extend?.get("bizAcctId")?.toString()?.toIntOrNull() ?: 0,
            extend?.get("businessType")?.toString()?.toIntOrNull() ?: 0,
            extend?.get("mdcPoiId")?.toString()?.toLongOrNull() ?: 0L,
            configs
        )
        request<Any>(repository.getHomeApi().bindCoupon(request), { _, msg -> postMessage(msg) }) {
            remindInfo.value = RemindInfoBean().apply {
                remindType = 999999
                isRemind = true
            }
        }
    }

    /** "Don't remind again" for this reminder type. */
    fun setNoRemind(remindType: Int) {
        request<Any>(repository.getHomeApi().setNoReminder(NoRemindRequest(2, remindType)))
    }

    /** Records that this reminder type was shown. */
    fun reportRemindShown(remindType: Int) {
        request<Any>(repository.getHomeApi().updateRemindDate(NoRemindRequest(2, remindType)))
    }

    /** Signs the protocols last loaded; signedLater true sends the time of signing too. */
    fun updateProtocolStatus(signedLater: Boolean) {
        val list = protocols.value ?: return
        val request = ProtocolSignRequest()
        request.protocolTemplateIds = list.map { it.id }
        if (signedLater) {
            request.signTime = System.currentTimeMillis()
        }
        request<Any>(repository.getHomeApi().signProtocols(request))
    }

    /** Closes the takeaway pop-up; noMore true also asks the server not to show it again. */
    fun closeTakeawayPopup(noMore: Boolean) {
        request<Any>(repository.getHomeApi().updateNoReminderStatus(UpdateNoReminderStatusReq(10, if (noMore) 1 else 0)))
    }

    /** Per user and store, e.g. "sp_auto_renew_7_1001". */
    fun getAutoRenewPopupKey(): String {
        val env = RuntimeEnv.getInstance()
        return "sp_auto_renew_" + env.userId + '_' + env.merchantNo
    }

    /** Per user and store (merchant number without a current store), e.g. "sp_takeaway_7_1001". */
    fun getTakeawayPopupTimeKey(): String {
        val env = RuntimeEnv.getInstance()
        return "sp_takeaway_" + env.userId + '_' + (env.currentMerchant?.poiId ?: env.merchantNo)
    }
}
