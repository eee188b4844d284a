/*
 * Runs the home screen: a RecyclerView of mixed cards fed by HomeViewModel LiveData, a collapsing
 * header whose business and supply cards BusinessCardManager binds, and a set of pop-up dialogs
 * for ads, protocol re-signing, service expiry, reminders, takeaway goods, payment risk and
 * upgrades. onCreate obtains the dialog view model, onInitBusinessView inflates the binding,
 * registers item binders and attaches the observers, and onResume decides from flags, a
 * five-minute age check and store changes whether to reload. Reloads go through loadHomeData,
 * which resets the app bar, stamps lastRefreshTime and asks the view model for cards; results
 * return through cardsLiveData (diffed) or combineLiveData (full reset). EventBus handlers,
 * registered between onFragmentAdd and onFragmentRemove, either set needRefresh or needReload for
 * the next resume or refresh at once.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.meituan.android.time.SntpClock
import com.sankuai.ng.commonutils.CollectionUtils
import com.sankuai.ng.commonutils.DateUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO
import com.sankuai.ngboss.baselibrary.runtime.model.event.RuntimeEvent
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.statistics.StatisticsPage
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.ConfirmDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import com.sankuai.ngboss.baselibrary.ui.dialog.SimpleMessageDialog
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.CommonConfigStore
import com.sankuai.ngboss.baselibrary.utils.DeviceUtils
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.databinding.HomeFragmentBinding
import com.sankuai.ngboss.mainfeature.base.BaseMainFragment
import com.sankuai.ngboss.mainfeature.base.smartsupport.scene.Scene
import com.sankuai.ngboss.mainfeature.common.SecondResaleHintDialog
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.mainfeature.main.GlobalFlag
import com.sankuai.ngboss.mainfeature.main.MainRefreshEvent
import com.sankuai.ngboss.mainfeature.main.RoleEvent
import com.sankuai.ngboss.mainfeature.main.chooserole.view.ChooseRoleFragment
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformation
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolClickableSpan
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO
import com.sankuai.ngboss.mainfeature.main.home.model.RefreshParams
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.AutoRenewalTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.model.to.ExpireServiceTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomePageRemindServiceTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.RefreshEvent
import com.sankuai.ngboss.mainfeature.main.home.model.to.RiskRuleInfo
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServicePopupType
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmMarketGoodsTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.AppCardType
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentType
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.DisplayStyle
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ModuleType
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.RoleType
import com.sankuai.ngboss.mainfeature.main.home.util.VisibleItemTracker
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BusinessCardManager
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ComponentItemViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.FoodInformationBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HomeAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HomeButtonViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HomeExtraCardBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HomeStateBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HotMessageBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ListDiffCallback
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.MarketGoodsBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.PaymentBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.RecommendListAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ShareBannerViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.SmartDetailItemViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ThirdPartBusinessBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.TitleItemViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.WmMarketGoodsBinder
import com.sankuai.ngboss.mainfeature.main.home.view.widget.ImageDialog
import com.sankuai.ngboss.mainfeature.main.home.view.widget.UpgradeDialog
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.BusinessCardVO
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.DataCardVo
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeDialogViewModel
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeExtraCardVO
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeStateHolder
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.SupplyCardVO
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ThirdPartBusinessInfoVO
import com.sankuai.ngboss.mainfeature.main.model.AdBean
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean
import com.sankuai.ngboss.mainfeature.main.view.utils.ImageFileCache
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel
import com.sankuai.ngboss.mainfeature.router.Router
import com.sankuai.ngboss.ui.refreshlayout.api.RefreshHeader
import com.sankuai.ngboss.ui.refreshlayout.api.RefreshLayout
import com.sankuai.ngboss.ui.refreshlayout.constant.RefreshState
import com.sankuai.ngboss.ui.refreshlayout.simple.SimpleMultiPurposeListener
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Lifecycle order matters here: mHomeDialogViewModel is set in onCreate and observed in
 * onInitBusinessView, while binding and businessCardManager are lateinit and exist only after
 * onInitBusinessView, so onResume, the LiveData observers and the EventBus handlers all assume the
 * view has already been built.
 */
class HomeFragment : BaseMainFragment() {
    private lateinit var mHomeDialogViewModel: HomeDialogViewModel
    /**
     * Set by protocolPageChange when a RefreshParams event carries refresh false; the next
     * loadHomeData consumes it by clearing it and returning without loading, so exactly one load
     * is skipped.
     */
    private var skipRefresh: Boolean = false
    /**
     * When true, the next loadHomeData selects tab 0 instead of keeping the header's current tab,
     * then clears itself.
     */
    private var forceTabReset: Boolean = false
    /**
     * Raised by a RuntimeEvent; the next onResume clears it and reloads with reQuery true.
     */
    private var needRefresh: Boolean = false
    /**
     * Raised by a RoleEvent whose flag is true, which defers the reload to the next onResume
     * instead of loading immediately.
     */
    private var needReload: Boolean = false
    private lateinit var binding: HomeFragmentBinding
    private lateinit var businessCardManager: BusinessCardManager
    private var stateBinder: HomeStateBinder? = null
    /**
     * Kept so onTakeawayAgreementChanged can push the agreement title into it and onBuyTipClick
     * can scroll to its adapter position.
     */
    private var thirdPartBinder: ThirdPartBusinessBinder? = null
    /**
     * Held so onBuyTipClick can call scrollToPositionWithOffset, which needs the concrete
     * LinearLayoutManager rather than the RecyclerView.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Raised when the third-party card is clicked; onResume then calls loadThirdParty(true) once
     * and lowers it, so the data reloads when the user comes back.
     */
    private var pendingLoad: Boolean = false
    private lateinit var mainViewModel: MainViewModel
    /**
     * Rebuilt for each ad by showAdDialog; being lateinit, any read before the first ad has to
     * check isInitialized, as showAdDialog does.
     */
    private lateinit var imageDialog: ImageDialog
    /**
     * Built by showRemindDialog; onRemindChanged checks isShowing on it so a visible reminder is
     * never replaced.
     */
    private var remindDialog: RemindDialog? = null
    /**
     * Wall-clock time at which the ad dialog was last shown; onAdDismiss subtracts it from the
     * dismiss time to report how long the ad stayed on screen.
     */
    private var adShownTime: Long = 0
    /**
     * Built by showProtocolDialog and shown 500 ms later; onResume dismisses it if it is still
     * showing.
     */
    private lateinit var resignDialog: ConfirmDialog2
    /**
     * The list-style takeaway goods dialog; onOrderClose shows it again when an order dialog is
     * closed.
     */
    private var marketGoodsDialog: BaseDialog2? = null
    /**
     * The order-style takeaway dialog for a single goods item; onTakeawayAgreementChanged updates
     * its protocol text when the agreement arrives later.
     */
    private var takeawayDialog: TakeawayDialog? = null
    private var refreshCallback: RefreshCallback? = null
    private var clickListener: ClickListener? = null
    /**
     * Built by showAllServiceDialog and shown 500 ms later by popupAllServiceDialog; onResume
     * dismisses it if still visible.
     */
    private lateinit var allServiceDialog: ConfirmDialog2
    /**
     * Mirrors the latest non-null value of the loading mediator; onRefreshChanged reads it to
     * suppress the card guide on tablets.
     */
    private var resaleEnabled: Boolean = false
    /**
     * Stamped by loadHomeData; onResume reloads when more than 300000 ms, five minutes, have
     * passed since this value.
     */
    private var lastRefreshTime: Long = 0
    private val multiTypeAdapter: HomeAdapter = HomeAdapter()
    /**
     * Wraps the same adapter instance, so cardsLiveData updates are applied as a diff while
     * onCombineChanged replaces the adapter's items wholesale.
     */
    private val listDiffCallback: ListDiffCallback = ListDiffCallback(multiTypeAdapter)
    /**
     * Starts true and is cleared in onPause; onResume resets the business card selection when this
     * is true or the store has changed.
     */
    private var isActive: Boolean = true
    /**
     * Is -1 until the first loadHomeData, which sets it to the selected header tab or to 0;
     * onDataCardChanged passes it to bindCard so the header can reselect that tab after a reload.
     */
    private var savedTabPosition: Int = -1

    /**
     * The callback registered here is invoked at the end of every onResume.
     */
    fun setRefreshCallback(callback: RefreshCallback?) {
        this.refreshCallback = callback
    }

    fun getClickListener(): ClickListener? {
        return this.clickListener
    }

    /**
     * The listener set here is notified when BusinessCardManager reports that its guide was
     * dismissed.
     */
    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * The many casts of getViewModel() to HomeViewModel below depend on this override supplying a
     * HomeViewModel.
     */
    override fun obtainViewModel(): BaseViewModel? {
        return createViewModel()
    }

    /**
     * Scoped to this fragment through ViewModelProviders, so the same HomeViewModel instance
     * survives configuration changes of this fragment.
     */
    protected fun createViewModel(): HomeViewModel {
        return ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    /**
     * The cast to a nullable type makes this return null when no view model has been obtained yet,
     * instead of throwing.
     */
    fun getLayoutLiveData(): MutableLiveData<HomeLayoutResponse>? {
        return (this.getViewModel() as HomeViewModel?)?.getLayoutLiveData()
    }

    /**
     * Unlike getLayoutLiveData, this non-null cast throws if the base class has no view model.
     */
    fun getHomeViewModel(): HomeViewModel {
        return this.getViewModel() as HomeViewModel
    }

    override fun onPause() {
        super.onPause()
        this.isActive = false
    }

    /**
     * Builds the view, creates BusinessCardManager and attaches every LiveData observer;
     * onViewCreated later adds the refresh layout as a lifecycle observer using the binding
     * created here.
     */
    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val parentFragment = getParentFragment()
        // MainViewModel is shared through the parent fragment's activity; the !! below means this
        // fragment has to be hosted inside a parent fragment, or view creation throws.
        val model: MainViewModel? = if (parentFragment != null) ViewModelProviders.of(
            parentFragment.requireActivity()
        ).get(MainViewModel::class.java) else null
        this.mainViewModel = model!!
        setTitleBarVisibility(false)
        this.binding = HomeFragmentBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets the data-bound layout observe LiveData expressions and
        // stop when this fragment stops.
        this.binding.setLifecycleOwner(this)
        // initViews registers the item binders and the refresh listeners, so it needs the binding
        // inflated just above.
        this.initViews()
        // BusinessCardManager binds into binding.header, so it has to be created after inflation
        // and before the observers below, which call it as soon as their LiveData holds a value.
        this.businessCardManager =
            BusinessCardManager(this.binding.header, this, this.getViewModel() as HomeViewModel)
        this.businessCardManager.setDismissListener(object : BusinessCardManager.OnGuideDismissListener {
            override fun onDismiss() {
                val clickListener = getClickListener()
                if (clickListener != null) {
                    clickListener.onClick()
                }
            }
        })
        // Card links open with request code 2, which onActivityResult answers by calling
        // refreshHome.
        this.businessCardManager.setUrlCallback { url: String ->
            Router.open(this@HomeFragment, url, 2)
        }
        val mHomeViewModel: HomeViewModel = this.getViewModel() as HomeViewModel
        // Each observer is tied to this fragment's lifecycle, so it delivers only while the
        // fragment is at least started and is removed on destroy.
        mHomeViewModel.getRefreshComponentIdLiveData()
            .observe(this, Observer { integer: Int? -> this.onTabChanged(integer) })
        mHomeViewModel.getDataCardLiveData()
            .observe(this, Observer { vo: DataCardVo? -> this.onDataCardChanged(vo) })
        // Card lists from this LiveData go through the diff callback, while combineLiveData below
        // resets the whole list.
        mHomeViewModel.cardsLiveData
            .observe(this, Observer { list: MutableList<Any?>? -> this.onCardsChanged(list) })
        mHomeViewModel.combineLiveData
            .observe(this, Observer { list: MutableList<Any?>? -> this.onCombineChanged(list) })
        mHomeViewModel.getServiceListLiveData().observe(this, Observer { to: ServiceListTO? ->
            this.onServiceListChanged(
                to
            )
        })
        mHomeViewModel.getProtocolListLiveData().observe(this, Observer { list: MutableList<ProtocolTO>? ->
            this.onProtocolChanged(
                list
            )
        })
        mHomeViewModel.getServiceListBeanLiveData().observe(this, Observer { bean: QueryServiceListResp.ServiceListBean? ->
            this.onServiceBeanChanged(
                bean
            )
        })
        // Drives the loading state: onRefreshChanged switches the status view and finishes the
        // pull-to-refresh animation.
        mHomeViewModel.refreshLiveData
            .observe(this, Observer { b: Boolean? -> this.onRefreshChanged(b) })
        mHomeViewModel.getFlagLiveData().observe(this, Observer { b: Boolean? -> this.onChooseRoleChanged(b) })
        mHomeViewModel.getAdLiveData().observe(this, Observer { bean: AdBean? -> this.onAdChanged(bean) })
        mHomeViewModel.getProtocolListLiveData().observe(this, Observer { list: MutableList<ProtocolTO>? ->
            this.onTakeawayChanged(
                list
            )
        })
        mHomeViewModel.getPopupStatusLiveData().observe(this, Observer { resp: QueryPopupStatusResp? ->
            this.onPopupStatusChanged(
                resp
            )
        })
        mHomeViewModel.getTakeawayAgreementLiveData().observe(this, Observer { to: TakeawayAgreementTo? ->
            this.onTakeawayAgreementChanged(
                to
            )
        })
        mHomeViewModel.getRemindInfoLiveData().observe(this, Observer { bean: RemindInfoBean? ->
            this.onRemindChanged(
                bean
            )
        })
        mHomeViewModel.getGrouponStatusLiveData().observe(this, Observer { b: Boolean? ->
            this.onGrouponChanged(
                b
            )
        })
        mHomeViewModel.getSecondResaleControlLiveData().observe(this, Observer { to: SecondResaleControlInfoTO? ->
            this.onSecondResaleChanged(
                to
            )
        })
        // Each value is forwarded to MainViewModel.resaleLiveData, so the parent screen sees the
        // same state.
        mHomeViewModel.getLoadingMediator().observe(this, Observer { b: Boolean? -> this.onLoadingChanged(b) })
        mHomeViewModel.getLayoutTypeLiveData().observe(this, Observer { integer: Int? -> this.onLayoutTypeChanged(integer) })
        mHomeDialogViewModel.getMigrateUpgradePopup()
            .observe(this, Observer { to: MigrateUpgradePopupTO? -> this.onMigrateUpgradeChanged(to) })
        mHomeDialogViewModel.getPaymentsRiskInfo()
            .observe(this, Observer { to: PaymentsRiskInfoTO? -> this.onPaymentsRiskChanged(to) })
        // When the parent requests a risk refresh, payments risk info is queried again through the
        // dialog view model.
        mainViewModel.riskRefreshLiveData
            .observe(this, Observer { o: Any? -> this.onRefreshFromMain(o) })
        val recyclerView: RecyclerView = this.binding.ngRecyclerView
        // Reports exposure of recommend items as they become visible
        val visibleTracker: VisibleItemTracker = VisibleItemTracker(recyclerView) { position: Int ->
            val items: List<*> = this.multiTypeAdapter.getItems()
            // getOrNull returns null for a position outside the current list, for example after
            // the list shrank, so such positions report nothing.
            val item: Any? = items.getOrNull(position)
            // Only recommend items are reported; every other card type is ignored by the tracker
            // callback.
            if (item is RecommendListTO.RecommendTO) {
                val id: Long? = item.getId()
                if (id != null) {
                    StatisticTracker.moduleView(
                        StatisticsPage.RecommendPage.bid(),
                        StatisticsPage.RecommendPage.cid(),
                        mapOf("" to id)
                    )
                }
            }
        }
        // Tracking starts as soon as the view is built, before any items arrive.
        visibleTracker.setActive(true)
        return this.binding.getRoot()
    }

    /**
     * Receives the id of the component that was refreshed. The business card is rebound only when
     * the id is a business-data type and the data card's business tab is the tab currently
     * selected; the supply card likewise for the two supply-chain ids. For example, a
     * SUPPLY_CHAIN_DATA id with supplyPosition 1 while tab 0 is selected rebinds nothing. The list
     * scrolls to the top even when the id is null.
     */
    private fun onTabChanged(integer: Int?) {
        if (integer != null) {
            val selectedTabPosition: Int = this.binding.header.tabLayout.getSelectedTabPosition()
            // Both tab positions come from the latest DataCardVo; if none has arrived yet they are
            // null and neither card is rebound.
            val businessPosition: Int? = (this.getViewModel() as HomeViewModel).getDataCardLiveData()
                .getValue()?.getBusinessTabPosition()
            val supplyPosition: Int? = (this.getViewModel() as HomeViewModel)
                .getDataCardLiveData().getValue()?.getSupplyTabPosition()
            if (ComponentType.isBusinessData(integer) && businessPosition != null && businessPosition == selectedTabPosition) {
                val businessCardVo: BusinessCardVO? = (this.getViewModel() as HomeViewModel)
                    .getDataCardLiveData().getValue()?.getBusinessCardVo()
                if (businessCardVo != null) {
                    this.businessCardManager.bindBusinessCard(businessCardVo)
                }
            }
            if ((ComponentType.SUPPLY_CHAIN_DATA.getValue() == integer || ComponentType.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.getValue() == integer) && supplyPosition != null && supplyPosition == selectedTabPosition) {
                val supplyCardVo: SupplyCardVO? = (this.getViewModel() as HomeViewModel)
                    .getDataCardLiveData().getValue()?.getSupplyChainCardVo()
                if (supplyCardVo != null) {
                    this.businessCardManager.bindSupplyCard(supplyCardVo)
                }
            }
            // needRefreshCard is checked independently of the two branches above, so one id can
            // cause both a rebind and a full card refresh.
            if (ComponentType.needRefreshCard(integer)) {
                this.businessCardManager.refresh()
            }
        }
        this.binding.ngRecyclerView.scrollToPosition(0)
    }

    /**
     * Passes savedTabPosition (the tab captured at the last loadHomeData, 0 after a forced reset,
     * -1 before any load) so bindCard can restore the selected tab.
     */
    private fun onDataCardChanged(vo: DataCardVo?) {
        if (vo != null) {
            this.businessCardManager.bindCard(vo, this.savedTabPosition)
        }
    }

    private fun onCardsChanged(list: MutableList<Any?>?) {
        // A null list is submitted as an empty one, so the diff clears the old items instead of
        // keeping them.
        this.listDiffCallback.submitList(list ?: ArrayList<Any?>())
    }

    /**
     * Replaces all items and redraws them without a diff, then restores the scroll position saved
     * in the view model.
     */
    private fun onCombineChanged(list: MutableList<Any?>?) {
        this.multiTypeAdapter.setItems(list ?: ArrayList<Any?>())
        this.multiTypeAdapter.notifyDataSetChanged()
        // The saved position is read now, when the new items are set, and captured by the
        // listener; a missing value counts as 0.
        val position: Int =
            (this.getViewModel() as HomeViewModel).getScrollPositionLiveData().getValue() ?: 0
        // Restore the scroll position once the new items have been laid out
        this.binding.ngRecyclerView.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Posting defers the scroll until the current layout pass has finished; position 0
                // needs no scroll and is skipped.
                binding.ngRecyclerView.post(Runnable {
                    if (0 != position) {
                        binding.ngRecyclerView.scrollToPosition(position)
                    }
                })
                // The listener removes itself, so only the first layout after this update restores
                // the position; each onCombineChanged call adds its own one-shot listener.
                binding.ngRecyclerView.removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * One ServiceListTO can trigger up to five independent pop-ups: the expiry message, the gift
     * message, the auto-renew signing dialog, the service reminder and the open auto-renew dialog.
     * Each branch decides on its own, so several dialogs can open from a single update.
     */
    private fun onServiceListChanged(to: ServiceListTO?) {
        if (to == null) {
            return
        }
        val popUpServiceTOs: List<ExpireServiceTO>? = to.getPopUpServiceTOs()
        // The expiry pop-up uses a rolling window: it shows only when more than 86400000 ms (24
        // hours) have passed since serviceExpireDialogTime. Shown at 10:00, it can appear again
        // from 10:00 the next day, not at midnight as in the daily check further down.
        if (!popUpServiceTOs.isNullOrEmpty() && System.currentTimeMillis() - PreferenceStore.getInstance()
                .getLong("serviceExpireDialogTime") > 86400000L
        ) {
            val simpleMessageDialogBuidler: SimpleMessageDialog.Builder =
                SimpleMessageDialog.builder()
            // Only the first expiring service's text is shown, even when the list holds several.
            val firstService: ExpireServiceTO? = popUpServiceTOs.getOrNull(0)
            simpleMessageDialogBuidler.setMessage(firstService?.getExpireText(true))
                .setButtonText("")
                .setButtonListener(DialogClickListener { dialog: Dialog -> this.dismissDialog(dialog) })
                .build(this.getHostActivity())
                .show()
            // The timestamp is written right after show, which restarts the 24-hour window.
            PreferenceStore.getInstance().put("serviceExpireDialogTime", System.currentTimeMillis())
        }
        val giftOfficialGetPopupMessage: HomePageRemindServiceTO? =
            to.getGiftOfficialGetPopupMessage()
        // The gift pop-up has no throttle here; it is shown with type -1 on every update that
        // carries it.
        if (giftOfficialGetPopupMessage != null) {
            val context: Context = this.getHostActivity()
            ServiceRemindDialog(context, giftOfficialGetPopupMessage, -1).show()
        }
        val autoRenewSignPopupMessage: AutoRenewalTO? =
            to.getAutoRenewSignPopupMessage()
        // Likewise shown on every update that carries an auto-renew signing message, with the
        // auto-renew page passed for tracking.
        if (autoRenewSignPopupMessage != null) {
            val context: Context = this.getHostActivity()
            val trackerAutoRenew: StatisticsPage =
                StatisticsPage.ServicePage(StatisticsPage.ServicePage.autoRenewCid())
            AutoRenewDialog(
                context,
                autoRenewSignPopupMessage,
                trackerAutoRenew
            ).show()
        }
        val homePageRemindService: HomePageRemindServiceTO? = to.getHomePageRemindService()
        if (homePageRemindService != null) {
            val remindList = homePageRemindService.getServiceRemindList()
            // A reminder service with a null or empty remind list is treated the same as having no
            // reminder at all.
            val info: HomePageRemindServiceTO? =
                if (remindList.isNullOrEmpty()) null else homePageRemindService
            if (info != null) {
                // The key includes the merchant number, so each merchant keeps its own last-shown
                // time in the homeserviceExpireDialogTime store.
                val serviceTimeKey: String = "time" + RuntimeEnv.Companion.getInstance().getMerchantNo()
                val popupType: Int? = info.getPopupType()
                // A null popup type counts as an item-expiry reminder. Only that case is limited
                // to once a day; any other type is shown on every update and only records the
                // time.
                val isServiceTypeRemind: Boolean =
                    popupType == null || popupType == ServicePopupType.ITEM_EXPIRE_REMIND.getValue()
                if (!isServiceTypeRemind) {
                    val context: Context = this.getHostActivity()
                    // popupType is non-null in this branch, because a null type was routed to the
                    // else branch.
                    val popupType1: Int = info.getPopupType()!!
                    val trackServiceRemindPay: StatisticsPage =
                        StatisticsPage.ServicePage(StatisticsPage.ServicePage.serviceRemindCid())
                    ServiceRemindDialog(
                        context,
                        info,
                        popupType1,
                        trackServiceRemindPay
                    ).show()
                    PreferenceStore.named("homeserviceExpireDialogTime")
                        .put(serviceTimeKey, SntpClock.currentTimeMillis())
                } else {
                    val nameSpace: PreferenceStore =
                        PreferenceStore.named("homeserviceExpireDialogTime")
                    // Item expiry reminders are shown at most once a day
                    if (!DateUtils.isToday(nameSpace.getLong(serviceTimeKey))) {
                        val homeRemindDialogActivity: Context = this.getHostActivity()
                        val itemExpireRemind: Int = ServicePopupType.ITEM_EXPIRE_REMIND.getValue()
                        val trackServiceRemindPay2: StatisticsPage =
                            StatisticsPage.ServicePage(StatisticsPage.ServicePage.serviceRemindCid())
                        ServiceRemindDialog(
                            homeRemindDialogActivity,
                            info,
                            itemExpireRemind,
                            trackServiceRemindPay2
                        ).show()
                        PreferenceStore.named("homeserviceExpireDialogTime")
                            .put(serviceTimeKey, SntpClock.currentTimeMillis())
                    }
                }
            }
        }
        val openAutoRenewPopupMessage: HomePageRemindServiceTO? =
            to.getOpenAutoRenewPopupMessage()
        // Shown at most once per renew key: after showing, true is stored under getRenewKey(), and
        // a stored true suppresses it on later updates. An empty links list also suppresses it.
        if (openAutoRenewPopupMessage != null) {
            val links = openAutoRenewPopupMessage.getLinks()
            var info: HomePageRemindServiceTO?
            info = if (links.isNullOrEmpty()) null else openAutoRenewPopupMessage
            if (info != null) {
                val nameSpace: PreferenceStore = PreferenceStore.named("homeserviceExpireDialogTime")
                if (nameSpace.getBoolean((this.getViewModel() as HomeViewModel).getRenewKey())) {
                    info = null
                }
                if (info != null) {
                    val context: Context = this.getHostActivity()
                    OpenAutoRenewDialog(context, info).show()
                    val nameSpace_1: PreferenceStore =
                        PreferenceStore.named("homeserviceExpireDialogTime")
                    nameSpace_1.put((this.getViewModel() as HomeViewModel).getRenewKey(), true)
                }
            }
        }
    }

    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * Builds the re-sign dialog first and shows it 500 ms later through showDialogSafely, which
     * does nothing if the host activity is finishing by then.
     */
    private fun onProtocolChanged(list: MutableList<ProtocolTO>?) {
        if (!CollectionUtils.isEmpty(list)) {
            this.showProtocolDialog(list)
            // The no-argument Handler binds to the current thread's looper, here the main thread
            // where LiveData observers run.
            Handler().postDelayed(Runnable { this.showResignDialog() }, 500L)
        }
    }

    private fun showResignDialog() {
        this.showDialogSafely(this.resignDialog)
    }

    /**
     * Same build-then-delay pattern as the protocol dialog: the dialog is built now and shown 500
     * ms later by popupAllServiceDialog.
     */
    private fun onServiceBeanChanged(bean: QueryServiceListResp.ServiceListBean?) {
        if (bean != null) {
            this.showAllServiceDialog(bean)
            Handler().postDelayed(Runnable { this.popupAllServiceDialog() }, 500L)
        }
    }

    private fun popupAllServiceDialog() {
        this.showDialogSafely(this.allServiceDialog)
    }

    /**
     * A true value shows status 2 with the notice text and finishes the refresh with false; false,
     * or null through the default, shows status 1 and finishes it with true.
     */
    private fun onRefreshChanged(b: Boolean?) {
        if (NumberUtils.toBoolean(b, false)) {
            this.showStatus(2)
            this.setNoticeText(this.getNoticeText())
            this.setRefreshing(false)
            this.showToast("")
        } else {
            this.showStatus(1)
            this.setRefreshing(true)
            // The card guide is attached only while home_card_guide is unset or true, the merchant
            // is not new, and the device is not a tablet with resale enabled. For example, a
            // tablet with resaleEnabled true skips the guide, while a phone always passes the last
            // check.
            if (PreferenceStore.getInstance()
                    .getBoolean("home_card_guide", true) && !RuntimeEnv.Companion.getInstance().isNewMerchant() && (!DeviceUtils.isTablet() || !resaleEnabled)
            ) {
                this.businessCardManager.attachGuideLayoutListeners()
            }
        }
    }

    /**
     * The emitted value is ignored: any emission opens ChooseRoleFragment with canGoBack set to
     * false.
     */
    private fun onChooseRoleChanged(b: Boolean?) {
        val bundle: Bundle = Bundle()
        bundle.putBoolean("canGoBack", false)
        this.startPage(ChooseRoleFragment::class.java, bundle)
    }

    /**
     * The ad dialog is built at once, but in this call it is shown only when the image is already
     * cached; otherwise the image is downloaded into the adImgPaths cache and nothing is shown.
     */
    private fun onAdChanged(bean: AdBean?) {
        if (bean != null) {
            this.showAdDialog(bean)
            val imageFileCache: ImageFileCache = ImageFileCache()
            val cachedFile: File? =
                imageFileCache.getCachedFile("adImgPaths", bean.getImgUrl())
            if (cachedFile != null && cachedFile.exists()) {
                imageFileCache.copyFile(
                    bean.getImgUrl(),
                    cachedFile.getAbsolutePath(),
                    "adImgPaths",
                    imageFileCache.loadFileRecords("adImgPaths")
                )
                // The cached file is loaded into the dialog before the delayed show, so the image
                // is in place by the time the dialog appears.
                this.imageDialog.loadImage(cachedFile)
                Handler().postDelayed(
                    Runnable { this.showAdDialogAgain(bean) },
                    500L
                )
            } else {
                val context: Context? = this.getContext()
                if (context != null) {
                    imageFileCache.downloadToCache(
                        bean.getImgUrl(),
                        "adImgPaths",
                        context
                    )
                }
            }
        }
    }

    /**
     * Only when the dialog was actually shown does this stamp adShownTime, ask the view model for
     * reminders tied to the ad id and report the exposure with that id.
     */
    private fun showAdDialogAgain(bean: AdBean) {
        if (this.showDialogSafely(this.imageDialog)) {
            this.adShownTime = System.currentTimeMillis()
            (this.getViewModel() as HomeViewModel).queryRemindByTime(bean.getId())
            StatisticTracker.moduleClick(
                this,
                "",
                mapOf("" to bean.getId())
            )
        }
    }

    private fun onTakeawayChanged(list: MutableList<ProtocolTO>?) {
        if (!CollectionUtils.isEmpty(list)) {
            this.showProtocolDialog(list)
            Handler().postDelayed(Runnable { this.showResignDialog() }, 500L)
        }
    }

    /**
     * Needs a non-null response, at least one market goods item and the server's show flag; a
     * missing one of the three shows nothing.
     */
    private fun onPopupStatusChanged(resp: QueryPopupStatusResp?) {
        if (resp != null && ListUtils.isNotEmpty(resp.getWmMarketGoods()) && resp.isShowDialog()) {
            this.showTakeawayDialog(resp)
        }
    }

    /**
     * Pushes the agreement title into whichever of the order dialog and the third-party binder
     * exist; a null agreement passes a null title.
     */
    private fun onTakeawayAgreementChanged(to: TakeawayAgreementTo?) {
        this.takeawayDialog?.showProtocolText(to?.getTitle())
        this.thirdPartBinder?.setTitle(to?.getTitle())
    }

    /**
     * Ignored while a remind dialog is showing, so a new bean never replaces a visible reminder.
     * Otherwise a bean with isRemind builds and shows the dialog, marks the reminder as skipped in
     * the view model until onRemindDismiss clears it, and for every type except 999999 tells the
     * view model not to remind that type again.
     */
    private fun onRemindChanged(bean: RemindInfoBean?) {
        if (this.remindDialog?.isShowing() == true) {
            return
        }
        val currentDialog: RemindDialog? = this.remindDialog
        if (bean != null && bean.isRemind() && (currentDialog == null || !currentDialog.isShowing())) {
            this.showRemindDialog(bean)
            this.remindDialog?.show()
            (this.getViewModel() as HomeViewModel).setRemindSkipped(true)
            if (999999 != bean.getRemindType()) {
                (this.getViewModel() as HomeViewModel).setNoRemind(bean.getRemindType())
            }

            // Exposure is tracked only for types 2001, 2002 and 2003; other types are shown
            // without a view event.
            when (bean.getRemindType()) {
                2001 -> StatisticTracker.moduleView(
                    "",
                    ""
                )

                2002 -> StatisticTracker.moduleView(
                    "",
                    ""
                )

                2003 -> StatisticTracker.moduleView(
                    "",
                    ""
                )

                else -> {}
            }
        }
    }

    /**
     * Runs on every emission, false and null included: it tracks a click, shows a toast saying
     * automatic group package sync is switched on, and closes the remind dialog if it is showing.
     */
    private fun onGrouponChanged(b: Boolean?) {
        StatisticTracker.moduleClick("", "")
        this.showToast("已打开\"团购套餐自动同步\"开关，系统将自动同步示例团购套餐并关联")
        if (this.remindDialog?.isShowing() == true) {
            this.remindDialog?.dismiss()
        }
    }

    /**
     * The resale hint is shown only when the result flag is true.
     */
    private fun onSecondResaleChanged(to: SecondResaleControlInfoTO?) {
        if (to != null && to.getResaleResult()) {
            this.showSecondResaleDialog(to)
        }
    }

    /**
     * Every value, null included, is forwarded to the shared resaleLiveData, but only non-null
     * values update resaleEnabled, which otherwise keeps its last value.
     */
    private fun onLoadingChanged(b: Boolean?) {
        this.mainViewModel.resaleLiveData.setValue(b)
        if (b != null) {
            this.resaleEnabled = b
        }
    }

    private fun onLayoutTypeChanged(integer: Int?) {
        // MANAGER gets the business header image, WAREHOUSE_MANAGER the supply header image, and
        // any other or null value the boss header image.
        this.binding.headerImage.setImageResource(if (integer != null && integer == RoleType.MANAGER.getValue()) R.drawable.ng_home_header_buiness else (if (integer != null && integer == RoleType.WAREHOUSE_MANAGER.getValue()) R.drawable.ng_home_header_supply else R.drawable.ng_home_header_boss))
    }

    private fun onMigrateUpgradeChanged(to: MigrateUpgradePopupTO?) {
        // The dialog can be cancelled only when the server allows the popup to be closed; its
        // confirm button opens the upgrade review page.
        if (to != null && to.getNeedShowPopup()) {
            UpgradeDialog.builder()
                .setCancelable(to.getCanClosePopup())
                .setConfirmListener(DialogClickListener { dialog: Dialog -> this.openUpgradeReview(dialog) })
                .build(this.getContext()).show()
        }
    }

    /**
     * Opens the review web page in the host activity and then dismisses the upgrade dialog.
     */
    private fun openUpgradeReview(dialog: Dialog) {
        KnbNavigator.open(
            this.requireActivity(),
            "/web/fe.rms-orderdish-mobile/index.html#/upgrade-review"
        )
        dialog.dismiss()
    }

    /**
     * Needs a merchant id. Within 172800000 ms of the time stored under the merchant id followed
     * by _last_close_time (for id 42 the key is 42_last_close_time) it returns. Only the last risk
     * rule is used, and its text comes from CommonConfigStore's risk rule map keyed by rule name;
     * with no mapping no dialog appears. For rules [A, B], B's text is shown.
     */
    private fun onPaymentsRiskChanged(to: PaymentsRiskInfoTO?) {
        if (to != null) {
            val merchantId: Long? = to.getMerchantId()
            if (merchantId != null) {
                val lastCloseTime: Long = PreferenceStore.getInstance()
                    .getLong(merchantId.toString() + "_last_close_time")
                // Do not remind again within two days after the dialog was closed
                if (System.currentTimeMillis() - lastCloseTime <= 172800000L) {
                    return
                }
                val riskRuleInfos: List<RiskRuleInfo>? = to.getRiskRuleInfos()
                if (riskRuleInfos != null) {
                    val riskRuleInfo: RiskRuleInfo? = riskRuleInfos.lastOrNull()
                    if (riskRuleInfo != null) {
                        val formatDescription: String? =
                            CommonConfigStore.getRiskRuleMap().get(
                                riskRuleInfo.getRiskRuleName()
                            ) as String?
                        if (formatDescription == null) {
                            return
                        }
                        // The dialog is given the merchant id together with the message, so it has
                        // the same id the close-time key above is built from.
                        val riskDialog: ComplianceRiskDialog = ComplianceRiskDialog(this.requireActivity())
                        riskDialog.setMessage(formatDescription)
                        riskDialog.setMerchantId(merchantId)
                        riskDialog.show()
                    }
                }
            }
        }
    }

    /**
     * The payload is ignored; any emission re-queries payments risk info.
     */
    private fun onRefreshFromMain(o: Any?) {
        mHomeDialogViewModel.queryPaymentsRiskInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        com.meituan.android.privacy.aop.a.e()
        // Request code 2 matches the card links opened through businessCardManager, so coming back
        // from them refreshes the cards.
        if (requestCode == 2) {
            this.refreshHome()
        }
        com.meituan.android.privacy.aop.a.f()
    }

    /**
     * Sets up the builder for each remind type and fills the bean's content with a default when
     * the server sent none. The bean itself is changed, so later reads see the filled text.
     * Unknown types get no title or image but still produce a dialog with the bean's own content.
     */
    private fun showRemindDialog(bean: RemindInfoBean) {
        val builder: RemindDialog.Builder = RemindDialog.Builder()
        // The count stays "0" when extendData lacks the key or reading it throws; the exception is
        // only logged.
        var count: String = "0"
        when (bean.getRemindType()) {
            2002 -> {
                if (bean.getExtendData().containsKey("dealCount")) {
                    try {
                        count = bean.getExtendData().get("dealCount").toString()
                    } catch (e: Exception) {
                        ELog.d("error :$e")
                    }
                }
                if (StringUtils.isEmpty(bean.getContent())) {
                    // The fallback message embeds the count read above, so a missing dealCount
                    // yields a message with 0.
                    bean.setContent("" + count + "个套餐券还未关联收银套餐，无法在收银POS核销。开启“自动同步套餐”，由系统为您自动同步对应的团购套餐，以便后续核销")
                }
                builder.setSecondaryText("开启自动同步套餐")
                builder.setPrimaryText("手动关联套餐")
                builder.setTitle("示例团购套餐自动同步到收银")
                builder.setImageResId(R.drawable.ng_home_group_auto)
            }

            2003 -> {
                if (bean.getExtendData().containsKey("autoCreateCount")) {
                    try {
                        count = bean.getExtendData().get("autoCreateCount").toString()
                    } catch (e: Exception) {
                        ELog.d("error :$e")
                    }
                }
                if (StringUtils.isEmpty(bean.getContent())) {
                    bean.setContent("" + count + "个团购套餐券，已为您创建对应的团购套餐，可前往菜品库查看")
                }
                builder.setSecondaryText("")
                builder.setPrimaryText("")
                builder.setTitle("团购套餐创建成功")
                builder.setImageResId(R.drawable.ng_home_group_success)
            }

            // Unlike the other types, 999999 sets only a tertiary button text and no primary or
            // secondary text.
            999999 -> {
                builder.setTitle("已成功开启收银验券")
                builder.setTertiaryText("")
                builder.setImageResId(R.drawable.ng_group_copon_alert_success)
                if (StringUtils.isEmpty(bean.getContent())) {
                    bean.setContent("已为您自动绑定示例门店，现在您可以用收银核销团购了")
                }
            }

            2001 -> {
                if (StringUtils.isEmpty(bean.getContent())) {
                    bean.setContent("检测到本店已开通“示例团购”，登录开店宝账号去开启收银验券")
                }
                builder.setSecondaryText("开启收银验券")
                builder.setPrimaryText("")
                builder.setTitle("开启收银验券")
                builder.setImageResId(R.drawable.ng_home_group_buy_open)
            }

            2005 -> {
                builder.setSecondaryText("")
                builder.setPrimaryText("")
                builder.setTitle("自动绑定示例团购")
                if (StringUtils.isEmpty(bean.getContent())) {
                    bean.setContent("自动绑定开店宝账号，一步搞定示例团购核销")
                }
            }

            else -> {}
        }
        // The bean's content, possibly filled in above, goes into the dialog; all three listeners
        // capture the same bean and builder, so the dismiss handler can read the checkbox state.
        this.remindDialog = builder.setContent(bean.getContent())
            .setImageUrls(bean.getFilePaths())
            .setCheckboxText("")
            .setPrimaryListener(DialogClickListener { dialog: Dialog? ->
                this.onRemindPrimary(
                    bean,
                    this,
                    dialog
                )
            })
            .setSecondaryListener(DialogClickListener { dialog: Dialog? ->
                this.onRemindSecondary(
                    bean,
                    this,
                    dialog
                )
            })
            .setDismissListener(DialogInterface.OnDismissListener { di: DialogInterface? ->
                this.onRemindDismiss(
                    this,
                    builder,
                    bean,
                    di
                )
            })
            .build(getHostActivity())
        // Cancelable, so the back key dismisses it and still runs onRemindDismiss.
        this.remindDialog?.setCancelable(true)
    }

    /**
     * Only type 2002 navigates, to the bean's URL; for every type the dialog is then dismissed if
     * showing, and that dismissal runs onRemindDismiss.
     */
    private fun onRemindPrimary(data: RemindInfoBean, self: HomeFragment, dialog: Dialog?) {
        when (data.getRemindType()) {
            2001 -> StatisticTracker.moduleClick("", "")
            2002 -> {
                KnbNavigator.open(self.getActivity() as Activity?, data.getUrl())
                StatisticTracker.moduleClick("", "")
            }

            2003 -> StatisticTracker.moduleClick("", "")
            2005 -> StatisticTracker.moduleClick("", "")
            else -> {}
        }
        if (self.remindDialog?.isShowing() == true) {
            self.remindDialog?.dismiss()
        }
    }

    /**
     * Type 2002 asks the view model to enable auto sync and does not dismiss the dialog here;
     * types 2001, 2003 and 2005 act and then dismiss it; other types do nothing.
     */
    private fun onRemindSecondary(data: RemindInfoBean, self: HomeFragment, dialog: Dialog?) {
        when (data.getRemindType()) {
            2001 -> {
                KnbNavigator.open(self.getActivity() as Activity?, data.getUrl())
                self.remindDialog?.dismiss()
                StatisticTracker.moduleClick("", "")
            }

            2002 -> (self.getViewModel() as HomeViewModel).enableAutoSync()
            2003 -> {
                Router.open(self, data.getUrl())
                self.remindDialog?.dismiss()
                StatisticTracker.moduleClick("", "")
            }

            2005 -> {
                (self.getViewModel() as HomeViewModel).bindGroupon()
                self.remindDialog?.dismiss()
                StatisticTracker.moduleClick("", "")
            }

            else -> {}
        }
    }

    /**
     * Always clears the remind-skipped flag set when the dialog was shown. Only when the checkbox
     * is ticked (isChecked exactly true, so null counts as unticked) is the view model told to
     * dismiss this remind type, with a click tracked for types 2001 to 2003.
     */
    private fun onRemindDismiss(
        self: HomeFragment,
        builder: RemindDialog.Builder,
        data: RemindInfoBean,
        di: DialogInterface?
    ) {
        (self.getViewModel() as HomeViewModel).setRemindSkipped(false)
        if (builder.isChecked() == true) {
            (self.getViewModel() as HomeViewModel).dismissRemind(data.getRemindType())

            when (data.getRemindType()) {
                2001 -> StatisticTracker.moduleClick("", "")
                2002 -> StatisticTracker.moduleClick("", "")
                2003 -> StatisticTracker.moduleClick("", "")
                else -> {}
            }
        }
    }

    /**
     * Closes any open list or order dialog before building a new list dialog, so only one of each
     * is tracked. Confirm and close share a handler that shows the buy tip and stores the time;
     * cancel marks the popup closed in the view model. Tapping a goods row hides the list and
     * opens the order dialog for that item.
     */
    private fun showTakeawayDialog(resp: QueryPopupStatusResp) {
        val listDialog: BaseDialog2? = this.marketGoodsDialog
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss()
        }
        val orderDialog: TakeawayDialog? = this.takeawayDialog
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss()
        }
        val goodsAdapter: MultiTypeAdapter = MultiTypeAdapter()
        val goodsBinder: MarketGoodsBinder = MarketGoodsBinder(this)
        goodsAdapter.register(WmMarketGoodsTO::class.java, goodsBinder)
        // A null goods list becomes an empty one, leaving the adapter with no rows.
        goodsAdapter.setItems(resp.getWmMarketGoods() ?: emptyList<WmMarketGoodsTO>())
        val closeListener: DialogClickListener = DialogClickListener { dialog: Dialog? -> this.onTakeawayClose(dialog) }
        val builder: TakeawayDialog.Builder = TakeawayDialog.builder(DisplayStyle.LIST)
            .setIconRes(R.drawable.ng_home_takeaway_tip)
            .setTitle(resp.getPopupTitle())
            .setContent(resp.getPopupDesc())
            .setAdapter(goodsAdapter)
            .setConfirmListener(closeListener)
            .setCloseListener(closeListener)
            .setCancelListener(DialogClickListener { dialog: Dialog? -> this.onTakeawayCancel(dialog) })
        this.marketGoodsDialog = builder.build(getHostActivity())
        this.marketGoodsDialog?.show()
        // The tracker page is the order dialog if one exists, otherwise this fragment; both Dialog
        // and Fragment implement View.OnCreateContextMenuListener, the type this moduleClick
        // overload takes.
        val page: View.OnCreateContextMenuListener = this.takeawayDialog ?: this
        StatisticTracker.moduleClick(page, "")
        // The row listener is attached after the dialog is built; it still works because rows are
        // bound and clicked only later.
        goodsBinder.setOnItemClickListener { item: WmMarketGoodsTO ->
            this.marketGoodsDialog?.dismiss()
            this.showOrderDialog(item)
        }
    }

    /**
     * Records DateUtils.now() under the view model's takeaway popup key after showing the buy tip.
     */
    private fun onTakeawayClose(dialog: Dialog?) {
        dialog?.dismiss()
        StatisticTracker.moduleClick("", "")
        this.showBuyTipDialog()
        PreferenceStore.getInstance().put((this.getViewModel() as HomeViewModel).getTakeawayPopupKey(), DateUtils.now())
    }

    private fun onTakeawayCancel(dialog: Dialog?) {
        dialog?.dismiss()
        StatisticTracker.moduleClick("", "")
        (this.getViewModel() as HomeViewModel).setTakeawayPopupClosed(true)
    }

    /**
     * The agreement title is read from the current LiveData value; if the agreement hasn't arrived
     * yet it is null, and onTakeawayAgreementChanged fills it in later through showProtocolText.
     */
    private fun showOrderDialog(to: WmMarketGoodsTO) {
        val orderDialog: TakeawayDialog? = this.takeawayDialog
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss()
        }
        val agreement: TakeawayAgreementTo? =
            (this.getViewModel() as HomeViewModel).getTakeawayAgreementLiveData().getValue()
        val builder: TakeawayDialog.Builder = TakeawayDialog.builder(DisplayStyle.ORDER)
            .setOrderInfo(
                TakeawayDialog.OrderInfo(
                    to.getProductName(),
                    to.getExpired(),
                    to.getProductIcon(),
                    agreement?.getTitle()
                )
            )
            .setPrice(to.getPriceYuanDot())
        val merchant: MerchantTO? = RuntimeEnv.Companion.getInstance().getCurrentMerchant()
        // The current merchant's name becomes the dialog content; with no current merchant it is
        // null.
        val orderBuilder: TakeawayDialog.Builder = builder.setContent(merchant?.getMerchantName())
            .setConfirmListener(DialogClickListener { dialog: Dialog? -> this.onPurchase(to, this, dialog) })
            .setCloseListener(DialogClickListener { dialog: Dialog? -> this.onOrderClose(dialog) })
        this.takeawayDialog = orderBuilder.build(getHostActivity())
        this.takeawayDialog?.show()
    }

    /**
     * Without a purchase query only the dismissal happens; with one, a click is tracked under the
     * goods item's own bid and the query is opened in the host activity.
     */
    private fun onPurchase(to: WmMarketGoodsTO, self: HomeFragment, dialog: Dialog?) {
        dialog?.dismiss()
        val purchaseUrlQuery: String? = to.getPurchaseUrlQuery()
        if (purchaseUrlQuery != null) {
            StatisticTracker.moduleClick(to.getPurchaseUrlTrackMcBid(), "")
            KnbNavigator.open(self.getHostActivity(), purchaseUrlQuery)
        }
    }

    /**
     * Reopens the list dialog, so closing an order returns the user to the goods list.
     */
    private fun onOrderClose(dialog: Dialog?) {
        dialog?.dismiss()
        this.marketGoodsDialog?.show()
    }

    /**
     * The hint dialog counts down for the popup duration the server gives, and its links open
     * through Router.
     */
    private fun showSecondResaleDialog(to: SecondResaleControlInfoTO) {
        SecondResaleHintDialog.Builder(requireContext())
            .setMainBody(to.getMainBody())
            .setHandleInstructions(to.getHandleInstructions())
            .setSecondResaleInterface { url: String -> Router.open(this, url) }
            .setCountDownTime(to.getPopDuration())
            .build()
            .showDialog()
    }

    /**
     * Both confirm and close go to onBuyTipClick, which scrolls the list to the third-party card.
     */
    private fun showBuyTipDialog() {
        val listener: DialogClickListener = DialogClickListener { dialog: Dialog? -> this.onBuyTipClick(dialog) }
        val builder: TakeawayDialog.Builder = TakeawayDialog.builder(DisplayStyle.IMG_TIP)
            .setTip(ResourceUtils.getString(R.string.ng_buy_tip))
            .setContent(ResourceUtils.getString(R.string.ng_buy_tip_desc))
            .setIconRes(R.drawable.ng_home_buy_tip)
            .setConfirmListener(listener)
            .setCloseListener(listener)
        builder.build(getHostActivity()).show()
    }

    /**
     * Collapses the app bar and scrolls so the third-party card sits at the top with no offset;
     * with no binder the position falls back to 0.
     */
    private fun onBuyTipClick(dialog: Dialog?) {
        dialog?.dismiss()
        this.binding.appBar.setExpanded(false)
        val position: Int = this.thirdPartBinder?.getPosition() ?: 0
        this.layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Returns whether the dialog was really shown: false when the host activity is finishing, or
     * when show throws, in which case the error is logged. showAdDialogAgain uses this result to
     * decide whether to stamp and track the ad.
     */
    private fun showDialogSafely(dialog: Dialog): Boolean {
        if (getHostActivity().isFinishing()) {
            return false
        }
        return try {
            dialog.show()
            true
        } catch (e: Throwable) {
            ELog.printException(e)
            false
        }
    }

    /**
     * Wraps each protocol title in a clickable span that opens it in the host activity, and places
     * the titles between a fixed opening and a closing sentence. One separator follows every title
     * before the second-to-last, a different one follows the second-to-last, and none follows the
     * last; for three titles that is separator A after the first, B after the second, none after
     * the third. A null list gives a null message.
     */
    private fun buildProtocolText(list: List<ProtocolTO>?): SpannableStringBuilder? {
        if (list != null) {
            val builder: SpannableStringBuilder =
                SpannableStringBuilder("感谢您使用示例管家，根据相关法律规定以及您使用过程中可能出现的信息收集、使用、共享和保护等情况，我们对")
            val size: Int = list.size
            for (i in 0 until size) {
                val to: ProtocolTO = list[i]
                val text: SpannableString = SpannableString("" + to.getTitle() + "")
                text.setSpan(ProtocolClickableSpan(to, getHostActivity()), 0, text.length, 33)
                builder.append(text)
                if (i < size - 2) {
                    builder.append("")
                } else if (i == size - 2) {
                    builder.append("")
                }
            }
            builder.append("进行了更新，请您在使用前认真阅读并充分理解相关条款。")
            return builder
        }
        return null
    }

    /**
     * Only builds the dialog; popupAllServiceDialog shows it 500 ms later. The only caller passes
     * a non-null bean, so the remaining days come from the server response.
     */
    private fun showAllServiceDialog(bean: QueryServiceListResp.ServiceListBean?) {
        this.allServiceDialog = ConfirmDialog2.builder()
            .setCancelText("您购买的产品为年费商品，还有" + bean?.getRemainDays() + "")
            .setConfirmText("")
            .setCancelListener(DialogClickListener { dialog: Dialog -> this.onRemainDayClick(dialog) })
            .build(getHostActivity())
    }

    /**
     * Stores false under sp_show_saas_control_remain_day before closing the dialog.
     */
    private fun onRemainDayClick(dialog: Dialog) {
        PreferenceStore.getInstance().put("sp_show_saas_control_remain_day", false)
        dialog.dismiss()
    }

    /**
     * Only builds the dialog; showResignDialog shows it later through showDialogSafely.
     */
    private fun showProtocolDialog(list: List<ProtocolTO>?) {
        this.resignDialog = ConfirmDialog2.builder()
            .setTitle("")
            .setMessage(this.buildProtocolText(list))
            .setContent("")
            .setConfirmText("同意并继续使用")
            .setConfirmListener(DialogClickListener { dialog: Dialog ->
                this.onProtocolAgree(
                    this,
                    dialog
                )
            })
            .setCancelListener(DialogClickListener { dialog: Dialog ->
                this.onProtocolDisagree(
                    this,
                    dialog
                )
            })
            .build(getHostActivity())
    }

    /**
     * Opens a second confirm dialog over the first; its cancel button finishes the host activity.
     */
    private fun onProtocolDisagree(self: HomeFragment, dialog: Dialog?) {
        ConfirmDialog2.builder().setTitle("")
            .setCancelText("应用即将关闭")
            .setConfirmText("")
            .setCancelListener(
                DialogClickListener { d: Dialog? ->
                    self.getHostActivity().finish()
                }
            )
            .build(self.getHostActivity()).show()
    }

    /**
     * Tells the view model to sign the listed protocols, then closes the dialog.
     */
    private fun onProtocolAgree(self: HomeFragment, dialog: Dialog) {
        (self.getViewModel() as HomeViewModel).signProtocols(false)
        dialog.dismiss()
    }

    /**
     * Dismisses a previous ad dialog before replacing the field, so an old dialog is not left on
     * screen with no reference to it. The dialog gets a transparent window background and is not
     * cancelable, so only its buttons close it, the positive one only when the ad has a redirect
     * URL.
     */
    private fun showAdDialog(bean: AdBean) {
        if (this::imageDialog.isInitialized && this.imageDialog.isShowing()) {
            this.imageDialog.dismiss()
        }
        this.imageDialog = ImageDialog.getBuilder()
            .setPositiveListener(DialogClickListener { dialog: Dialog ->
                this.onAdClick(
                    bean,
                    this,
                    dialog
                )
            })
            .setNegativeListener(DialogClickListener { dialog: Dialog ->
                this.dismissDialog(
                    dialog
                )
            })
            .build(getHostActivity())
        val dialogWindow: Window? = this.imageDialog.getWindow()
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        }
        this.imageDialog.setCancelable(false)
        this.imageDialog.setOnDismissListener(DialogInterface.OnDismissListener { di: DialogInterface? ->
            this.onAdDismiss(
                this,
                bean,
                di
            )
        })
    }

    /**
     * With a redirect URL it tracks the click, dismisses and opens the URL; without one it only
     * logs, and the dialog stays open.
     */
    private fun onAdClick(adBean: AdBean, self: HomeFragment, dialog: Dialog) {
        if (!TextUtils.isEmpty(adBean.getRedirectUrl())) {
            StatisticTracker.moduleClick(
                "",
                "",
                mapOf("" to adBean.getId())
            )
            dialog.dismiss()
            Router.open(self, adBean.getRedirectUrl())
        } else {
            ELog.d(
                "HomeFragment",
                "" + adBean.getId() + "没有跳转链接"
            )
        }
    }

    /**
     * Reports the time on screen in milliseconds: shown at t and dismissed at t plus 3500 reports
     * 3500.
     */
    private fun onAdDismiss(self: HomeFragment, adBean: AdBean, di: DialogInterface?) {
        val duration: Long = System.currentTimeMillis() - self.adShownTime
        StatisticTracker.moduleView(
            "" as Any,
            "",
            mapOf("" to adBean.getId(), "duration" to duration)
        )
    }

    /**
     * Component items are spread over seven binders, chosen per item by getComponentBinderClass;
     * every other item type has exactly one binder.
     */
    private fun initViews() {
        this.binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout: AppBarLayout, i: Int ->
            this.onAppBarOffset(
                layout,
                i
            )
        })
        // The class the linker returns has to be one of these seven registered binders;
        // getComponentBinderClass returns only these.
        this.multiTypeAdapter.register(Component::class.java)
            .to(
                ComponentItemViewBinder(this),
                TitleItemViewBinder(this),
                PaymentBinder(this),
                SmartDetailItemViewBinder(this),
                HomeButtonViewBinder(this, this.getViewModel() as HomeViewModel),
                DataCardBinder(this, this.getViewModel() as HomeViewModel),
                WmMarketGoodsBinder(this)
            )
            .withClassLinker(ClassLinker<Component> { i: Int, component: Component ->
                this.getComponentBinderClass(i, component)
            })
        this.multiTypeAdapter.register(
            ShareBannerListTO::class.java,
            ShareBannerViewBinder(this)
        )
        this.multiTypeAdapter.register(
            RecommendListTO.RecommendTO::class.java,
            RecommendListAdapter(this)
        )
        // The state binder is created here and also kept in a field, so the same instance renders
        // every HomeStateHolder item.
        val stateBinder: HomeStateBinder = HomeStateBinder(this)
        this.stateBinder = stateBinder
        this.multiTypeAdapter.register(
            HomeStateHolder::class.java,
            stateBinder
        )
        this.multiTypeAdapter.register(
            FoodInformation::class.java,
            FoodInformationBinder(this)
        )
        val thirdPartBinder: ThirdPartBusinessBinder = ThirdPartBusinessBinder(this)
        // Load third party data on the next resume
        thirdPartBinder.setOnClickListener {
            this.pendingLoad = true
        }
        this.thirdPartBinder = thirdPartBinder
        this.thirdPartBinder?.let {
            this.multiTypeAdapter.register(
                ThirdPartBusinessInfoVO::class.java,
                it
            )
        }
        this.multiTypeAdapter.register(
            HotMessageTO::class.java,
            HotMessageBinder(this)
        )
        this.multiTypeAdapter.register(
            HomeExtraCardVO::class.java,
            HomeExtraCardBinder(this, this.getViewModel() as HomeViewModel)
        )
        val layoutManager: LinearLayoutManager = LinearLayoutManager(getContext())
        // Auto-measure is turned off on the layout manager before it is attached to the
        // RecyclerView.
        layoutManager.setAutoMeasureEnabled(false)
        this.layoutManager = layoutManager
        this.binding.ngRecyclerView.setLayoutManager(this.layoutManager)
        this.binding.ngRecyclerView.setAdapter(this.multiTypeAdapter)
        // With no item animator, diff updates and full resets redraw in place without change
        // animations.
        this.binding.ngRecyclerView.setItemAnimator(null)
        // Extra bottom space below the last item
        this.binding.ngRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the item at the last adapter position gets the ng_px30 bottom offset; every
                // other item keeps a zero bottom offset.
                if (parent.getChildViewHolder(view).getAdapterPosition() == multiTypeAdapter.getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px30)
                }
            }
        })
        // The view cache size is read from sp_home_max_item_view_cache_size, 100 by default.
        this.binding.ngRecyclerView.setItemViewCacheSize(
            PreferenceStore.getInstance()
                .getInt("sp_home_max_item_view_cache_size", 100)
        )
        // The reload button on the notice view reloads with reQuery true.
        this.setNoticeButtonListener { view: View ->
            this.onNoticeButtonClick(
                view
            )
        }
        this.initRefresh()
    }

    /**
     * While refreshing, the refresh listener controls the header height, so app bar offsets are
     * ignored. Otherwise the header image matches the app bar height and moves by the offset; for
     * example an offset of -120 lifts it 120 px as the bar collapses.
     */
    private fun onAppBarOffset(layout: AppBarLayout, i: Int) {
        if (this.binding.refreshLayout.isRefreshing()) {
            return
        }
        this.setHeaderHeight(layout.getHeight())
        this.binding.headerImage.setTranslationY(i.toFloat())
    }

    /**
     * Checked in order: an MRN app card type wins whatever the component type; then the module
     * type decides, and a missing or non-numeric type becomes -1 and falls through to the title
     * binder. Only DATA components can reach SmartDetailItemViewBinder, HomeButtonViewBinder or
     * DataCardBinder.
     */
    private fun getComponentBinderClass(i: Int, component: Component): Class<out ItemViewBinder<Component, *>> {
        val appCardType: Int? = component.getAppCardType()
        if (appCardType != null && appCardType == AppCardType.MRN.getValue()) {
            return WmMarketGoodsBinder::class.java
        }
        val type: Int = NumberUtils.toInt(component.getComponentType(), -1)
        if (type == ModuleType.JIN_GANG_WEI.getValue()) {
            return TitleItemViewBinder::class.java
        }
        if (type == ModuleType.REPORT.getValue()) {
            return ComponentItemViewBinder::class.java
        }
        if (type == ModuleType.PAYMENT.getValue()) {
            return PaymentBinder::class.java
        }
        if (type == ModuleType.DATA.getValue()) {
            val componentId: Int = component.getComponentId()
            // Reads as (id is neither smart reconciliation id) or (elements is null). So a smart
            // reconciliation component without elements also takes this branch and ends at the
            // title binder unless its id is a business or supply id.
            if (componentId != ComponentType.SINGLE_SMART_RECONCILIATION_MANGER.getValue() && componentId != ComponentType.SINGLE_SMART_RECONCILIATION_BOSS.getValue() || component.getElements() == null) {
                if (ComponentType.isBusinessData(componentId as Int?)) {
                    return HomeButtonViewBinder::class.java
                }
                if (ComponentType.isSupplyData(componentId)) {
                    return DataCardBinder::class.java
                }
                return TitleItemViewBinder::class.java
            }
            // Only the first element is checked; it needs a URL, a settle amount and a
            // description, all non-empty, to use the smart detail layout.
            val element: Element? = component.getElements().get(0) as Element?
            if (element != null && StringUtils.isNotEmpty(element.getUrl()) && StringUtils.isNotEmpty(
                    element.getSettleAmt()
                ) && StringUtils.isNotEmpty(
                    element.getDescription()
                )
            ) {
                return SmartDetailItemViewBinder::class.java
            }
            return TitleItemViewBinder::class.java
        }
        return TitleItemViewBinder::class.java
    }

    private fun onNoticeButtonClick(view: View) {
        this.loadHomeData(true)
    }

    /**
     * The header background grows with the pulled refresh header, then is sized to app bar plus
     * refresh header once refreshing starts.
     */
    private fun initRefresh() {
        // Keep the header background as tall as the app bar plus the pulled refresh header
        this.binding.refreshLayout.setOnMultiPurposeListener(object :
            SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                extendHeight: Int
            ) {
                // offset is how far the refresh header has been pulled, so the background covers
                // the app bar and the pulled area.
                setHeaderHeight(binding.appBar.getHeight() + offset)
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                if (newState == RefreshState.Refreshing) {
                    val height: Int = binding.appBar.getHeight()
                    // A missing refresh header view counts as height 0, leaving the background at
                    // the app bar height.
                    val headerHeight: Int = refreshLayout.getRefreshHeader()?.getView()?.getHeight() ?: 0
                    setHeaderHeight(height + headerHeight)
                }
            }
        })
        // A pull refresh reloads with reQuery false, unlike onResume and the notice button, which
        // pass true.
        this.binding.refreshLayout.setOnRefreshListener { it: RefreshLayout ->
            this.loadHomeData(
                false
            )
        }
    }

    /**
     * Changes only the header image's height; its vertical translation is set separately in
     * onAppBarOffset.
     */
    private fun setHeaderHeight(height: Int) {
        val layoutParams: ViewGroup.LayoutParams = this.binding.headerImage.getLayoutParams()
        layoutParams.height = height
        this.binding.headerImage.setLayoutParams(layoutParams)
    }

    /**
     * Expands the app bar by setting the AppBarLayout.Behavior offset to 0 directly, then scrolls
     * the list to the top. If the app bar's params are not CoordinatorLayout params or its
     * behavior is not AppBarLayout.Behavior, only the scroll happens.
     */
    private fun resetAppBar() {
        val layoutParams: ViewGroup.LayoutParams = this.binding.appBar.getLayoutParams()
        val list: CoordinatorLayout.LayoutParams? = layoutParams as? CoordinatorLayout.LayoutParams
        val behavior: CoordinatorLayout.Behavior<*>? = if (list != null) list.getBehavior() else null
        val it: AppBarLayout.Behavior? = behavior as? AppBarLayout.Behavior
        if (it != null) {
            val topAndBottomOffset: Int = it.getTopAndBottomOffset()
            if (topAndBottomOffset != 0) {
                it.setTopAndBottomOffset(0)
            }
        }
        this.binding.ngRecyclerView.scrollToPosition(0)
    }

    /**
     * Only the migrate-upgrade popup is queried here; its result arrives through
     * onMigrateUpgradeChanged.
     */
    private fun queryDialogs() {
        mHomeDialogViewModel.queryMigrateUpgradePopup()
    }

    private fun setRefreshing(b: Boolean) {
        // Finishes the pull-to-refresh after a 300 ms delay, with b as the second argument and
        // false as the third.
        this.binding.refreshLayout.finishRefresh(300, b, false)
    }

    /**
     * Steps run in this order: the reload decision, the pending third-party load, the white list
     * query, per-store resets, the second-resale check, closing leftover protocol and service
     * dialogs, a fresh service list query, then the callback. A reload happens when any flag is
     * set, and all of them are cleared, or else when more than five minutes passed since the last
     * load; for example, resuming four minutes after a load with no flag set does not reload.
     */
    override fun onResume() {
        super.onResume()
        val currentTimeMillis: Long = System.currentTimeMillis()
        if (this.needRefresh || this.needReload || RuntimeEnv.Companion.getInstance().getHasRoleChanged() || GlobalFlag.getFlag()) {
            // The role-changed flag is cleared before loadHomeData runs, so a role change seen
            // here keeps the currently selected tab unless forceTabReset is set.
            RuntimeEnv.Companion.getInstance().setHasRoleChanged(false)
            GlobalFlag.setFlag(false)
            this.needRefresh = false
            this.needReload = false
            this.loadHomeData(true)
        } else if (currentTimeMillis - this.lastRefreshTime > 300000L) {
            this.loadHomeData(true)
        }
        if (this.pendingLoad) {
            this.loadThirdParty(true)
            this.pendingLoad = false
        }
        (this.getViewModel() as HomeViewModel).queryWhiteList()
        val hasTenantOrStoreChanged: Boolean = RuntimeEnv.Companion.getInstance().getHasStoreChanged()
        // Resets the business type to 0 and the time type to 1, queries the remind config without
        // force, saves the last POI and clears the store-changed flag.
        if (hasTenantOrStoreChanged || this.isActive) {
            this.businessCardManager.setSelectedBusinessType(0)
            this.businessCardManager.setTimeType(1)
            (this.getViewModel() as HomeViewModel).queryRemindConfig(false)
            (this.getViewModel() as HomeViewModel).saveLastPoi()
            RuntimeEnv.Companion.getInstance().setHasStoreChanged(false)
        }
        // The SecondResale preference is consumed only for single-POI merchants; for any other
        // merchant it stays true and is checked again on the next resume.
        if (PreferenceStore.getInstance().getBoolean("SecondResale", false)) {
            val merchant: MerchantTO? = RuntimeEnv.Companion.getInstance().getCurrentMerchant()
            if (merchant != null && merchant.isSinglePoi()) {
                PreferenceStore.getInstance().put("SecondResale", false)
                (this.getViewModel() as HomeViewModel).queryControlInfo()
            }
        }
        // Protocol and service dialogs left over from before are closed here; the service list
        // query below can build and schedule them again.
        if (this::resignDialog.isInitialized && this.resignDialog.isShowing()) {
            this.resignDialog.dismiss()
        }
        if (this::allServiceDialog.isInitialized && this.allServiceDialog.isShowing()) {
            this.allServiceDialog.dismiss()
        }
        (this.getViewModel() as HomeViewModel).queryServiceList(false)
        this.refreshCallback?.onRefresh()
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // Registration is paired with the unregister in onFragmentRemove, so the @Subscribe
        // handlers receive events only while the fragment is added.
        EventBus.getDefault().register(this)
    }

    override fun onFragmentRemove() {
        super.onFragmentRemove()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before onInitBusinessView, which attaches observers to mHomeDialogViewModel.
        this.initDialogViewModel()
    }

    private fun initDialogViewModel() {
        this.mHomeDialogViewModel =
            ViewModelProviders.of(this).get(HomeDialogViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh layout follows this fragment's lifecycle from here and is removed as an
        // observer in onDestroy.
        this.getLifecycle().addObserver(this.binding.refreshLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.getLifecycle().removeObserver(this.binding.refreshLayout)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun protocolPageChange(event: RefreshParams) {
        this.skipRefresh = !event.getRefresh()
    }

    /**
     * The view model's message is preferred, and the base class text is used only when that
     * message is null.
     */
    override fun getNoticeText(): String? {
        var result: String? =
            (this.getViewModel() as HomeViewModel).messageLiveData.getValue()
        if (result == null) {
            result = super.getNoticeText()
        }
        return result
    }

    override fun getNoticeButtonText(): String? {
        return this.getResources().getString(
            R.string.ng_state_reload
        )
    }

    fun setForceTabReset(forceTabReset: Boolean) {
        this.forceTabReset = forceTabReset
    }

    /**
     * skipRefresh swallows exactly one call. The app bar reset and the lastRefreshTime stamp
     * happen before the merchant check, so with no current merchant the method still resets the
     * app bar and restarts the five-minute timer before returning. The tab kept is the current one
     * normally, or 0 when forced or when the role changed.
     */
    private fun loadHomeData(reQuery: Boolean) {
        if (this.skipRefresh) {
            this.skipRefresh = false
            return
        }
        this.resetAppBar()
        this.lastRefreshTime = System.currentTimeMillis()
        val merchant: MerchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant() ?: return
        if (!this.forceTabReset && !RuntimeEnv.Companion.getInstance().getHasRoleChanged()) {
            this.savedTabPosition = this.binding.header.tabLayout.getSelectedTabPosition()
        } else {
            this.forceTabReset = false
            this.savedTabPosition = 0
        }
        (this.getViewModel() as HomeViewModel).queryHomeCards(
            merchant.isPoi(),
            reQuery,
            this.businessCardManager.getTimeType(),
            this.businessCardManager.getSelectedBusinessType()
        )
    }

    /**
     * Reloads only the third-party data; with no current merchant it does nothing.
     */
    private fun loadThirdParty(reQuery: Boolean) {
        val merchant: MerchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant() ?: return
        (this.getViewModel() as HomeViewModel).queryThirdParty(merchant.isPoi(), reQuery)
    }

    override fun showLoading() {
        // Loading is shown as the pull-to-refresh animation rather than a separate indicator.
        this.binding.refreshLayout.autoRefresh()
    }

    override fun getFloatId(): Int? {
        return Scene.HOME.getValue()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RuntimeEvent?) {
        this.resetAppBar()
        this.needRefresh = true
        (this.getViewModel() as HomeViewModel).clearCombineHome()
        this.queryDialogs()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainRefreshEvent) {
        this.refreshHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        this.refreshHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleEvent) {
        if (event.getFlag()) {
            this.needReload = true
        } else {
            this.loadHomeData(true)
        }
    }

    /**
     * Refreshes the cards with the current time and business types without resetting the app bar,
     * the saved tab or lastRefreshTime, so the five-minute timer keeps running.
     */
    private fun refreshHome() {
        (this.getViewModel() as HomeViewModel).refreshHomeCards(
            this.businessCardManager.getTimeType(),
            this.businessCardManager.getSelectedBusinessType()
        )
    }

    /**
     * Left empty; the refresh animation is finished through setRefreshing from onRefreshChanged.
     */
    override fun dismissLoading() {
    }

    override fun getPageCid(): String? {
        return ""
    }

    /**
     * Implemented by the host and called at the end of each onResume.
     */
    interface RefreshCallback {
        fun onRefresh()
    }

    /**
     * Implemented by the host and called when the business card guide is dismissed.
     */
    interface ClickListener {
        fun onClick()
    }

    /**
     * newInstance builds the fragment with no arguments; its state comes from view models,
     * preferences and events.
     */
    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
