/*
 * Runs the home screen: a pull-to-refresh card list, a store app bar and a set of popups, all
 * driven by LiveData from a fragment-scoped HomeViewModel, a HomeDialogViewModel and the
 * activity-scoped MainViewModel. onInitBusinessView inflates the binding, registers the list
 * binders in initView and attaches every observer. Handlers then do one of three things: put lists
 * into homeAdapter, write a copy of viewModel.storeAppBarData with a few fields changed, or build
 * and show a dialog. Reloads all pass through loadHomeData, which is called from onResume,
 * pull-to-refresh, the notice button and event-bus events. The bus delivers events only between
 * onFragmentAdd and onFragmentRemove. Popup throttles (48 hours, one day, once per key) are kept
 * in SharedPrefs, so they persist beyond this fragment's lifetime.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.RoleType
import com.sankuai.ngboss.mainfeature.router.Router
import android.app.Dialog
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.android.time.SntpClock
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.CommonConfigStore
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformation
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.AppCardType
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ModuleType
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatManager
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendCategoryTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmMarketGoodsTO
import com.sankuai.ngboss.mainfeature.main.home.view.ComplianceRiskDialog
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.CategoryListAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ChannelCompositionViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DishesSaleRankViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.FoodInformationAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HotMessageAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.MenuCardViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.MerchantSwitchViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.MrnContainerViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.PaymentSummaryAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.RecommendAdItemAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ReportCardViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ShareBannerAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.SmartDetailAdapter
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.DataCardVo
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeDialogViewModel
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel
import com.sankuai.ngboss.mainfeature.main.model.AdBean
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolClickableSpan
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.mainfeature.main.home.util.VisibleItemTracker
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ListDiffCallback
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.ItemViewBinder
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeStateHolder
import com.sankuai.ngboss.mainfeature.main.GlobalFlag
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore
import com.sankuai.ngboss.mainfeature.main.MainSingleton
import com.sankuai.ngboss.ui.refreshlayout.api.RefreshHeader
import com.sankuai.ngboss.ui.refreshlayout.api.RefreshLayout
import com.sankuai.ngboss.ui.refreshlayout.constant.RefreshState
import com.sankuai.ngboss.ui.refreshlayout.simple.SimpleMultiPurposeListener
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : LowVersionTipFragment<HomeViewModel>() {
    /**
     * Assigned in onInitBusinessView; onDestroy checks isInitialized because the fragment can be
     * destroyed without that method having run.
     */
    private lateinit var mBinding: HomeFragmentBinding
    private lateinit var mBusinessCardManager: DataCardManager
    /**
     * Single adapter behind ngRecyclerView. onAdapterListChanged replaces its items directly, and
     * onComponentListChanged reaches it through adapterHelper, so both LiveData streams end up
     * writing into the same list.
     */
    private var homeAdapter = MultiTypeAdapter()
    /**
     * Wraps homeAdapter, so lists submitted here change the same adapter that onAdapterListChanged
     * sets items on.
     */
    private val adapterHelper = ListDiffCallback(homeAdapter)
    private var foodInfoAdapter: FoodInfoAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var isClickPoi: Boolean = false
    private lateinit var mainViewModel: MainViewModel
    /**
     * Holds the most recent ad dialog; it is lateinit, so showAdDialog checks isInitialized before
     * dismissing the previous one.
     */
    private lateinit var mDialog: AdDialog
    /**
     * Reminder dialog built by showRemindDialog; onRemindChanged reads its isShowing so that only
     * one reminder is shown at a time.
     */
    private var remindDialog: CouponAlertDialog? = null
    /**
     * True until the first onPause, so the first onResume also resets the card manager's types and
     * refreshes reminders, as a store change does.
     */
    private var isFirstResume = true
    /**
     * Tab index handed to DataCardManager.bind; it stays -1 until loadHomeData runs for the first
     * time and then holds 0 or the selected tab.
     */
    private var cardTabPosition = -1   //数据卡片当前Tab位置
    /**
     * Protocol dialog, rebuilt on each protocol change and shown 500 ms later; onResume dismisses
     * it if it is still showing.
     */
    private lateinit var resignDialog: ConfirmDialog2
    /**
     * List dialog of takeaway goods; the reference is kept after it is dismissed so that
     * onTakeawayOrderBack can show it again.
     */
    private var takeawayTipDialog: BaseDialog2? = null
    /**
     * Single-goods order dialog; onTakeawayAgreementChanged updates its agreement title while it
     * exists.
     */
    private var takeawayOrderDialog: HomeTakeawayDialog? = null
    /**
     * Annual-service reminder, built in showAnnualServiceDialog and shown later through
     * safeShowDialog; onResume dismisses it if it is showing.
     */
    private lateinit var allServiceDialog: ConfirmDialog2
    /**
     * Set by onCustomHeaderChanged and onHomeTypeChanged; it decides the visibility of the role
     * name, the custom header and the nav smart search in the app bar.
     */
    private var customHeader = false
    /**
     * Set at the start of every loadHomeData, even when that load then stops for lack of a
     * merchant. Starting at 0 means the first 5-minute check in onResume always passes.
     */
    private var lastRefreshTime: Long = 0 //上一次刷新时间
    private lateinit var mHomeDialogViewModel: HomeDialogViewModel

    /**
     * Set while the protocol page is open; loadHomeData skips exactly one call and clears it.
     */
    private var protocolPageOpened = false
    /**
     * Makes the next loadHomeData use tab 0 instead of the selected tab; loadHomeData clears it.
     */
    private var needResetTab = false
    /**
     * Set by the merchant-changed event so that the next onResume forces a reload no matter how
     * long ago the last one was.
     */
    private var merchantChanged = false
    /**
     * Public flag; a true BooleanFlag event sets it, and onResume uses it to force a reload before
     * clearing it.
     */
    var needRefresh = false

    /**
     * Scoped to this fragment, unlike MainViewModel, which onInitBusinessView takes from the
     * activity.
     */
    override fun obtainViewModel(): HomeViewModel {
        return ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    override fun getPageCid(): String {
        return "c_eco_ng010001"
    }

    override fun getNoticeButtonText(): String {
        return resources.getString(R.string.ng_state_reload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // HomeDialogViewModel is created here rather than in onInitBusinessView; its LiveData is
        // observed there and its queries run on refresh and on merchant change.
        initHomeDialogViewModel()
    }

    private fun initHomeDialogViewModel() {
        mHomeDialogViewModel = ViewModelProviders.of(this).get(HomeDialogViewModel::class.java)
    }

    /**
     * 外卖订购弹窗中单个商品点击
     */
    private fun onMarketGoodsClick(item: WmMarketGoodsTO) {
        // Closes the goods list but keeps takeawayTipDialog, so the order dialog's back button can
        // show the same list again.
        takeawayTipDialog?.dismiss()
        showTakeawayOrderDialog(item)
    }

    /**
     * 外卖商品订购提醒弹窗
     */
    private fun showTakeawayPopup(popup: QueryPopupStatusResp) {
        // Dismisses any list or order dialog still on screen before a new popup response builds
        // fresh ones, so two takeaway dialogs are never stacked.
        takeawayTipDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        takeawayOrderDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        //列表适配器
        val adapter = MultiTypeAdapter()
        val wmGoodsAdapter = WmMarketGoodsAdapter(this)
        adapter.register(WmMarketGoodsTO::class.java, wmGoodsAdapter)
        // A null goods list becomes empty; onPopupStatusChanged only calls this with a non-empty
        // list anyway.
        adapter.items = popup.wmMarketGoods ?: emptyList<WmMarketGoodsTO>()
        // The neutral and positive buttons share one callback, so either button records the
        // confirmation time in onTakeawayConfirm.
        val callback = DialogCallback { dialog -> onTakeawayConfirm(dialog) }

        val dialog = HomeTakeawayDialog.Builder(DisplayMode.LIST)
            .setTipResId(R.drawable.ng_home_takeaway_tip)
            .setTitle(popup.popupTitle)
            .setSubtitle(popup.popupDesc)
            .setAdapter(adapter)
            .setNeutralListener(callback)
            .setPositiveListener(callback)
            .setNegativeListener { dialog -> onTakeawayCancel(dialog) }
            .create(hostActivity)
        // Stored before show so that a later back press from the order dialog can show this
        // instance again.
        takeawayTipDialog = dialog
        dialog?.show()
        StatisticsReporter2.recordPageView(takeawayOrderDialog ?: this@HomeFragment, "c_eco_j1u9zlsb", emptyMap())
        // The item listener is attached after show; clicks go to onMarketGoodsClick, which swaps
        // the list for the order dialog.
        wmGoodsAdapter.setItemClickListener { item ->
            onMarketGoodsClick(item)
        }
    }

    /**
     * 外卖商品订购
     */
    private fun showTakeawayOrderDialog(wmGoods: WmMarketGoodsTO) {
        // Only one order dialog exists at a time; one still on screen is dismissed before the
        // replacement is built.
        takeawayOrderDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // The agreement title is taken from takeawayAgreement at build time; later values arrive
        // through onTakeawayAgreementChanged.
        val builder = HomeTakeawayDialog.Builder(DisplayMode.ORDER)
            .setInfo(
                HomeTakeawayDialog.TakeawayInfo(
                    wmGoods.productName,
                    wmGoods.expired,
                    wmGoods.productIcon,
                    viewModel.takeawayAgreement.value?.title
                )
            )
            .setHighlightText(wmGoods.priceYuanDot)
        val dialog = builder
            .setSubtitle(RuntimeEnv.getInstance().currentMerchant?.merchantName)
            .setNeutralListener { dialog -> onTakeawayOrderConfirm(wmGoods, dialog) }
            .setPositiveListener { dialog -> onTakeawayOrderBack(dialog) }
            .create(hostActivity)
        // Kept so agreement updates can reach it, and so showTakeawayPopup can dismiss it.
        takeawayOrderDialog = dialog
        dialog?.show()
    }

    private fun onTakeawayOrderConfirm(wmGoods: WmMarketGoodsTO, dialog: Dialog?) {
        dialog?.dismiss()
        // Without a purchase URL the dialog just closes: nothing is logged and no page opens.
        wmGoods.purchaseUrlQuery?.let {
            Analytics3.logClick(wmGoods.purchaseUrlTrackMcBid, "c_eco_j1u9zlsb")
            WebNavigator2.open(hostActivity, it)
        }
    }

    //返回商品列表弹窗
    private fun onTakeawayOrderBack(dialog: Dialog?) {
        dialog?.dismiss()
        // Shows the stored list dialog again; if no list dialog was ever built, the safe call does
        // nothing.
        takeawayTipDialog?.show()
    }

    private fun onTakeawayCancel(dialog: Dialog?) {
        dialog?.dismiss()
        Analytics3.logClick("b_eco_ygb1c5qu_mc", "c_eco_j1u9zlsb")
        // Cancelling marks the takeaway reminder as closed in the view model; confirming instead
        // records a timestamp.
        viewModel.setTakeawayRemindClosed(true)
    }

    private fun onTakeawayConfirm(dialog: Dialog?) {
        dialog?.dismiss()
        Analytics3.logClick("b_eco_nfty17uu_mc", "c_eco_j1u9zlsb")
        // Stores the server time, not the device clock, under the key the view model supplies for
        // this popup.
        SharedPrefs.getInstance().putLong3(
            viewModel.getTakeawayPopupKey(),
            ChinaDateUtils.getServerTimeMillis()
        )
    }

    private fun onTakeawayAgreementChanged(agreement: TakeawayAgreementTo?) {
        // The safe calls let an agreement update with no open order dialog, or with a null
        // agreement, pass without error.
        takeawayOrderDialog?.updateAgreementTitle(agreement?.title)
    }

    private fun onPopupStatusChanged(resp: QueryPopupStatusResp?) {
        // Shows the popup only when all three hold: a response exists, it has at least one goods
        // item, and it asks for the dialog.
        if (resp != null && CollectionUtils.isNotEmpty(resp.wmMarketGoods) && resp.isShowDialog()) {
            showTakeawayPopup(resp)
        }
    }

    /**
     * 处理页面跳转
     */
    private fun onUrlClick(url: String) {
        // Request code 2 is the one onActivityResult matches to reload the data cards when the
        // opened page returns.
        Router.openUrlForResult(this, url, 2)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, group: ViewGroup?): View {
        // MainViewModel is shared at activity scope, the page's own or its parent's (the same one).
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        // Gives HomeViewModel read access to the activity-level home-type LiveData without holding
        // MainViewModel itself.
        viewModel.setAppHomeTypeProvider(object : HomeViewModel.AppHomeTypeProvider {
            override fun getAppHomeType(): LiveData<Int> {
                return mainViewModel.appHomeTypeLiveData
            }
        })
        setTitleBarVisibility(false)
        // The binding must exist before initView and refreshTitle, which both use it, and before
        // every observer below.
        mBinding = HomeFragmentBinding.inflate(inflater, group, false)
        mBinding.lifecycleOwner = this@HomeFragment
        initView()
        refreshTitle()
        // Created after refreshTitle but before the observers, because several handlers (card
        // changes, home-type changes, reloads) call into it.
        mBusinessCardManager = DataCardManager(mBinding.header, this, viewModel).apply {
            setUrlCallback { onUrlClick(it) }
        }
        viewModel.cardListVos.observe(this) { list -> updateEmptyState(list) }
        viewModel.cardUpdateData.observe(this) { type -> onCardUpdated(type) }
        viewModel.dataCardVo.observe(this) { vo -> onBusinessCardChanged(vo) }
        viewModel.componentListData.observe(this) { list -> onComponentListChanged(list) }
        viewModel.cardListData.observe(this) { list -> onAdapterListChanged(list) }
        viewModel.serviceList.observe(this) { serviceList -> showServicePopups(serviceList) }
        viewModel.protocols.observe(this) { protocols -> onProtocolChanged(protocols) }
        viewModel.remainDayService.observe(this) { serviceBean -> onServiceBeanChanged(serviceBean) }
        viewModel.flagEvent.observe(this) { failed -> onQueryStatusChanged(failed) }
        // The emitted value is ignored; every emission opens the choose-role page, which cannot go
        // back.
        viewModel.defaultStateData.observe(this) { onChooseRoleRequested() }
        viewModel.topAd.observe(this) { adBean ->
            if (adBean != null) {
                showAdDialog(adBean)
            }
        }
        viewModel.protocols.observe(this) { protocols -> onProtocolChanged(protocols) }
        viewModel.popupStatus.observe(this) { resp -> onPopupStatusChanged(resp) }
        viewModel.takeawayAgreement.observe(this) { agreement -> onTakeawayAgreementChanged(agreement) }
        viewModel.remindInfo.observe(this) { data -> onRemindChanged(data) }
        viewModel.messageEvent.observe(this) { type -> onResignResult(type) }
        viewModel.customHeaderData.observe(this) { isCustom -> onCustomHeaderChanged(isCustom) }
        viewModel.roleTypeData.observe(this) { role -> onRoleChanged(role) }
        mHomeDialogViewModel.getMigrateUpgradePopup().observe(this) { popup -> onMigratePopup(popup) }
        mHomeDialogViewModel.getPaymentsRiskInfo().observe(this) { riskInfo -> onRiskInfo(riskInfo) }
        // Every refresh signal from MainViewModel re-queries the payment risk info, which then
        // flows into onRiskInfo.
        mainViewModel.refreshLiveData.observe(this) {
            mHomeDialogViewModel.queryRiskInfo()
        }
        // Each position reported as exposed goes to onItemExposed; the tracker is switched on
        // right away.
        VisibleItemTracker(mBinding.ngRecyclerView) { position ->
            onItemExposed(position)
        }.active = true
        mBinding.ngRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the bubble trigger fires once
                // when a drag begins, not on every scroll frame.
                if (newState == 1) {
                    SmartSupportHelper.INSTANCE.triggerBubbleDebounce(getServiceFloatPageId())
                    ELog.debug("HomeFragment", "onScrollStateChanged start Dragging")
                }
            }
        })
        mainViewModel.appHomeTypeLiveData.observe(this) { appType -> onHomeTypeChanged(appType) }
        mainViewModel.timeRangeLiveData.observe(this) { resp -> mBinding.storeAppBar.setTimeFilterDialog(resp) }
        mainViewModel.timeFilterLiveData.observe(this) { option -> applyTimeFilter(option) }
        ServiceFloatManager.visibleLiveData.observe(this) { visible -> onSpacePoiChanged(visible) }
        mainViewModel.hasUnreadLiveData.observe(this) { hasUnread -> onUnreadChanged(hasUnread) }
        // The POI selector rule comes from a shared store, not the view model, and is copied into
        // the app bar data.
        PoiSelectorStore.ruleLiveData.observe(this) { rule -> applyPoiRule(rule) }
        mainViewModel.appTypeLiveData.observe(this) { role -> applyRoleTag(role) }
        return mBinding.root
    }

    private fun onItemExposed(position: Int) {
        // An out-of-range position, or an item that is not a recommendation ad, is ignored; an ad
        // without an id is also skipped.
        val item = homeAdapter.items.getOrNull(position) ?: return
        if (item is RecommendListTO.RecommendTO) {
            val id = item.id ?: return
            val code: EcoChannel = EcoChannel.SecondEcoChannel.INSTANCE
            Analytics3.viewEvent(code.secondaryId, code.primaryId, mutableMapOf("ad_id" to id))
        }
    }

    private fun onSpacePoiChanged(visible: Boolean?) {
        // Follows the same pattern as every app-bar handler: read the current storeAppBarData,
        // return if it is still null, then write a copy with only the named fields changed.
        // Updates that arrive before the first value are dropped.
        val data = viewModel.storeAppBarData.value ?: return
        viewModel.storeAppBarData.setValue(
            data.copy(spacePoiVisibility = if (visible == true) View.VISIBLE else View.GONE)
        )
    }

    private fun onUnreadChanged(hasUnread: Boolean?) {
        val data = viewModel.storeAppBarData.value ?: return
        // The space-POI visibility is worked out again from ServiceFloatManager.isEntranceVisible
        // rather than from the visibility LiveData, and the message dot follows hasUnread.
        val dotVisibility = if (hasUnread == true) View.VISIBLE else View.GONE
        viewModel.storeAppBarData.setValue(
            data.copy(
                spacePoiVisibility = if (ServiceFloatManager.isEntranceVisible()) View.VISIBLE else View.GONE,
                messageDotVisibility = dotVisibility
            )
        )
    }

    private fun applyRoleTag(role: Int?) {
        val data = viewModel.storeAppBarData.value
        // A null role, or missing app-bar data, leaves the tag untouched; otherwise text and
        // colour both come from the role code.
        if (data != null && role != null) {
            viewModel.storeAppBarData.setValue(
                data.copy(roleTagText = RoleType.getTagByRole(role), roleTagColor = HomeTypeCodes.tagColor(role))
            )
        }
    }

    private fun applyTimeFilter(option: TimeFilterOption?) {
        // getTimeFilterInfo returns a pair: its first value becomes timeFilterType and its second
        // becomes timeFilterText.
        val filter = mBinding.storeAppBar.getTimeFilterInfo(option)
        val data = viewModel.storeAppBarData.value ?: return
        viewModel.storeAppBarData.setValue(data.copy(timeFilterType = filter.first, timeFilterText = filter.second))
    }

    private fun applyPoiRule(rule: PoiSelectorRule?) {
        val data = viewModel.storeAppBarData.value ?: return
        viewModel.storeAppBarData.setValue(data.copy(poiSelectorRule = rule))
    }

    private fun onRecommendClick(pos: Int) {
        // Category selection is handled entirely by the view model; the new list comes back
        // through the observed list data.
        viewModel.selectRecommendCategory(pos)
    }

    private fun showAdDialog(adBean: AdBean) {
        // Only one ad dialog is shown at a time; a previous one still on screen is dismissed
        // before the new one replaces mDialog.
        if (::mDialog.isInitialized && mDialog.isShowing) {
            mDialog.dismiss()
        }
        val dialog = AdDialog(hostActivity)
        dialog.setPrimaryListener { onAdDialogConfirm(adBean, it) }
        dialog.setSecondaryListener { it.dismiss() }
        // Not cancelable, so back or outside taps do not close it; only the buttons and code can,
        // and each of those paths runs onAdDialogDismiss.
        dialog.setCancelable(false)
        dialog.setOnDismissListener { onAdDialogDismiss(adBean) }
        // The dialog asks this readiness hook, which answers with the fragment's isVisible, so the
        // ad can be held back while the home page is hidden.
        dialog.setHandler(object : Readiness {
            override fun isReady(): Boolean {
                return this@HomeFragment.isVisible
            }
        })
        mDialog = dialog
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        mDialog.showAd(adBean, object : FileCallback {
            override fun onSuccess(file: File) {
                // Only after the ad image loads successfully is the POI detail queried with the ad
                // id.
                viewModel.queryPoiDetail(adBean.id.toLong())
            }

            override fun onFailure(e: Exception) {
                ELog.error("HomeFragment", "广告" + adBean.id + "图片加载失败", e)
            }
        })
        //埋点
        adBean.id?.let {
            // The page view is recorded only for ads that have an id, like the click events in the
            // dismiss and confirm handlers.
            StatisticsReporter2.recordPageView(this, "c_eco_ix0y99s8", mapOf("ad_id" to adBean.id))
        }
    }

    private fun onAdDialogDismiss(adBean: AdBean) {
        adBean.id?.let {
            Analytics3.clickEventWithParams("b_eco_r2p91fva_mc", "c_eco_ix0y99s8", mapOf("ad_id" to adBean.id))
        }
    }

    private fun onAdDialogConfirm(adBean: AdBean, dialog: Dialog) {
        adBean.id?.let {
            Analytics3.clickEventWithParams("b_eco_ygw9wofr_mc", "c_eco_ix0y99s8", mapOf("ad_id" to adBean.id))
        }
        // With no redirect URL the dialog stays open and only a log line is written; otherwise it
        // closes and the URL opens.
        if (!TextUtils.isEmpty(adBean.redirectUrl)) {
            dialog.dismiss()
            Router.openUrl(this, adBean.redirectUrl)
        } else {
            ELog.info("HomeFragment", "广告" + adBean.id + "没有跳转链接")
        }
    }

    private fun onAppBarOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // While refreshing, the refresh listener in initRefreshLayout sets the background height,
        // so offset changes are ignored to avoid overwriting it.
        if (mBinding.refreshLayout.isRefreshing()) {
            return
        }
        setBannerLayoutHeight(appBarLayout.height)
        // verticalOffset is 0 when the bar is expanded and negative as it collapses, so the
        // background moves up with it.
        mBinding.headerBackground.translationY = verticalOffset.toFloat()
    }

    //AppBarLayout 复位并将列表滚动到顶部
    private fun resetScrollPosition() {
        val layoutParams = mBinding.appBarLayout.layoutParams
        // Both casts are safe casts; if the app bar has no AppBarLayout.Behavior, only the list
        // scroll below happens.
        val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior
        if (behavior != null) {
            // Writes the offset only when it is not already 0, which fully expands the app bar
            // again.
            behavior.getTopAndBottomOffset().takeIf { it != 0 }?.let {
                behavior.setTopAndBottomOffset(0)
            }
        }
        mBinding.ngRecyclerView.scrollToPosition(0)
    }

    private fun setBannerLayoutHeight(height: Int) {
        val layoutParams = mBinding.headerBackground.layoutParams
        // Setting layoutParams back on the view makes the new height take effect.
        layoutParams.height = height
        mBinding.headerBackground.layoutParams = layoutParams
    }

    private fun showAnnualServiceDialog(serviceBean: QueryServiceListResp.ServiceListBean?) {
        // Only builds the dialog; onServiceBeanChanged shows it 500 ms later through
        // safeShowDialog.
        allServiceDialog = ConfirmDialog2.builder()
            .setParams("您购买的产品为年费商品，还有" + serviceBean?.remainDays + "到期")
            .setConfirmText("我知道了")
            .setConfirmListener {
                // Confirming writes false under this key, which is evidently meant to turn the
                // remaining-days reminder off; the read side is not in this class.
                SharedPrefs.getInstance().putBoolean("sp_show_saas_control_remain_day", false)
                it.dismiss()
            }
            .build(hostActivity)
    }

    private fun onServiceBeanChanged(serviceBean: QueryServiceListResp.ServiceListBean?) {
        if (serviceBean != null) {
            showAnnualServiceDialog(serviceBean)
            // The show is delayed by 500 ms and goes through safeShowDialog, so a finishing
            // activity or a failed show is logged rather than thrown.
            Handler().postDelayed({ safeShowDialog(allServiceDialog) }, 500L)
        }
    }

    private fun onCustomHeaderChanged(isCustom: Boolean?) {
        // The value is forwarded to MainViewModel even when null; only a non-null value updates
        // customHeader and the app bar.
        mainViewModel.customHeaderLiveData.value = isCustom
        if (isCustom != null) {
            customHeader = isCustom
            val isHeader = RuntimeEnv.getInstance().isHQ
            val data = viewModel.storeAppBarData.value ?: return
            // The role name shows only for a headquarters account without a custom header; the
            // custom header and nav smart search show together.
            viewModel.storeAppBarData.setValue(
                data.copy(
                    roleNameVisibility = if (isHeader && !customHeader) View.VISIBLE else View.GONE,
                    customHeaderVisibility = if (customHeader) View.VISIBLE else View.GONE,
                    navSmartSearchVisibility = if (customHeader) View.VISIBLE else View.GONE
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MerchantChangedEvent?) {
        // Scroll is reset and home data cleared right away; the actual reload waits for onResume,
        // which sees merchantChanged.
        resetScrollPosition()
        merchantChanged = true
        viewModel.clearHomeData()
        // Only the risk info is re-queried here; the other dialogs follow the reload.
        refreshHomeDialogs()
    }

    private fun refreshHomeDialogs() {
        mHomeDialogViewModel.queryRiskInfo()
    }

    private fun onComponentListChanged(list: List<*>?) {
        // A null list becomes an empty one, which clears the cards instead of leaving stale ones.
        adapterHelper.submitList(list ?: ArrayList<Any>())
        // The scroll-to-top request is consumed once, and the scroll is posted so it runs after
        // the submitted list has been applied.
        if (viewModel.isScrollToTop) {
            viewModel.isScrollToTop = false
            mBinding.ngRecyclerView.post {
                mBinding.ngRecyclerView.scrollToPosition(0)
            }
        }
    }

    private fun onAdapterListChanged(list: List<*>?) {
        // Replaces all items and redraws everything; itemAnimator is null, so no change animation
        // runs.
        homeAdapter.items = list ?: ArrayList<Any>()
        homeAdapter.notifyDataSetChanged()
        // The saved position is read now, when the list changes, not when the layout later
        // happens; with no saved value the list goes to 0.
        val position = viewModel.scrollPositionData.value ?: 0
        // A one-shot listener: it removes itself on the first layout and only then scrolls,
        // because scrolling before the new items are laid out would land on the old list.
        mBinding.ngRecyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                //列表布局完成后滚动到记录的位置
                v.removeOnLayoutChangeListener(this)
                mBinding.ngRecyclerView.scrollToPosition(position)
            }
        })
    }

    private fun onBusinessCardChanged(vo: DataCardVo?) {
        vo?.let {
            // cardTabPosition is the tab chosen in the last loadHomeData; it is -1 if no load has
            // run yet.
            mBusinessCardManager.bind(vo, cardTabPosition)
        }
    }

    private fun onCardUpdated(type: Int?) {
        if (type != null) {
            // Only the card whose tab is currently selected is redrawn, so an update for a hidden
            // tab is not drawn until onResume or a later bind.
            val selectedTabPosition = mBinding.header.tabLayout.selectedTabPosition
            val businessTabPosition = viewModel.dataCardVo.value?.businessTabPosition
            val supplyTabPosition = viewModel.dataCardVo.value?.supplyTabPosition
            // Business data refreshes the business card only when businessTabPosition exists and
            // equals the selected tab.
            if (ReportPageType2.COMPANION.isBusinessData(type) && businessTabPosition != null && businessTabPosition == selectedTabPosition) {
                viewModel.dataCardVo.value?.businessCardVo?.let {
                    mBusinessCardManager.refreshBusinessCard(it)
                }
            }
            // Either supply-chain code refreshes the supply card, again only when its tab is the
            // one selected.
            if ((ReportPageType2.SUPPLY_CHAIN_DATA.code == type || ReportPageType2.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.code == type)
                && supplyTabPosition != null && supplyTabPosition == selectedTabPosition
            ) {
                viewModel.dataCardVo.value?.supplyChainCardVo?.let {
                    mBusinessCardManager.refreshSupplyCard(it)
                }
            }
            // The banner reload is decided by the component-id check, independently of the two
            // card branches above.
            if (CardComponentId.needsReload(type)) {
                mBusinessCardManager.refreshBanner()
            }
        }
        // Runs for every emission, including a null type, so any card update brings the list back
        // to the top.
        mBinding.ngRecyclerView.scrollToPosition(0)
    }

    private fun updateEmptyState(list: List<*>?) {
        // Decides from the LiveData's current value, not the list argument; an empty or null card
        // list hides the tab container.
        if (CollectionUtils.isEmpty(viewModel.cardListVos.value)) {
            mBinding.header.tabContainer.visibility = View.GONE
        } else {
            mBinding.header.tabContainer.visibility = View.VISIBLE
        }
    }

    private fun onQueryStatusChanged(failed: Boolean?) {
        // A null flag counts as not failed; only an explicit true takes the error path.
        if (NumberUtils.booleanOrDefault(failed, false)) {
            // The error status page is shown only when no special error is set; the refresh still
            // finishes as failed and the toast still shows.
            if (viewModel.specialErrorData.value == null) {
                showStatus(2)
                setNoticeText(getNoticeText())
            }
            // Stops the pull-to-refresh animation in both branches, so a failed query does not
            // leave the header spinning.
            finishRefresh(false)
            showToast("查询失败，请稍后重试")
        } else {
            showStatus(1)
            finishRefresh(true)
        }
    }

    private fun finishRefresh(success: Boolean) {
        mBinding.refreshLayout.finishRefresh(300, success, false)
    }

    private fun onRoleChanged(role: Int?) {
        val roleIconBg: Int
        val managerCode = RoleType.MANAGER.value
        // MANAGER gets the business header, WAREHOUSE_MANAGER the supply header, and any other
        // role, including null, the boss header.
        if (role == null || role != managerCode) {
            val warehouseCode = RoleType.WAREHOUSE_MANAGER.value
            if (role == null || role != warehouseCode) {
                roleIconBg = R.drawable.ng_home_header_boss
            } else {
                roleIconBg = R.drawable.ng_home_header_supply
            }
        } else {
            roleIconBg = R.drawable.ng_home_header_buiness
        }
        mBinding.headerBackground.setImageResource(roleIconBg)
    }

    private fun onMigratePopup(popup: MigrateUpgradePopupTO?) {
        // Shown only when the response asks for it; whether it can be closed comes from
        // canClosePopup.
        if (popup != null && popup.needShowPopup) {
            MigrateUpgradeDialog.builder()
                .setClosable(popup.canClosePopup)
                .setOnUpgradeClickListener { onMigrateConfirm(it) }
                .build(context)
                .show()
        }
    }

    private fun onMigrateConfirm(dialog: Dialog) {
        // Confirming opens the upgrade page first and only then dismisses the dialog.
        WebNavigator2.open(requireActivity(), "/web/fe.rms-orderdish-mobile/index.html#/upgrade-review")
        dialog.dismiss()
    }

    //支付风险提示，关闭后48小时内不再弹出
    private fun onRiskInfo(riskInfo: PaymentsRiskInfoTO?) {
        // Any missing piece (the response, the merchant id, a rule, or its text in the config map)
        // quietly skips the dialog.
        if (riskInfo == null) {
            return
        }
        val merchantId = riskInfo.merchantId ?: return
        // The last-close time is stored per merchant, so closing the dialog for one merchant does
        // not silence it for another.
        val lastCloseTime = SharedPrefs.getInstance().getLong(merchantId.toString() + "_last_close_time")
        // 172,800,000 ms is 48 × 3,600,000, i.e. 48 hours. For example, a close 47 hours ago gives
        // 169,200,000, which is within the window, so nothing shows.
        if (System.currentTimeMillis() - lastCloseTime <= 172800000L) {
            return
        }
        // Only the first risk rule is used; its name is looked up in the config map to get the
        // message.
        val rule = riskInfo.riskRuleInfos?.firstOrNull() ?: return
        val riskText = CommonConfigStore.getRiskRuleMap()[rule.riskRuleName] ?: return
        val dialog = ComplianceRiskDialog(requireActivity())
        dialog.setMessage(riskText)
        dialog.setMerchantId(merchantId)
        dialog.show()
    }

    private fun safeShowDialog(dialog: Dialog): Boolean {
        // Returns false without showing when the host activity is finishing; callers here ignore
        // the result.
        if (hostActivity.isFinishing) {
            return false
        }
        return try {
            dialog.show()
            true
        } catch (e: Throwable) {
            ELog.error(e)
            false
        }
    }

    private fun showProtocolDialog(protocols: List<ProtocolTO>?) {
        // A null list gives a null message; onProtocolChanged only calls this with a non-empty
        // list.
        val contentObject = buildProtocolText(protocols)
        // The cancel listener opens the closing notice without dismissing this dialog; the confirm
        // listener signs and dismisses.
        resignDialog = ConfirmDialog2.builder()
            .setTitle("温馨提示")
            .setMessage(contentObject)
            .setCancelText("退出")
            .setConfirmText("同意并继续使用")
            .setCancelListener { onProtocolDeclined() }
            .setConfirmListener { onProtocolAgreed(it) }
            .build(hostActivity)
    }

    private fun onProtocolChanged(protocols: List<ProtocolTO>?) {
        // Empty or null protocol lists are ignored, so no dialog appears once nothing is left to
        // sign.
        if (!CollectionUtils.isEmpty(protocols)) {
            showProtocolDialog(protocols)
            // Rebuilt on each change and shown 500 ms later through safeShowDialog; onResume
            // dismisses it if it is still up.
            Handler().postDelayed({ safeShowDialog(resignDialog) }, 500L)
        }
    }

    private fun finishActivity(dialog: Dialog) {
        // The dialog argument is not used; finishing the host activity closes the app page
        // together with the dialog.
        hostActivity.finish()
    }

    private fun onProtocolDeclined() {
        // Declining shows a second notice whose confirm button finishes the host activity.
        ConfirmDialog2.builder()
            .setTitle("温馨提示")
            .setParams("应用即将关闭")
            .setConfirmText("我知道了")
            .setConfirmListener { finishActivity(it) }
            .build(hostActivity)
            .show()
    }

    private fun onProtocolAgreed(dialog: Dialog) {
        // Signing goes through the view model before the dialog closes.
        viewModel.signProtocols(false)
        dialog.dismiss()
    }

    /**
     * 组装协议详情
     *
     * @param protocols 协议列表
     * @return 协议组装的文本
     */
    private fun buildProtocolText(protocols: List<ProtocolTO>?): SpannableStringBuilder? {
        // Null input returns null; an empty list would produce just the fixed opening and closing
        // sentences.
        protocols ?: return null
        val builder = SpannableStringBuilder("感谢您使用美团管家，根据相关法律规定以及您使用过程中可能出现的信息收集、使用、共享和保护等情况，我们对")
        val size = protocols.size
        // Each title is wrapped in book-title marks and given a clickable span for its own
        // protocol. Separators follow this rule: a list mark after every title except the last
        // two, the "and" character after the second-to-last, and nothing after the last.
        for (index in 0 until size) {
            val protocol = protocols[index]
            val title = "《" + protocol.title + "》"
            val protocolStr = SpannableString(title)
            val protocolLinkSpan = ProtocolClickableSpan(protocol, hostActivity)
            protocolStr.setSpan(protocolLinkSpan, 0, protocolStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(protocolStr)
            // Example with three titles A, B, C: index 0 is below 1 and gets the list mark, index
            // 1 equals 1 and gets the "and" character, index 2 gets nothing. With a single title,
            // size - 2 is -1, so no separator is added.
            if (index < size - 2) {
                builder.append("、")
            } else if (index == size - 2) {
                builder.append("和")
            }
        }
        builder.append("进行了更新，请您在使用前认真阅读并充分理解相关条款。")
        return builder
    }

    override fun getNoticeText(): String {
        // The view model's notice text takes priority; the parent's text is used only when none is
        // set.
        return viewModel.noticeTextData.value ?: super.getNoticeText()
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                refreshHeader: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // While the header is pulled, the background grows by the pull offset, so it fills
                // the extra space above the app bar.
                setBannerLayoutHeight(mBinding.appBarLayout.height + offset)
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                // On entering Refreshing, the background height becomes the app bar height plus
                // the header view height, or plus 0 when there is no header view.
                if (newState == RefreshState.Refreshing) {
                    val height: Int = mBinding.appBarLayout.height
                    val headerHeight = refreshLayout.refreshHeader?.view?.height ?: 0
                    setBannerLayoutHeight(height + headerHeight)
                }
            }
        })
        // Pull-to-refresh reloads without the loading status, since the refresh header already
        // shows progress.
        mBinding.refreshLayout.setOnRefreshListener {
            loadHomeData(false)
        }
    }

    private fun refreshDataCards() {
        // Reloads by role using the card manager's current business and supply time ranges.
        viewModel.refreshHomeByRole(mBusinessCardManager.businessTimeRange(), mBusinessCardManager.supplyTimeRange())
    }

    private fun onChooseRoleRequested() {
        // The page cannot go back, so the user has to choose a role to leave it.
        Router.openUrl(this, "erpbosspro://erp.example/chooseRolePage?canGoBack=false")
    }

    private fun onRemindChanged(data: RemindInfoBean?) {
        // Returns at once if a reminder is already on screen, so a new reminder never replaces an
        // open one.
        if (remindDialog?.isShowing == true) {
            return
        }
        if (data != null && data.isRemind) {
            val current = remindDialog
            // When data asks to remind, builds and shows the dialog, then marks it as showing in
            // the view model; onRemindDialogDismiss clears that mark.
            if (current == null || !current.isShowing) {
                showRemindDialog(data)
                remindDialog?.show()
                viewModel.setRemindDialogShowing(true)
                // Type 999999 is shown but not reported as shown.
                if (data.remindType != 999999) {
                    viewModel.reportRemindShown(data.remindType)
                }
                // Only types 2001, 2002, 2003 and 2006 log a view event; any other type logs
                // nothing.
                when (data.remindType) {
                    2001 -> Analytics3.view("b_eco_s9eebpxs_mv", "c_eco_mtt28aqp")
                    2002 -> Analytics3.view("b_eco_xsaestjf_mv", "c_eco_mtt28aqp")
                    2003 -> Analytics3.view("b_eco_xvrsrhx7_mv", "c_eco_mtt28aqp")
                    2006 -> Analytics3.view("b_eco_aso2edk2_mv", "c_eco_4miad44l")
                }
            }
        }
    }

    /**
     * 展示提醒弹窗
     */
    private fun showRemindDialog(data: RemindInfoBean) {
        val builder = CouponAlertDialog.Builder()
        // Stays "0" unless the type's count key is in extendData; it is used only in the default
        // content text.
        var dealCount = "0"
        when (data.remindType) {
            // Each branch sets title, buttons and icon, and fills data.content only when it is
            // empty. This writes into the passed RemindInfoBean, so server text always wins over
            // the defaults here.
            2005 -> {
                builder.let {
                    it.setFirstButtonText("立即绑定")
                    it.setSecondButtonText("暂不绑定")
                    it.setTitle("自动绑定美团团购")
                    // The default message applies only when the server sent no content.
                    if (StringUtil.isEmpty(data.content)) {
                        data.content = "自动绑定开店宝账号，一步搞定美团团购核销"
                    }
                }
            }
            2006 -> {
                builder.let {
                    // Types 2002 and 2006 read dealCount; 2003 reads autoCreateCount. For example,
                    // extendData {"dealCount": 3} puts 3 into the default message.
                    if (data.extendData.containsKey("dealCount")) {
                        try {
                            dealCount = data.extendData["dealCount"].toString()
                        } catch (e: Exception) {
                            ELog.error("error :$e")
                        }
                    }
                    if (StringUtil.isEmpty(data.content)) {
                        data.content =
                            "有" + dealCount + "个套餐券还未关联收银套餐，无法在收银POS核销。开启“自动同步套餐”，由系统为您自动同步对应的团购套餐，以便后续核销"
                    }
                    it.setFirstButtonText("开启自动同步套餐")
                    it.setSecondButtonText("手动关联套餐")
                    it.setTitle("系统自动同步收银套餐")
                    it.setGroupId(R.drawable.ng_home_dy_group_auto_relate)
                }
            }
            // This type gets a single third button and no first or second; the first and second
            // listeners below are still registered.
            999999 -> {
                builder.let {
                    it.setTitle("已成功开启收银验券")
                    it.setThirdButtonText("我知道了")
                    it.setGroupId(R.drawable.ng_group_copon_alert_success)
                    if (StringUtil.isEmpty(data.content)) {
                        data.content = "已为您自动绑定美团门店，现在您可以用收银核销团购了"
                    }
                }
            }
            2001 -> {
                builder.let {
                    if (StringUtil.isEmpty(data.content)) {
                        data.content = "检测到本店已开通“美团团购”，登录开店宝账号去开启收银验券"
                    }
                    it.setFirstButtonText("开启收银验券")
                    it.setSecondButtonText("暂不开启")
                    it.setTitle("开启收银验券")
                    it.setGroupId(R.drawable.ng_home_group_buy_open)
                }
            }
            2002 -> {
                builder.let {
                    if (data.extendData.containsKey("dealCount")) {
                        try {
                            dealCount = data.extendData["dealCount"].toString()
                        } catch (e: Exception) {
                            ELog.error("error :$e")
                        }
                    }
                    if (StringUtil.isEmpty(data.content)) {
                        data.content =
                            "有" + dealCount + "个套餐券还未关联收银套餐，无法在收银POS核销。开启“自动同步套餐”，由系统为您自动同步对应的团购套餐，以便后续核销"
                    }
                    it.setFirstButtonText("开启自动同步套餐")
                    it.setSecondButtonText("手动关联套餐")
                    it.setTitle("美团团购套餐自动同步到收银")
                    it.setGroupId(R.drawable.ng_home_group_auto)
                }
            }
            2003 -> {
                builder.let {
                    if (data.extendData.containsKey("autoCreateCount")) {
                        try {
                            dealCount = data.extendData["autoCreateCount"].toString()
                        } catch (e: Exception) {
                            ELog.error("error :$e")
                        }
                    }
                    if (StringUtil.isEmpty(data.content)) {
                        data.content =
                            "开店宝新上" + dealCount + "个团购套餐券，已为您创建对应的团购套餐，可前往菜品库查看"
                    }
                    it.setFirstButtonText("去查看")
                    it.setSecondButtonText("我知道了")
                    it.setTitle("团购套餐创建成功")
                    it.setGroupId(R.drawable.ng_home_group_success)
                }
            }
        }
        // A remindType not matched above still gets a dialog, built with the message, reminders
        // and checkbox text, but with no title or buttons set.
        val dialog = builder.setMessage(data.content)
            .setReminders(data.filePaths)
            .setContent("不再提醒")
            .setFirstListener { onRemindPrimaryClick(data) }
            .setSecondListener { onRemindSecondaryClick(data) }
            .setDismissListener { onRemindDialogDismiss(builder, data) }
            .build(hostActivity)
        remindDialog = dialog
        // Cancelable, so back also dismisses it and runs the dismiss listener with its no-remind
        // check.
        dialog?.setCancelable(true)
    }

    private fun onRemindDialogDismiss(
        builder: CouponAlertDialog.Builder,
        data: RemindInfoBean
    ) {
        // Every dismissal, from any button or from back, clears the view model's showing flag.
        viewModel.setRemindDialogShowing(false)
        // Only when the no-remind box is checked is the type recorded and, for four of the types,
        // a click logged.
        if (builder.getChecked() == true) {
            viewModel.updateNoRemind(data.remindType)
            when (data.remindType) {
                2001 -> {
                    Analytics3.logClick("b_eco_i1x9m5a1_mc", "c_eco_mtt28aqp")
                }
                2002 -> {
                    Analytics3.logClick("b_eco_urjn2pyv_mc", "c_eco_mtt28aqp")
                }
                2003 -> {
                    Analytics3.logClick("b_eco_p5lr6u4s_mc", "c_eco_mtt28aqp")
                }
                2006 -> {
                    Analytics3.logClick("b_eco_npc283y4_mc", "c_eco_4miad44l")
                }
                else -> {}
            }
        }
    }

    private fun onRemindSecondaryClick(data: RemindInfoBean) {
        // Types 2002 and 2006 leave the dialog open; the result of openAutoSync returns through
        // messageEvent to onResignResult, which shows a toast and then closes it.
        when (data.remindType) {
            2001 -> {
                WebNavigator2.open(activity, data.url)
                remindDialog?.dismiss()
                Analytics3.logClick("b_eco_iq7c0bvv_mc", "c_eco_mtt28aqp")
            }
            // Starts auto sync for one platform and waits for the result instead of closing the
            // dialog.
            2002 -> {
                viewModel.openAutoSync(PlatformType2.MT)
            }
            2003 -> {
                Router.openUrl(this, data.url)
                remindDialog?.dismiss()
                Analytics3.logClick("b_eco_vhwhrjts_mc", "c_eco_mtt28aqp")
            }
            2005 -> {
                viewModel.bindCoupon()
                remindDialog?.dismiss()
                Analytics3.logClick("b_eco_6k49cg7e_mc", "c_eco_dc1d51ug")
            }
            2006 -> {
                viewModel.openAutoSync(PlatformType2.DY)
                Analytics3.logClick("b_eco_r3kjnaxh_mc", "c_eco_4miad44l")
            }
        }
    }

    private fun onRemindPrimaryClick(data: RemindInfoBean) {
        // After the type-specific action, the dialog is always dismissed if it is showing,
        // whatever the type.
        when (data.remindType) {
            2001 -> {
                Analytics3.logClick("b_eco_aeivhfcn_mc", "c_eco_mtt28aqp")
            }
            2002 -> {
                WebNavigator2.open(activity, data.url)
                Analytics3.logClick("b_eco_yxeemyqx_mc", "c_eco_mtt28aqp")
            }
            2003 -> {
                Analytics3.logClick("b_eco_pn60jz7z_mc", "c_eco_mtt28aqp")
            }
            2005 -> {
                Analytics3.logClick("b_eco_moezuhog_mc", "c_eco_dc1d51ug")
            }
            2006 -> {
                WebNavigator2.open(activity, data.url)
                Analytics3.logClick("b_eco_3twc2glr_mc", "c_eco_4miad44l")
            }
        }
        if (remindDialog != null && remindDialog!!.isShowing) {
            remindDialog?.dismiss()
        }
    }

    private fun onResignResult(data: String?) {
        // Reached through messageEvent after openAutoSync; a platform code that matches neither MT
        // nor DY logs the click but shows no toast.
        data?.let {
            Analytics3.logClick("b_eco_rdlxwb8m_mc", "c_eco_mtt28aqp")
            if (data == PlatformType2.MT.code) {
                showToast("已打开\"团购套餐自动同步\"开关，系统将自动同步美团团购套餐并关联")
            } else if (data == PlatformType2.DY.code) {
                showToast("已开启抖音团购套餐自动同步，抖音来客新上架套餐将自动同步抖音团购套餐并关联")
            }
        }
        // Runs even for null data, so any messageEvent emission closes an open reminder.
        if (remindDialog != null && remindDialog!!.isShowing) {
            remindDialog?.dismiss()
        }
    }

    private fun updateHeaderState() {
        // Rebuilds most app-bar fields from RuntimeEnv, MainViewModel and ServiceFloatManager in
        // one copy; the call order in refreshTitle lets updateStoreSwitchState build on this
        // result.
        val isHeader = RuntimeEnv.getInstance().isHQ
        val hqTags = if (isHeader) View.VISIBLE else View.GONE
        val roleTags = if (isHeader && !customHeader) View.VISIBLE else View.GONE
        val msgTags = if (mainViewModel.hasUnreadLiveData.value == true) View.VISIBLE else View.GONE
        // A missing app type falls back to the BOSS role for the tag text and colour.
        val role = NumberUtils.intOrDefault(mainViewModel.appTypeLiveData.value, RoleType.BOSS.value)
        viewModel.storeAppBarData.value?.let {
            val roleTagColor = HomeTypeCodes.tagColor(role)
            val spacePoi = if (ServiceFloatManager.isEntranceVisible()) View.VISIBLE else View.GONE
            val headerTags = if (customHeader) View.VISIBLE else View.GONE
            // Headquarters accounts get no role tag text and no store tag, but do get the
            // headquarters label; the smart search and toolbar menu are hidden in all cases.
            viewModel.storeAppBarData.setValue(
                it.copy(
                    roleTagText = if (isHeader) "" else RoleType.getTagByRole(role),
                    storeTagVisibility = if (!isHeader) View.VISIBLE else View.GONE,
                    hqVisibility = hqTags,
                    roleNameVisibility = roleTags,
                    poiSelectorRule = PoiSelectorStore.ruleLiveData.value,
                    customHeaderVisibility = headerTags,
                    spacePoiVisibility = spacePoi,
                    titleVisibility = View.VISIBLE,
                    subtitleVisibility = View.VISIBLE,
                    switchArrowVisibility = View.VISIBLE,
                    messageDotVisibility = msgTags,
                    smartSearchVisibility = View.GONE,
                    navSmartSearchVisibility = headerTags,
                    toolbarMenuVisibility = View.GONE,
                    roleTagColor = roleTagColor,
                    storeTagBackground = R.drawable.ng_choose_store_home_tag,
                    storeTagTextColor = -862811
                )
            )
        }
        // These three calls on storeAppBar run even when storeAppBarData has no value yet.
        mBinding.storeAppBar.setSmartSearchVisible(false)
        mBinding.storeAppBar.setNavHeight(0, resources.getDimensionPixelOffset(R.dimen.ng_px12))
        mBinding.storeAppBar.setSmartSearchClick(null)
    }

    private fun updateStoreSwitchState() {
        // Switch visibility follows RuntimeEnv.canSwitchStore; merchant-type visibility follows
        // whether the type string is empty.
        val canSwitch = RuntimeEnv.getInstance().canSwitchStore()
        val merchantTypeEmpty = StringUtil.isEmpty(RuntimeEnv.getInstance().merchantType)
        viewModel.storeAppBarData.value?.let {
            val switchVisibility = if (canSwitch) View.VISIBLE else View.GONE
            val typeVisibility = if (merchantTypeEmpty) View.GONE else View.VISIBLE
            // An empty merchant type is stored as "" and hidden, so the bar never shows a blank
            // type label.
            val merchantType = if (merchantTypeEmpty) "" else RuntimeEnv.getInstance().merchantType ?: ""
            viewModel.storeAppBarData.setValue(
                it.copy(
                    merchantType = merchantType,
                    merchantTypeVisibility = typeVisibility,
                    switchStoreVisibility = switchVisibility
                )
            )
        }
    }

    private fun showServicePopups(serviceListTO: ServiceListTO?) {
        // Handles up to five independent popups from one response; more than one may appear for
        // the same response.
        serviceListTO ?: return

        //年费产品到期，一天最多提醒一次
        if (!serviceListTO.popUpServiceTOs.isNullOrEmpty() &&
            System.currentTimeMillis() - SharedPrefs.getInstance().getLong("serviceExpireDialogTime") > 86400000L
        ) {
            // Reached when there are expiry entries and more than 86,400,000 ms (24 hours) have
            // passed since the last one. That is a rolling window, not a calendar day; only the
            // first entry's text is shown.
            DialogBuilder.builder()
                .setMessage(serviceListTO.popUpServiceTOs.getOrNull(0)?.getExpireText(true))
                .setButtonText("我知道了")
                .setOnButtonClickListener { it.dismiss() }
                .build(hostActivity)
                .show()
            // Recorded with the device clock, the same clock the check above compares against.
            SharedPrefs.getInstance().putLong3(
                "serviceExpireDialogTime",
                System.currentTimeMillis()
            )
        }

        //赠品领取提醒弹窗
        serviceListTO.giftOfficialGetPopupMessage?.let {
            // Shown whenever the message is present, with no throttle.
            RemindServiceDialog(hostActivity, it, -1, null).show()
        }

        //自动续费弹窗
        // This build's choice: the auto-renew popup reports under the first default id of
        // CustomEcoChannel, the expiry reminders under the second; the tree does not say which is which.
        serviceListTO.autoRenewSignPopupMessage?.let {
            AutoRenewalDialog(hostActivity, it, EcoChannel.CustomEcoChannel(EcoChannel.CustomEcoChannel.getDefaultIdOne())).show()
        }

        //到期提醒弹窗：非单品到期类型直接弹出，单品到期每个商户每天只弹一次
        serviceListTO.homePageRemindService?.takeIf {
            !it.serviceRemindList.isNullOrEmpty()
        }?.let {
            // The key includes the merchant number, so the once-per-day limit applies per
            // merchant.
            val key = "time" + RuntimeEnv.getInstance().merchantNo
            val popupType = it.popupType
            // Any popup type other than item-expiry (non-null) is shown every time, and the time
            // is still stored.
            if (popupType != null && popupType != ExpireRemindType.ITEM_EXPIRE_REMIND.code) {
                RemindServiceDialog(
                    hostActivity, it, popupType,
                    EcoChannel.CustomEcoChannel(EcoChannel.CustomEcoChannel.getDefaultIdTwo())
                ).show()
                SharedPrefs.of("homeserviceExpireDialogTime").putLong3(key, SntpClock.currentTimeMillis())
            } else if (!ChinaDateUtils.isToday(SharedPrefs.of("homeserviceExpireDialogTime").getLong(key))) {
                // Item-expiry, or a null popupType, is shown only if the stored time is not on
                // today's calendar date; missing data is treated as not today.
                RemindServiceDialog(
                    hostActivity, it, ExpireRemindType.ITEM_EXPIRE_REMIND.code,
                    EcoChannel.CustomEcoChannel(EcoChannel.CustomEcoChannel.getDefaultIdTwo())
                ).show()
                SharedPrefs.of("homeserviceExpireDialogTime").putLong3(key, SntpClock.currentTimeMillis())
            }
        }

        //开通自动续费提醒弹窗，只弹一次
        serviceListTO.openAutoRenewPopupMessage?.takeIf { !it.links.isNullOrEmpty() }?.let {
            // The boolean under the view model's renew key makes this popup appear at most once
            // per key; it also needs at least one link.
            if (!SharedPrefs.of("homeserviceExpireDialogTime").getBoolean(viewModel.getRenewKey())) {
                RemindImageDialog(hostActivity, it, null).show()
                SharedPrefs.of("homeserviceExpireDialogTime").putBoolean(viewModel.getRenewKey(), true)
            }
        }
    }

    private fun onHomeTypeChanged(appHomeType: Int?) {
        ELog.info("HomeFragment", "appHomeTypeLiveData: $appHomeType")
        // Only the three listed home versions query popups and refresh the header; any other
        // value, null included, is only logged.
        if (listOf(HomeVersion.HomeV2.value, HomeVersion.HomeV2Gray.value, HomeVersion.HomeV1.value).contains(appHomeType)) {
            ELog.info(
                "HomeFragment",
                "确认是旧首页，执行刷新布局流程"
            )
            viewModel.queryPopupStatus(true, mBusinessCardManager.businessTimeRange(), mBusinessCardManager.supplyTimeRange())
            // A null home type sets customHeader to false before refreshTitle recomputes the
            // header.
            customHeader = if (appHomeType != null) CustomHeaderCheck.check(appHomeType) else false
            refreshTitle()
        }
    }

    //刷新门店头部状态
    private fun refreshTitle() {
        // updateHeaderState must run first: it writes storeAppBarData, and updateStoreSwitchState
        // then copies that new value.
        updateHeaderState()

        updateStoreSwitchState()
    }

    fun updateStoreTitle() {
        // With no current merchant, or no app-bar data yet, the title stays as it is.
        val merchant = RuntimeEnv.getInstance().currentMerchant ?: return
        viewModel.storeAppBarData.value?.let {
            viewModel.storeAppBarData.setValue(it.copy(storeTitle = merchant.name))
        }
    }

    fun setNeedResetTab(reset: Boolean) {
        // Only stores the request; it takes effect at the next loadHomeData.
        needResetTab = reset
    }

    private fun linkComponentBinder(component: Component): Class<out ItemViewBinder<Component, *>> {
        // Picks which of the seven Component binders registered in initView draws a component. MRN
        // cards always use MrnContainerViewBinder. A missing componentType counts as -1, and any
        // type not matched below falls back to MenuCardViewBinder.
        var binderClass: Class<out ItemViewBinder<Component, *>> = MenuCardViewBinder::class.java
        val appCardType = component.appCardType
        val mrnType = AppCardType.MRN.value
        // A null appCardType is treated as non-MRN and goes through the componentType checks.
        if (appCardType == null || appCardType != mrnType) {
            val componentType = NumberUtils.intOrDefault(component.componentType, -1)
            if (componentType == ModuleType.JIN_GANG_WEI.value) {
                return MenuCardViewBinder::class.java
            }
            if (componentType == ModuleType.REPORT.value) {
                return ReportCardViewBinder::class.java
            }
            if (componentType == ModuleType.PAYMENT.value) {
                return PaymentSummaryAdapter::class.java
            }
            if (componentType == ModuleType.DATA.value) {
                // For the two smart-reconciliation ids with an elements list, the result depends
                // only on the first element. If it has url, settleAmt and description all
                // non-empty, SmartDetailAdapter is used; otherwise, including an empty list,
                // MenuCardViewBinder is used.
                if ((component.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_MANGER.code
                            || component.componentId == ReportPageType2.SINGLE_SMART_RECONCILIATION_BOSS.code)
                    && component.elements != null
                ) {
                    val element: Element? = component.elements.getOrNull(0)
                    return if (element != null && StringUtil.isNotEmpty(element.url)
                        && StringUtil.isNotEmpty(element.settleAmt)
                        && StringUtil.isNotEmpty(element.description)
                    ) {
                        SmartDetailAdapter::class.java
                    } else {
                        binderClass
                    }
                }
                // Channel-composition ids return at once; dish-sales-rank ids only replace the
                // default and fall through to the return below.
                if (ReportPageType2.COMPANION.isChannelComposition(component.componentId)) {
                    return ChannelCompositionViewBinder::class.java
                }
                if (ReportPageType2.COMPANION.isDishSalRank(component.componentId)) {
                    binderClass = DishesSaleRankViewBinder::class.java
                }
            }
            return binderClass
        }
        // Reached only when appCardType equals the MRN value.
        return MrnContainerViewBinder::class.java
    }

    private fun initView() {
        //设置appBarLayout监听
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffset(appBarLayout, verticalOffset)
        })

        //注册卡片类型
        homeAdapter.register(RecommendCategoryTO::class.java, CategoryListAdapter(this@HomeFragment) { pos ->
            onRecommendClick(pos)
        })
        // Each data class gets one binder, except Component, which gets several and chooses
        // between them through linkComponentBinder.
        homeAdapter.register(HomeItemData::class.java, HomeItemAdapter(this@HomeFragment))
        // The linker must return one of the binder classes passed to to(); linkComponentBinder
        // only returns these seven.
        homeAdapter.register(Component::class.java).to(
            ReportCardViewBinder(this@HomeFragment),
            MenuCardViewBinder(this@HomeFragment), //金刚位
            PaymentSummaryAdapter(this@HomeFragment),
            SmartDetailAdapter(this@HomeFragment),
            ChannelCompositionViewBinder(this@HomeFragment, viewModel),
            DishesSaleRankViewBinder(this@HomeFragment, viewModel),
            MrnContainerViewBinder(this@HomeFragment)
        ).withClassLinker { _, component -> linkComponentBinder(component) }
        homeAdapter.register(ShareBannerListTO::class.java, ShareBannerAdapter(this@HomeFragment))
        homeAdapter.register(RecommendListTO.RecommendTO::class.java, RecommendAdItemAdapter(this@HomeFragment))

        // Kept in foodInfoAdapter and registered for HomeStateHolder items.
        val infoAdapter = FoodInfoAdapter(this@HomeFragment)
        foodInfoAdapter = infoAdapter
        homeAdapter.register(HomeStateHolder::class.java, infoAdapter)
        homeAdapter.register(FoodInformation::class.java, FoodInformationAdapter(this@HomeFragment))
        homeAdapter.register(HotMessageTO::class.java, HotMessageAdapter(this@HomeFragment))
        homeAdapter.register(HomeBottomVO::class.java, MerchantSwitchViewBinder(this@HomeFragment, viewModel))

        layoutManager = LinearLayoutManager(context)
        // Auto-measure is turned off and item animations are removed (itemAnimator set to null);
        // whole-list replacements then redraw without change animations.
        layoutManager?.setAutoMeasureEnabled(false)
        mBinding.ngRecyclerView.layoutManager = layoutManager
        mBinding.ngRecyclerView.adapter = homeAdapter
        mBinding.ngRecyclerView.itemAnimator = null
        mBinding.ngRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds ng_px30 of bottom space below the last item only.
                if (parent.getChildViewHolder(view).adapterPosition == homeAdapter.itemCount - 1) {
                    outRect.bottom = resources.getDimensionPixelOffset(R.dimen.ng_px30)
                }
            }
        })
        // The view cache size comes from SharedPrefs, with 100 when no value is stored.
        mBinding.ngRecyclerView.setItemViewCacheSize(SharedPrefs.getInstance().getIntOrDefault("sp_home_max_item_view_cache_size", 100))

        // The retry button on the error status reloads with the loading status.
        setNoticeButtonListener {
            loadHomeData(true)
        }
        initRefreshLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivityResultTracker.begin()
        // Code 2 matches the code used in onUrlClick; any other result is ignored, and the tracker
        // brackets the handling either way.
        if (requestCode == 2) {
            refreshDataCards()
        }
        ActivityResultTracker.end()
    }

    override fun onResume() {
        super.onResume()
        // Card updates that came while the page was stopped reach it as the last one alone (a
        // LiveData keeps one value), so the selected data card is redrawn from what has loaded.
        viewModel.dataCardVo.value?.let { vo ->
            val selected = mBinding.header.tabLayout.selectedTabPosition
            if (vo.businessTabPosition == selected) vo.businessCardVo?.let { mBusinessCardManager.refreshBusinessCard(it) }
            if (vo.supplyTabPosition == selected) vo.supplyChainCardVo?.let { mBusinessCardManager.refreshSupplyCard(it) }
        }
        // A store change, or the first resume, resets the card manager's business and time types
        // and refreshes reminders; the store-changed flag is then cleared.
        if (RuntimeEnv.getInstance().hasStoreChanged || isFirstResume) {
            mBusinessCardManager.setBusinessType(0)
            mBusinessCardManager.setTimeType(1)
            viewModel.refreshRemindInfo(false)
            viewModel.reportAppDevice()
            RuntimeEnv.getInstance().hasStoreChanged = false
        }
        val now: Long = System.currentTimeMillis()
        // Without any pending flag (merchant change, needRefresh, role change, role switch or
        // GlobalFlag), the page reloads only when the last load is older than 300,000 ms.
        if (!merchantChanged && !needRefresh && !RuntimeEnv.getInstance().hasRoleChanged &&
            !RoleSwitchFlag.isChanged() && !GlobalFlag.flag
        ) {
            //距离上次刷新超过5分钟时刷新
            if (now - lastRefreshTime > 300000L) {
                // For example, a load at t = 0 followed by a resume at 240,000 ms does not reload,
                // while a resume at 360,000 ms does.
                loadHomeData(true)
            }
        } else {
            // hasRoleChanged is cleared before loadHomeData runs, so a role change is passed on
            // to loadHomeData through needResetTab.
            if (RuntimeEnv.getInstance().hasRoleChanged) {
                needResetTab = true
            }
            // All flags are cleared before loadHomeData, so one forced reload uses them all up.
            RuntimeEnv.getInstance().hasRoleChanged = false
            RoleSwitchFlag.setChanged(false)
            merchantChanged = false
            needRefresh = false
            GlobalFlag.flag = false
            loadHomeData(true)
        }
        // A POI refresh requested earlier runs once, with loading, and the request is then
        // cleared.
        if (isClickPoi) {
            refreshPoiData(true)
            isClickPoi = false
        }
        // Protocol and annual-service dialogs still on screen are closed on every resume.
        if (::resignDialog.isInitialized && resignDialog.isShowing) {
            resignDialog.dismiss()
        }
        if (::allServiceDialog.isInitialized && allServiceDialog.isShowing) {
            allServiceDialog.dismiss()
        }
        // Ads are queried on every resume; a non-null ad arrives through topAd and opens
        // showAdDialog.
        viewModel.queryAdList(false)

        updateStoreTitle()
        ResumeTaskManager.onHomeResume(this)
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPagePause(getServiceFloatPageId())
        // After the first pause, onResume no longer treats the page as newly opened.
        isFirstResume = false
    }

    private fun refreshPoiData(withLoading: Boolean) {
        // Passes whether the current store is a POI, so the view model queries the matching data.
        viewModel.queryPoiData(RuntimeEnv.getInstance().isPoi, withLoading)
    }

    private fun loadHomeData(withLoading: Boolean) {
        // While the protocol page is open, exactly one load is skipped, before the scroll reset
        // and the timestamp update.
        if (protocolPageOpened) {
            protocolPageOpened = false
            return
        }
        resetScrollPosition()
        // The time is recorded before the merchant check, so a load with no merchant still
        // restarts the 5-minute timer in onResume.
        lastRefreshTime = System.currentTimeMillis()
        if (RuntimeEnv.getInstance().currentMerchant == null) {
            return
        }
        var index = 0
        // The selected tab is kept unless a tab reset was requested or the role changed, in which
        // case tab 0 is used and the reset request is cleared.
        if (!needResetTab && !RuntimeEnv.getInstance().hasRoleChanged) {
            index = mBinding.header.tabLayout.selectedTabPosition
        } else {
            needResetTab = false
        }
        // Remembered so the next business-card bind starts on this tab.
        cardTabPosition = index
        // Queries with the card manager's current business and supply time ranges; results return
        // through the observed LiveData.
        viewModel.queryHomeDataCards(
            RuntimeEnv.getInstance().isPoi,
            withLoading,
            mBusinessCardManager.businessTimeRange(),
            mBusinessCardManager.supplyTimeRange()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainSingleton) {
        // A MainSingleton event reloads the data cards with the current time ranges.
        refreshDataCards()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardSettingChangedEvent) {
        // A card-settings change reloads the data cards with the current time ranges.
        refreshDataCards()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BooleanFlag) {
        // A true flag only sets needRefresh for the next onResume; a false flag reloads right away
        // with loading.
        if (event.flag) {
            // A delayed refresh is not loaded now but on the next onResume, through
            // needRefresh.
            needRefresh = true
        } else {
            loadHomeData(true)
        }
    }

    public override fun onFragmentAdd() {
        super.onFragmentAdd()
        // Bus handlers in this class receive events only from this call until onFragmentRemove.
        AppEventBus.getDefault().register(this)
    }

    public override fun onFragmentRemove() {
        super.onFragmentRemove()
        // Unregisters what onFragmentAdd registered, so events stop reaching a removed fragment.
        AppEventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh layout follows this fragment's lifecycle; onDestroy removes it again.
        lifecycle.addObserver(mBinding.refreshLayout)
        mBinding.storeAppBar.visibility = View.VISIBLE
        // The app bar observes storeAppBarData with this fragment as owner, so every copy written
        // by the handlers above redraws it.
        mBinding.storeAppBar.bindData(this, viewModel.storeAppBarData)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a fragment destroyed before onInitBusinessView set mBinding.
        if (::mBinding.isInitialized) {
            lifecycle.removeObserver(mBinding.refreshLayout)
        }
    }

    override fun showLoading() {
        // The pull-to-refresh animation is used as this page's loading indicator.
        mBinding.refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTitleRefreshEvent(event: TitleRefreshEvent?) {
        // A title-refresh event updates only the store name in the app bar.
        updateStoreTitle()
    }

    override fun getServiceFloatPageId(): Int {
        return FloatingAsrButton.PageId.HOME.code
    }

    /**
     * 协议页面未结束时，跳过下一次首页刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun protocolPageChange(event: ProtocolPageEvent) {
        // Marks the protocol page as open until its event reports it finished; loadHomeData
        // consumes the flag.
        protocolPageOpened = !event.isFinished()
    }

}
