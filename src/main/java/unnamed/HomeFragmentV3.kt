/*
 * Drives the home page, which has a card list fed by HomeViewModelV3, a header fed by its header
 * state, and popups that each open from an observed LiveData. onCreate creates the dialog view
 * model before onInitBusinessView inflates the binding, registers the card binders and then wires
 * the data observers in initData. Card lists are diffed into the shared adapter in
 * onComponentsChanged. Header changes copy the current StoreAppBarData and write the copy back.
 * onResume, pull-to-refresh, merchant changes and the notice button all lead to viewModel.refresh,
 * and onResume chooses its path from the role flags and the age of the data.
 */
package unnamed

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.android.time.SntpClock
import com.sankuai.ng.commonutils.DateUtils
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import com.sankuai.ngboss.baselibrary.utils.CommonConfigStore
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolClickableSpan
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.PopupType
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.RiskRuleInfo
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmMarketGoodsTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.AppCardType
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.RoleType
import com.sankuai.ngboss.mainfeature.main.home.view.ComplianceRiskDialog
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ComponentRegistry
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ComponentViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataComponentsViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.MrnContainerViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.OverviewCardViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ShareBannerAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.SummaryCardViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.TodoComponentAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.TopMessageCardAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.widget.OffsetLinearLayoutManager
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.DataComponents
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeDialogViewModel
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModelV3
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ImportantMessageVO
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.TodoComponents
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.TopMessageCard
import com.sankuai.ngboss.mainfeature.main.model.AdBean
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule
import com.sankuai.ngboss.mainfeature.main.smart.model.SearchType
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel
import java.io.File
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Its own view model is fragment-scoped through obtainViewModel. MainViewModel is taken from the
 * host activity, so every fragment of that activity that asks for it gets the same instance.
 */
class HomeFragmentV3 : LowVersionTipFragment<HomeViewModelV3>(), DataActionListener {

    /**
     * Assigned in onInitBusinessView. onDestroy checks isInitialized because the fragment can be
     * destroyed without its view ever having been inflated.
     */
    private lateinit var binding: HomeV3Binding

    /**
     * Wall-clock millis of the last refreshTimestamp call. Because it starts at 0, the first
     * onResume always refreshes, either through a role branch or because more than 5 minutes
     * appear to have passed.
     */
    private var lastRefreshTime = 0L

    /**
     * Set by HomeRoleHelper on a role or store change, as the role flag goes to whichever home
     * page resumes first; the next resume then reloads as for a role change.
     */
    var needRoleReload = false

    /**
     * 协议提醒框
     */
    private var agreementDialog: ConfirmDialog2? = null

    /**
     * 服务到期提醒框
     */
    private var expireDialog: ConfirmDialog2? = null

    /**
     * 广告弹窗
     */
    private var adDialog: AdDialog? = null

    /**
     * The takeaway goods list dialog. It is kept so that choosing a goods item can hide it and
     * cancelling the order dialog can show it again.
     */
    private var goodsListDialog: BaseDialog2? = null

    /**
     * The order dialog for a single goods item. onAgreementToChanged pushes the agreement title
     * into it when that title arrives after the dialog was built.
     */
    private var marketGoodsDialog: TakeawayDialog? = null

    /**
     * The current remind popup. handleRemindInfo ignores new remind data while it is showing, and
     * onSyncSettingChanged closes it.
     */
    private var remindDialog: CouponAlertDialog? = null

    /**
     * Created in onCreate and observed in initData, so onCreate must run before the view is built.
     */
    private lateinit var mHomeDialogViewModel: HomeDialogViewModel

    /**
     * Kept so that page pause and resume can be forwarded to the component cards.
     */
    private var componentAdapter: ComponentViewBinder? = null

    /**
     * Kept so that its auto-scroll can be paused and resumed together with the page.
     */
    private var importantMessageAdapter: ImportantMessageAdapterDelegate? = null

    /**
     * The single adapter behind the card list. Its items are replaced only in onComponentsChanged,
     * so any index read from getItems is valid only until the next component list arrives.
     */
    private val adapter = RecyclerAttachDispatcher()

    /**
     * Lazy and activity-scoped. requireActivity throws when the fragment is not attached, so the
     * first read must happen after attach.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Component name seen at the last pull-to-refresh rebind of the data card. It starts empty, so
     * the first non-blank name always causes a rebind.
     */
    private var lastComponentName: String = ""

    /**
     * One instance serves every list change. setItems loads the old and new lists, and the result
     * is handed to DiffUtil.
     */
    private val diffCalculator = ListDiffCallback()

    override fun obtainViewModel(): HomeViewModelV3 =
        ViewModelProviders.of(this).get(HomeViewModelV3::class.java)

    /**
     * Uses the view model's error notice when one is set, and the base class text otherwise.
     */
    override fun getNoticeText(): String = viewModel.getErrorNotice().value ?: super.getNoticeText()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTitleRefreshEvent(event: TitleRefreshEvent?) {
        // Runs on the main thread because of the subscription mode, and updateMerchantName writes
        // the header state.
        updateMerchantName()
    }

    /**
     * Serves as the key for page-stay tracking and for the smart-support bubble that is triggered
     * on drag.
     */
    fun getPageId(): Int = FloatingAsrButton.PageId.HOME.code

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MerchantChangedEvent) {
        // Order on a merchant switch: reset the view model data, record the time and refresh,
        // reload the tips and popup status, then query the migrate popup.
        viewModel.resetData()
        refreshTimestamp()
        viewModel.loadHomeTips()
        viewModel.loadPopupStatus()
        refreshHomeDialogs()
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // The event subscription lasts from fragment add until fragment remove, independent of
        // whether the view exists. onFragmentRemove undoes it before calling super.
        EventBus2.getDefault().register(this)
    }

    override fun onFragmentRemove() {
        EventBus2.getDefault().unregister(this)
        super.onFragmentRemove()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initHomeDialogViewModel()
    }

    /**
     * 初始化首页弹窗 ViewModel
     */
    private fun initHomeDialogViewModel() {
        mHomeDialogViewModel = ViewModelProviders.of(this).get(HomeDialogViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer that onViewCreated added to the lifecycle.
        if (::binding.isInitialized) {
            lifecycle.removeObserver(binding.refreshLayout)
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = HomeV3Binding.inflate(inflater, container, false).apply {
            // Lets LiveData-backed expressions in the binding update while the fragment is active.
            setLifecycleOwner(this@HomeFragmentV3)
        }
        // The base title bar is hidden; headerView carries the store title and the header controls
        // instead.
        setTitleBarVisibility(false)
        initTitleBar()
        // The binders are registered here, before initData begins observing component lists.
        initRecyclerView()
        initBindingListeners()
        initData()
        setNoticeButtonListener { view -> onNoticeButtonClick(this, view) }
        // The guide is started here on every view creation, and again by GuideTriggerObserver when
        // a shop id arrives.
        SmartGuideManager.start(PageType2.HOME_V3, null)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stays paired with onResume: stay tracking stops, the cards are told the page paused, and
        // the message carousel stops scrolling.
        PageStayTracker.onPageLeave(getPageId())
        componentAdapter?.onPagePause()
        importantMessageAdapter?.pauseAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        // Role change, either signalled globally or through needRoleReload, is the heaviest path.
        // Both flags are cleared, ComponentCache and the view model data are dropped, then a
        // refresh runs. Clearing the flags first keeps the next resume from repeating the reload.
        if (RuntimeEnv.getInstance().hasRoleChanged || needRoleReload) {
            RuntimeEnv.getInstance().hasRoleChanged = false
            needRoleReload = false
            ComponentCache.clear()
            viewModel.resetData()
            refreshTimestamp()
        } else if (RoleSwitchFlag.isChanged()) {
            RoleSwitchFlag.setChanged(false)
            refreshTimestamp()
        } else if (System.currentTimeMillis() - lastRefreshTime > 5 * 60 * 1000L) {
            refreshTimestamp()
        }

        // Any agreement or expiry dialog left open from before is closed on every resume.
        if (agreementDialog?.isShowing == true) {
            agreementDialog?.dismiss()
        }

        if (expireDialog?.isShowing == true) {
            expireDialog?.dismiss()
        }
        viewModel.onPageResume()
        componentAdapter?.onPageResume()
        importantMessageAdapter?.resumeAutoScroll()
        updateMerchantName()
        // Runs after the header name is updated, with this fragment passed in.
        ResumeTaskManager.onHomeResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refreshLayout is registered as a lifecycle observer; onDestroy removes it.
        lifecycle.addObserver(binding.refreshLayout)
        binding.headerView.run {
            setVisibility(View.VISIBLE)
            // The header reads getHeaderState with this fragment as owner, so every copy later
            // written there reaches the header view.
            bindData(this@HomeFragmentV3, viewModel.getHeaderState())
        }
    }

    override fun onCreate2(guide: RmsGuideItem, obj: Any?): DisplayMode2 {
        // Decides whether a queued guide may show now. The upgrade guide needs the fragment to be
        // added, and the after-sales guide needs a non-empty shop id in postSaleMobileLiveData.
        // Every other guide id gets WAIT.
        return when (guide.getPriorityID()) {
            ReportPageType.HOME_V3_UPGRADE -> {
                if (isAdded) DisplayMode2.SHOW else DisplayMode2.WAIT
            }
            ReportPageType.AFTER_SALES_MANAGER -> {
                val shopId = mainViewModel.postSaleMobileLiveData.value
                if (StringUtils2.isNotEmpty(shopId)) DisplayMode2.SHOW else DisplayMode2.WAIT
            }
            else -> DisplayMode2.WAIT
        }
    }

    override fun onRefresh(guide: RmsGuideItem, obj: Any?) {
        // Opens the matching guide for the two known ids; any other id does nothing.
        when (guide.getPriorityID()) {
            ReportPageType.HOME_V3_UPGRADE -> openUpgradeGuide()
            ReportPageType.AFTER_SALES_MANAGER -> openAfterSalesManager()
            else -> {}
        }
    }

    override fun onInsert(guide: RmsGuideItem, obj: Any?) {
    }

    override fun onUpdate(guide: RmsGuideItem, obj: Any?) {
    }

    override fun onDelete(guide: RmsGuideItem, obj: Any?) {
    }

    private fun initTitleBar() {
        // updateHeaderTitle runs first so that the store-switch state is copied on top of the
        // trimmed header.
        updateHeaderTitle()
        updateStoreSwitchState()
    }

    private fun initRecyclerView() {
        componentAdapter = ComponentViewBinder(this)
        // One Component class feeds two binders. Cards of the MRN app type go to
        // MrnContainerViewBinder, and registered component ids go to ComponentViewBinder. Any
        // other component makes the linker throw IllegalArgumentException when the adapter
        // resolves its type, so the component list may hold only those two kinds.
        adapter.register(Component::class.java)
            .to(componentAdapter!!, MrnContainerViewBinder(this@HomeFragmentV3))
            .withClassLinker { _, component ->
                if (component.appCardType == AppCardType.MRN.getValue()) {
                    MrnContainerViewBinder::class.java
                } else if (ComponentRegistry.isSupported(component.componentId)) {
                    ComponentViewBinder::class.java
                } else {
                    throw IllegalArgumentException("不支持的组件类型")
                }
            }
        // Created before it is registered below, and kept in the field for the pause and resume
        // calls.
        importantMessageAdapter = ImportantMessageAdapterDelegate(this)
        adapter.register(TopMessageCard::class.java, TopMessageCardAdapter(this))
        adapter.register(TodoComponents::class.java, TodoComponentAdapter(this))
        adapter.register(OverviewCard::class.java, OverviewCardViewBinder(this))
        adapter.register(DataComponents::class.java, DataComponentsViewBinder(this))
        adapter.register(ImportantMessageVO::class.java, importantMessageAdapter!!)
        adapter.register(ShareBannerListTO::class.java, ShareBannerAdapter(this))
        adapter.register(SummaryCard::class.java, SummaryCardViewBinder(this@HomeFragmentV3))
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.run {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every item except the first gets ng_px18 above it, and the last item also gets
                // ng_px30 below it. With 3 items, index 0 gets nothing, index 1 gets the top gap,
                // and index 2 gets both gaps. A single item gets nothing because index 0 returns
                // early.
                val index = parent.getChildAdapterPosition(view)
                if (index == 0) return
                outRect.top = this@HomeFragmentV3.resources.getDimensionPixelOffset(R.dimen.ng_px18)
                val itemCount = parent.adapter?.itemCount ?: 0
                if (index == itemCount - 1) {
                    outRect.bottom = this@HomeFragmentV3.resources.getDimensionPixelOffset(R.dimen.ng_px30)
                }
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Moves the header background up by the scroll offset so it scrolls away with the
                // content. The offset is clamped at 0, so the background never moves below its
                // rest position.
                binding.headerBackground.translationY = -Math.max(recyclerView.computeVerticalScrollOffset(), 0).toFloat()
            }
        })
        // onComponentsChanged casts this layout manager to LinearLayoutManager.
        binding.recyclerView.layoutManager = OffsetLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Up to 100 off-screen item views are cached, so scrolling back to them reuses them
        // without rebinding.
        binding.recyclerView.setItemViewCacheSize(100)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag triggers the debounced bubble; settling and idle states
                // are ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SmartSupportHelper.INSTANCE.triggerBubbleDebounce(getPageId())
                    ELog.debug("HomeFragmentV3", "onScrollStateChanged start Dragging")
                }
            }
        })
    }

    private fun initBindingListeners() {
        binding.refreshLayout.setOnRefreshListener {
            // The data is reloaded, and the OverviewCard is rebound at once if one is present; -1
            // becomes null, which notifyComponentChanged ignores.
            viewModel.refresh()
            val todoIndex = adapter.getItems()?.indexOfFirst { it is OverviewCard }
            notifyComponentChanged(todoIndex?.takeIf { it != -1 })
            // The data card is rebound only when its component name is non-blank and differs from
            // the name at the last rebind. For example, names A then A give one rebind, and A then
            // B give a second one.
            val dataIndex = adapter.getItems()?.indexOfFirst { it is DataComponents }?.takeIf { it != -1 }
            if (dataIndex != null && isValidPosition(dataIndex)) {
                try {
                    val item = adapter.getItems()?.get(dataIndex)
                    // Inside the try, so a failing cast or lookup is logged rather than thrown.
                    val component = (item as DataComponents).getData()?.getComponent()
                    val componentName = component?.name

                    // Both the name and its trimmed form are checked, so a name made only of
                    // spaces such as "  " never triggers a rebind.
                    if (!StringUtils2.isEmpty(componentName)
                        && !StringUtils2.isEmpty(componentName?.trim())
                        && !componentName.equals(lastComponentName)
                    ) {
                        notifyComponentChanged(dataIndex)
                        componentName?.let { lastComponentName = it }
                    }
                } catch (e: Exception) {
                    ELog.error("HomeFragmentV3", "refresh err.", e)
                }
            }
        }
    }

    private fun initData() {
        viewModel.setIdentityTypeProvider(object : IdentityTypeProvider {
            // The view model reads the app type from MainViewModel on demand through this provider
            // instead of holding a copy.
            override fun provide(): ObservableValue<Int> = mainViewModel.appTypeLiveData
        })
        // Every observer uses the fragment as lifecycle owner, so LiveData removes them only when
        // the fragment is destroyed.
        viewModel.getComponents().observe(this) { onComponentsChanged(it) }
        viewModel.getLoadError().observe(this) { onLoadErrorChanged(it) }
        viewModel.getNeedChooseRole().observe(this) { onRoleChanged(it) }
        PoiSelectorStore.ruleLiveData.observe(this) { onPoiRuleChanged(it) }
        viewModel.getServiceList().observe(this) { onServiceListChanged(it) }
        viewModel.getProtocols().observe(this) { onProtocolsChanged(it) }
        viewModel.getRemainDaysService().observe(this) { onServiceBeanChanged(it) }
        viewModel.getAdBean().observe(this) { onAdBeanChanged(it) }
        viewModel.getPopupStatus().observe(this) { onPopupStatusChanged(it) }
        viewModel.getTakeawayAgreement().observe(this) { onAgreementToChanged(it) }
        viewModel.getRemindInfo().observe(this) { onRemindInfoChanged(it) }
        viewModel.getAutoSyncResult().observe(this) { onSyncSettingChanged(it) }
        mainViewModel.postSaleMobileLiveData.observe(this, GuideTriggerObserver())
        mHomeDialogViewModel.getMigrateUpgradePopup().observe(this) { onMigratePopupChanged(it) }
        mHomeDialogViewModel.getPaymentsRiskInfo().observe(this) { onPaymentsRiskChanged(it) }
        // Any value on refreshLiveData triggers the payments-risk query, whose result comes back
        // through onPaymentsRiskChanged.
        mainViewModel.refreshLiveData.observe(this) { onHomeDialogRefresh(this, it) }
        mainViewModel.timeRangeLiveData.observe(this) { onTimeRangeChanged(this, it) }
        mainViewModel.searchTitle.observe(this) { onSearchTitleChanged(this, it) }
        ReportPermissionManager.getReportVisible().observe(this) { onReportPermissionChanged(this, it) }
        mainViewModel.smartSearchVisibleLiveData.observe(this) { onSmartSearchVisibility(it) }
        // Initial loads. Component data itself arrives through the refresh that onResume issues.
        viewModel.loadHomeTips()
        viewModel.loadPopupStatus()
    }

    private fun onComponentsChanged(list: List<Any>?) {
        // A null list is ignored and the current cards stay.
        list ?: return
        // Read before the update. If the user was at the top (position 0), the list is scrolled
        // back to 0 afterwards, so items inserted above the first card stay in view instead of
        // sitting above it.
        val firstPosition = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        @Suppress("UNCHECKED_CAST")
        val diffResult = DiffUtil.calculateDiff(diffCalculator.setItems(adapter.getItems() as List<Any>, list))
        adapter.setItems(list)
        diffResult.dispatchUpdatesTo(adapter)
        if (firstPosition == 0) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun onLoadErrorChanged(failed: Boolean?) {
        // On failure, status 2 and the notice text are shown only if no component list has ever
        // been delivered; otherwise the old cards stay and only a toast appears. Pull-to-refresh
        // ends as failed either way.
        if (failed == true) {
            if (viewModel.getComponents().value == null) {
                showStatus(2)
                setNoticeText(getNoticeText())
            }
            setLoadingState(false)
            showToast("查询失败，请稍后重试")
        } else {
            // Any value other than true, including null, shows status 1 and ends the refresh as
            // successful.
            showStatus(1)
            setLoadingState(true)
        }
    }

    private fun onRoleChanged(changed: Boolean?) {
        if (changed == true) {
            // The flag is set before routing, so the next onResume refreshes.
            RoleSwitchFlag.setChanged(true)
            ActivityRouter.route(this, "erpbosspro://erp.example/chooseRolePage?canGoBack=false")
        }
    }

    private fun onPoiRuleChanged(rule: PoiSelectorRule?) {
        val index = adapter.getItems().indexOfFirst { it is DataComponents }
        if (index != -1) {
            // Rebinds only the data card, with the "POI" payload, so its binder receives a partial
            // update instead of a full rebind.
            adapter.notifyItemChanged(index, "POI")
        }
    }

    private fun onProtocolsChanged(list: List<ProtocolTO>?) {
        // A null or empty list shows nothing.
        if (list.isNullOrEmpty()) {
            return
        }
        showAgreementDialog(list)
        // The dialog is built at once but shown 500 ms later through showDialogSafely, which
        // refuses to show it if the host is finishing or destroyed by then. Nothing is posted
        // while the view is null.
        view?.postDelayed({ showDialogSafely(agreementDialog) }, 500L)
    }

    private fun updateHeaderTitle() {
        // Hides every optional header part on the home page; onSmartSearchVisibility can show
        // search again later. The state is left unchanged while it has no value, but the tag
        // offset below is always applied.
        viewModel.getHeaderState().value?.let { state ->
            viewModel.getHeaderState().value = StoreAppBarData.Builder().copyFrom(state)
                .setShowPoiSelector(View.GONE)
                .setShowTimeFilter(View.GONE)
                .setShowScanLayout(View.GONE)
                .setShowMsgLayout(View.GONE)
                .setShowConfigLayout(View.GONE)
                .setShowSmartSearch(View.GONE)
                .setStoreTagBackground(R.drawable.ng_choose_store_home_tag)
                .setStoreTagTextColor(-862811)
                .build()
        }
        binding.headerView.setStoreTagOffset(
            -resources.getDimensionPixelOffset(R.dimen.ng_px16),
            resources.getDimensionPixelOffset(R.dimen.ng_px18)
        )
    }

    private fun updateStoreSwitchState() {
        val canSwitchStore = RuntimeEnv.getInstance().canSwitchStore()
        val noMerchantType = StringUtils2.isEmpty(RuntimeEnv.getInstance().merchantType)
        // The role name is shown only when merchantType is non-empty, and the store arrow only
        // when the store can be switched.
        viewModel.getHeaderState().value?.let { state ->
            viewModel.getHeaderState().value = StoreAppBarData.Builder().copyFrom(state)
                .setRoleName(if (noMerchantType) "" else RuntimeEnv.getInstance().merchantType ?: "")
                .setShowRoleName(if (noMerchantType) View.GONE else View.VISIBLE)
                .setShowStoreArrow(if (canSwitchStore) View.VISIBLE else View.GONE)
                .build()
        }
    }

    private fun buildProtocolText(data: List<ProtocolTO>?): SpannableStringBuilder? {
        // Null data gives null; an empty list gives only the fixed opening and closing text.
        if (data == null) return null
        val source = SpannableStringBuilder("感谢您使用星橙管家，根据相关法律规定以及您使用过程中可能出现的信息收集、使用、共享和保护等情况，我们对")
        data.forEachIndexed { index, to ->
            val protocol = SpannableString("《${to.getTitle()}》")
            val colorSpan = ProtocolClickableSpan(to, hostActivity)
            protocol.setSpan(colorSpan, 0, protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            source.append(protocol)
            // Titles wrapped in 《》 are joined with 、 up to the second-to-last title and with 和
            // before the last. Three titles give 《A》、《B》和《C》, two give 《A》和《B》, and one gives 《A》.
            // Each title carries a clickable span for its protocol.
            if (index < data.size - 2) {
                source.append("、")
            } else if (index == data.size - 2) {
                source.append("和")
            }
        }
        source.append("进行了更新，请您在使用前认真阅读并充分理解相关条款。")
        return source
    }

    private fun showRemainDaysDialog(bean: QueryServiceListResp.ServiceListBean?) {
        // Only built here. onServiceBeanChanged shows it 500 ms later, and onResume closes it if
        // it is still open.
        expireDialog = ConfirmDialog2.builder()
            .setMessage(SpannableStringBuilder("您购买的产品为年费商品，还有${bean?.getRemainDays()}到期"))
            .setConfirmText("我知道了")
            .setConfirmListener { dialog -> onRemainDaysDialogDismissed(dialog) }
            .build(hostActivity)
    }

    private fun onRemainDaysDialogDismissed(dialog: Dialog) {
        // The dismissal is recorded in default prefs before the dialog closes.
        SharedPrefs.getDefault().putBoolean("sp_show_saas_control_remain_day", false)
        dialog.dismiss()
    }

    private fun showAdDialog(ad: AdBean) {
        // Any ad dialog already showing is closed first, so only one ad is on screen at a time.
        if (adDialog?.isShowing == true) {
            adDialog?.dismiss()
        }
        adDialog = AdDialog(hostActivity).apply {
            setPrimaryListener { dialog -> onAdDialogAction(ad, this@HomeFragmentV3, dialog) }
            setSecondaryListener { dialog -> onAdDialogCancel(dialog) }
            setOnDismissListener { di -> onAdDialogDismiss(ad, di) }
            // Not cancelable, so it closes only through its buttons. Its readiness check follows
            // the fragment's visibility.
            setCancelable(false)
            setHandler(object : Readiness {
                override fun isReady(): Boolean = this@HomeFragmentV3.isVisible
            })
        }
        // Transparent window, so only the ad content is visible.
        adDialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        adDialog?.showAd(ad, object : FileCallback {
            override fun onSuccess(file: File) {
                // The impression is reported only after the ad image has loaded; a load failure is
                // only logged.
                viewModel.reportAdShown(ad.getId())
            }

            override fun onFailure(exception: Exception) {
                ELog.error("HomeFragment", "广告${ad.getId()}图片加载失败", exception)
            }
        })
        // The page view is recorded only when the ad has an id.
        if (ad.getId() != null) {
            StatisticsReporter2.recordPageView(this, "c_eco_ix0y99s8", mapOf("ad_id" to ad.getId()))
        }
    }

    private fun onAdDialogAction(ad: AdBean, y: HomeFragmentV3, dialog: Dialog) {
        if (ad.getId() != null) {
            Analytics3.logClickWithValues("b_eco_ygw9wofr_mc", "c_eco_ix0y99s8", mapOf("ad_id" to ad.getId()))
        }
        // Dismissing fires the dismiss listener set in showAdDialog, so the close event is logged
        // in addition to this click. Routing happens only when the redirect URL is non-empty.
        dialog.dismiss()
        if (!ad.getRedirectUrl().isNullOrEmpty()) {
            ActivityRouter.route(y, ad.getRedirectUrl())
        }
    }

    private fun onAdDialogCancel(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun onAdDialogDismiss(ad: AdBean, di: DialogInterface) {
        // Fires on every close path, including the primary and secondary buttons, and logs only
        // when the ad has an id.
        if (ad.getId() != null) {
            Analytics3.logClickWithValues("b_eco_r2p91fva_mc", "c_eco_ix0y99s8", mapOf("ad_id" to ad.getId()))
        }
    }

    private fun showRemindDialog(bean: RemindInfoBean) {
        val builder = CouponAlertDialog.Builder()
        // Title, buttons and image are set per remind type, and a default message is filled in
        // only where the server sent none. Unlisted types keep the builder's defaults.
        when (bean.getRemindType()) {
            2005 -> {
                builder.setFirstButtonText("立即绑定")
                builder.setSecondButtonText("暂不绑定")
                builder.setTitle("自动绑定星橙团购")
                if (StringUtils2.isEmpty(bean.getContent())) {
                    bean.setContent("自动绑定开店宝账号，一步搞定星橙团购核销")
                }
            }
            2006 -> {
                var count = "0"
                // The count stays "0" when dealCount is absent, and also when reading it throws,
                // since the exception is only logged.
                if (bean.getExtendData().containsKey("dealCount")) {
                    try {
                        count = bean.getExtendData()["dealCount"].toString()
                    } catch (e: Exception) {
                        ELog.error("error :$e")
                    }
                }
                if (StringUtils2.isEmpty(bean.getContent())) {
                    bean.setContent("有" + count + "个套餐券还未关联收银套餐，无法在收银POS核销。开启“自动同步套餐”，由系统为您自动同步对应的团购套餐，以便后续核销")
                }
                builder.setFirstButtonText("开启自动同步套餐")
                builder.setSecondButtonText("手动关联套餐")
                builder.setTitle("系统自动同步收银套餐")
                builder.setGroupId(R.drawable.ng_home_dy_group_auto_relate)
            }
            999999 -> {
                builder.setTitle("已成功开启收银验券")
                builder.setThirdButtonText("我知道了")
                builder.setGroupId(R.drawable.ng_group_copon_alert_success)
                if (StringUtils2.isEmpty(bean.getContent())) {
                    bean.setContent("已为您自动绑定星橙门店，现在您可以用收银核销团购了")
                }
            }
            2001 -> {
                if (StringUtils2.isEmpty(bean.getContent())) {
                    bean.setContent("检测到本店已开通“星橙团购”，登录开店宝账号去开启收银验券")
                }
                builder.setFirstButtonText("开启收银验券")
                builder.setSecondButtonText("暂不开启")
                builder.setTitle("开启收银验券")
                builder.setGroupId(R.drawable.ng_home_group_buy_open)
            }
            2002 -> {
                var count = "0"
                if (bean.getExtendData().containsKey("dealCount")) {
                    try {
                        count = bean.getExtendData()["dealCount"].toString()
                    } catch (e: Exception) {
                        ELog.error("error :$e")
                    }
                }
                if (StringUtils2.isEmpty(bean.getContent())) {
                    bean.setContent("有" + count + "个套餐券还未关联收银套餐，无法在收银POS核销。开启“自动同步套餐”，由系统为您自动同步对应的团购套餐，以便后续核销")
                }
                builder.setFirstButtonText("开启自动同步套餐")
                builder.setSecondButtonText("手动关联套餐")
                builder.setTitle("星橙团购套餐自动同步到收银")
                builder.setGroupId(R.drawable.ng_home_group_auto)
            }
            2003 -> {
                var count = "0"
                // Same pattern as above, but the count is read from autoCreateCount.
                if (bean.getExtendData().containsKey("autoCreateCount")) {
                    try {
                        count = bean.getExtendData()["autoCreateCount"].toString()
                    } catch (e: Exception) {
                        ELog.error("error :$e")
                    }
                }
                if (StringUtils2.isEmpty(bean.getContent())) {
                    bean.setContent("开店宝新上" + count + "个团购套餐券，已为您创建对应的团购套餐，可前往菜品库查看")
                }
                builder.setFirstButtonText("去查看")
                builder.setSecondButtonText("我知道了")
                builder.setTitle("团购套餐创建成功")
                builder.setGroupId(R.drawable.ng_home_group_success)
            }
        }

        // The builder's setContent gives the check-box text; the message comes from setMessage.
        // The three callbacks below switch on the remind type again, so a type added above also
        // needs cases here.
        remindDialog = builder.setMessage(bean.getContent()).setReminders(bean.getFilePaths()).setContent("不再提醒")
            .setFirstListener { dialog ->
                when (bean.getRemindType()) {
                    2001 -> Analytics3.logClick("b_eco_aeivhfcn_mc", "c_eco_mtt28aqp")
                    2002 -> {
                        WebNavigator2.open(activity, bean.getUrl())
                        Analytics3.logClick("b_eco_yxeemyqx_mc", "c_eco_mtt28aqp")
                    }
                    2003 -> Analytics3.logClick("b_eco_pn60jz7z_mc", "c_eco_mtt28aqp")
                    2005 -> Analytics3.logClick("b_eco_moezuhog_mc", "c_eco_dc1d51ug")
                    2006 -> {
                        WebNavigator2.open(activity, bean.getUrl())
                        Analytics3.logClick("b_eco_3twc2glr_mc", "c_eco_4miad44l")
                    }
                }
                // After any first-button click, the dialog closes if it is still showing.
                if (remindDialog?.isShowing == true) {
                    remindDialog?.dismiss()
                }
            }
            .setSecondListener { dialog ->
                when (bean.getRemindType()) {
                    2001 -> {
                        WebNavigator2.open(activity, bean.getUrl())
                        remindDialog?.dismiss()
                        Analytics3.logClick("b_eco_iq7c0bvv_mc", "c_eco_mtt28aqp")
                    }
                    // For 2002 and 2006 the dialog stays open here. onSyncSettingChanged closes it
                    // once an auto-sync result is observed.
                    2002 -> viewModel.openAutoSync(PlatformType2.MT)
                    2003 -> {
                        ActivityRouter.route(this@HomeFragmentV3, bean.getUrl())
                        remindDialog?.dismiss()
                        Analytics3.logClick("b_eco_vhwhrjts_mc", "c_eco_mtt28aqp")
                    }
                    2005 -> {
                        viewModel.bindGroupBuy()
                        remindDialog?.dismiss()
                        Analytics3.logClick("b_eco_6k49cg7e_mc", "c_eco_dc1d51ug")
                    }
                    2006 -> {
                        viewModel.openAutoSync(PlatformType2.DY)
                        Analytics3.logClick("b_eco_r3kjnaxh_mc", "c_eco_4miad44l")
                    }
                }
            }
            .setDismissListener { di ->
                if (builder.getChecked() == true) {
                    viewModel.setNoRemind(bean.getRemindType())
                    when (bean.getRemindType()) {
                        2001 -> Analytics3.logClick("b_eco_i1x9m5a1_mc", "c_eco_mtt28aqp")
                        2002 -> Analytics3.logClick("b_eco_urjn2pyv_mc", "c_eco_mtt28aqp")
                        2003 -> Analytics3.logClick("b_eco_p5lr6u4s_mc", "c_eco_mtt28aqp")
                        2006 -> Analytics3.logClick("b_eco_npc283y4_mc", "c_eco_4miad44l")
                    }
                }
            }
            .build(hostActivity)
        // Unlike the ad dialog, this one can be closed by back or an outside tap, which still runs
        // the dismiss listener.
        remindDialog?.setCancelable(true)
    }

    private fun showAgreementDialog(data: List<ProtocolTO>?) {
        // Only built here; onProtocolsChanged shows it after a delay.
        val protocolText = buildProtocolText(data)
        agreementDialog = ConfirmDialog2.builder().setTitle("温馨提示").setMessage(protocolText).setCancelText("退出")
            .setConfirmText("同意并继续使用").setCancelListener { dialog -> showAppExitDialog(dialog) }
            .setConfirmListener { dialog ->
                viewModel.updateProtocolStatus(false)
                dialog.dismiss()
            }
            .build(hostActivity)
    }

    private fun showDialogSafely(dialog: Dialog?): Boolean {
        // Returns false without showing when the dialog is null or the host is finishing or
        // destroyed. Any throwable from show() is logged and also gives false.
        if (dialog == null || hostActivity.isFinishing || hostActivity.isDestroyed) {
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

    private fun showAppExitDialog(dialog: Dialog) {
        // Confirming this second dialog finishes the host activity.
        ConfirmDialog2.builder().setTitle("温馨提示").setMessage(SpannableStringBuilder("应用即将关闭")).setConfirmText("我知道了")
            .setConfirmListener { exitDialog -> finishHostActivity(exitDialog) }
            .build(hostActivity).show()
    }

    private fun finishHostActivity(dialog: Dialog) {
        hostActivity.finish()
    }

    private fun showExpireDialog(str: String?) {
        // Built and shown at once, unlike the remaining-days dialog.
        DialogBuilder.builder().setMessage(str).setButtonText("我知道了")
            .setOnButtonClickListener { dialog -> dismissExpireDialog(dialog) }
            .build(hostActivity).show()
    }

    private fun onServiceListChanged(data: ServiceListTO?) {
        handleServiceList(data)
    }

    private fun handleServiceList(data: ServiceListTO?) {
        // Each popup below is checked on its own, so one service list can open several dialogs at
        // once.
        data ?: return
        // The expiry notice appears at most once per 24 h across merchants. For example, shown at
        // 10:00 and checked again at 09:00 the next day is 23 h, so it is skipped. Only the first
        // entry's text is shown, and the time is stored after showing.
        if (!data.popUpServiceTOs.isNullOrEmpty()
            && System.currentTimeMillis() - SharedPrefs.getDefault().getLong("serviceExpireDialogTime") > 24 * 60 * 60 * 1000L
        ) {
            showExpireDialog(data.popUpServiceTOs?.getOrNull(0)?.getExpireText(true))
            SharedPrefs.getDefault().putLong3("serviceExpireDialogTime", System.currentTimeMillis())
        }
        data.giftOfficialGetPopupMessage?.let {
            // Shown every time the message is non-null.
            RemindServiceDialog(hostActivity, it, -1, null).show()
        }
        // This build's choice: the auto-renew popup reports under the first default id of
        // CustomEcoChannel, the expiry reminders under the second; the tree does not say which is which.
        data.autoRenewSignPopupMessage?.let {
            AutoRenewalDialog(hostActivity, it, EcoChannel.CustomEcoChannel(EcoChannel.CustomEcoChannel.getDefaultIdOne())).show()
        }
        data.homePageRemindService?.takeUnless { it.getServiceRemindList().isNullOrEmpty() }
            ?.let {
                // The key is per merchant, so each merchant's reminder is timed separately.
                val key = "time" + RuntimeEnv.getInstance().merchantNo
                val popupType = it.getPopupType()
                // Popup types other than item-expiry show every time and stamp the time.
                if (popupType != null && popupType != PopupType.ITEM_EXPIRE_REMIND.getType()) {
                    RemindServiceDialog(hostActivity, it, popupType, EcoChannel.CustomEcoChannel(EcoChannel.CustomEcoChannel.getDefaultIdTwo())).show()
                    SharedPrefs.of("homeserviceExpireDialogTime").putLong3(key, SntpClock.currentTimeMillis())
                } else if (!DateUtils.isToday(SharedPrefs.of("homeserviceExpireDialogTime").getLong(key))) {
                    RemindServiceDialog(
                        hostActivity, it, PopupType.ITEM_EXPIRE_REMIND.getType(),
                        EcoChannel.CustomEcoChannel(EcoChannel.CustomEcoChannel.getDefaultIdTwo())
                    ).show()
                    SharedPrefs.of("homeserviceExpireDialogTime").putLong3(key, SntpClock.currentTimeMillis())
                }
            }
        // Needs non-empty links. It is shown once per key from getAutoRenewPopupKey and never
        // again after the flag is set.
        data.openAutoRenewPopupMessage?.takeUnless { it.getLinks().isNullOrEmpty() }?.let {
            val shown = SharedPrefs.of("homeserviceExpireDialogTime").getBoolean(viewModel.getAutoRenewPopupKey())
            if (!shown) {
                RemindImageDialog(hostActivity, it, null).show()
                SharedPrefs.of("homeserviceExpireDialogTime").putBoolean(viewModel.getAutoRenewPopupKey(), true)
            }
        }
    }

    private fun dismissExpireDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun onServiceBeanChanged(bean: QueryServiceListResp.ServiceListBean?) {
        // A null bean is ignored. Otherwise the dialog is built now and shown 500 ms later through
        // showDialogSafely.
        bean ?: return
        showRemainDaysDialog(bean)
        view?.postDelayed({ showDialogSafely(expireDialog) }, 500L)
    }

    private fun onAdBeanChanged(bean: AdBean?) {
        // A null ad shows nothing.
        bean?.run {
            showAdDialog(bean)
        }
    }

    private fun showTakeawayListDialog(resp: QueryPopupStatusResp) {
        // Any earlier list or order dialog is closed, so only the new list shows.
        if (goodsListDialog?.isShowing == true) {
            goodsListDialog?.dismiss()
        }

        if (marketGoodsDialog?.isShowing == true) {
            marketGoodsDialog?.dismiss()
        }
        val goodsAdapter = MultiTypeAdapter()
        val goodsBinder = WmMarketGoodsAdapter(this)
        goodsAdapter.register(WmMarketGoodsTO::class.java, goodsBinder)
        // Null goods become an empty list.
        goodsAdapter.setItems(resp.wmMarketGoods ?: emptyList<WmMarketGoodsTO>())
        // Confirm and cancel share this listener: dismiss and stamp the time. The close button
        // instead calls onRefreshAfterDismiss.
        val onDismiss = DialogClickListener { dialog -> onTakeawayListDismiss(dialog, this@HomeFragmentV3) }
        val dialog = TakeawayDialog.builder(TakeawayDialogType.LIST).setIcon(R.drawable.ng_home_takeaway_tip)
            .setTitle(resp.popupTitle)
            .setDescription(resp.popupDesc)
            .setAdapter(goodsAdapter)
            .setOnConfirmListener(onDismiss)
            .setOnCancelListener(onDismiss)
            .setOnCloseListener { closed -> onRefreshAfterDismiss(this@HomeFragmentV3, closed) }
            .build(hostActivity)
        goodsListDialog = dialog
        dialog?.show()

        // Tapping a goods item swaps this list for that item's order dialog.
        goodsBinder.setItemClickListener { goodsTO -> onMarketGoodsSelected(this@HomeFragmentV3, goodsTO) }
    }

    private fun onTakeawayListDismiss(dialog: Dialog?, y: HomeFragmentV3) {
        dialog?.dismiss()
        // The stored time uses System.currentTimeMillis() under getTakeawayPopupTimeKey.
        SharedPrefs.getDefault().putLong3(y.viewModel.getTakeawayPopupTimeKey(), System.currentTimeMillis())
    }

    private fun onPopupStatusChanged(resp: QueryPopupStatusResp?) {
        resp ?: return
        // Shown only when there are goods and the response asks for the dialog.
        if (!resp.wmMarketGoods.isNullOrEmpty() && resp.isShowDialog()) {
            showTakeawayListDialog(resp)
        }
    }

    private fun onAgreementToChanged(to: TakeawayAgreementTo?) {
        // Does nothing when no order dialog exists.
        marketGoodsDialog?.updateAgreement(to?.title)
    }

    private fun showMarketGoodsDialog(to: WmMarketGoodsTO) {
        if (marketGoodsDialog?.isShowing == true) {
            marketGoodsDialog?.dismiss()
        }

        // The agreement title is taken from whatever value is current when the dialog is built; a
        // later value arrives through onAgreementToChanged.
        marketGoodsDialog = TakeawayDialog.builder(TakeawayDialogType.ORDER)
            .setOrderInfo(
                TakeawayDialog.OrderInfo(
                    to.productName, to.expired, to.productIcon,
                    viewModel.getTakeawayAgreement().value?.title
                )
            )
            .setPrice(to.priceYuanDot).setDescription(RuntimeEnv.getInstance().currentMerchant?.merchantName)
            .setOnConfirmListener { dialog ->
                dialog?.dismiss()
                // Opens the purchase page only when a purchase URL is present.
                to.purchaseUrlQuery?.let { WebNavigator2.open(hostActivity, it) }
            }
            .setOnCancelListener { dialog ->
                dialog?.dismiss()
                // Cancelling returns to the list that onMarketGoodsSelected hid.
                goodsListDialog?.show()
            }
            .build(hostActivity)
        marketGoodsDialog?.show()
    }

    private fun onRemindInfoChanged(bean: RemindInfoBean?) {
        // A null bean is ignored.
        bean ?: return
        handleRemindInfo(bean)
    }

    private fun handleRemindInfo(bean: RemindInfoBean) {
        // New remind data is dropped while a remind dialog is showing, so at most one is on
        // screen.
        if (remindDialog != null && remindDialog!!.isShowing) {
            return
        }
        // Nothing shows unless the bean asks to remind.
        if (bean.isRemind()) {
            if (remindDialog == null || !remindDialog!!.isShowing) {
                // Type 2006 is never shown at headquarters.
                if (bean.getRemindType() == 2006 && RuntimeEnv.getInstance().isHQ()) {
                    return
                }
                showRemindDialog(bean)
                remindDialog?.show()
                // Every shown type except 999999 is reported back to the view model.
                if (bean.getRemindType() != 999999) {
                    viewModel.reportRemindShown(bean.getRemindType())
                }
                when (bean.getRemindType()) {
                    2001 -> Analytics3.logView("b_eco_s9eebpxs_mv", "c_eco_mtt28aqp")
                    2002 -> Analytics3.logView("b_eco_xsaestjf_mv", "c_eco_mtt28aqp")
                    2003 -> Analytics3.logView("b_eco_xvrsrhx7_mv", "c_eco_mtt28aqp")
                    2006 -> Analytics3.logView("b_eco_aso2edk2_mv", "c_eco_4miad44l")
                }
            }
        }
    }

    private fun onSyncSettingChanged(data: String?) {
        // Toasts only for the MT and DY codes; any other code, or null, shows no toast.
        if (data != null) {
            when (data) {
                PlatformType2.MT.getCode() -> showToast("已打开\"团购套餐自动同步\"开关，系统将自动同步星橙团购套餐并关联")
                PlatformType2.DY.getCode() -> showToast("已开启抖音团购套餐自动同步，抖音来客新上架套餐将自动同步抖音团购套餐并关联")
            }
        }

        // The remind dialog closes on every result, null included.
        if (remindDialog?.isShowing == true) {
            remindDialog?.dismiss()
        }
    }

    private fun onMarketGoodsSelected(y: HomeFragmentV3, itemData: WmMarketGoodsTO) {
        // The list is hidden, not dropped; the order dialog's cancel shows it again.
        goodsListDialog?.dismiss()
        showMarketGoodsDialog(itemData)
    }

    private fun onRefreshAfterDismiss(y: HomeFragmentV3, dialog: Dialog?) {
        dialog?.dismiss()
        // Closes the dialog and reports the close to the view model with true.
        y.viewModel.closeTakeawayPopup(true)
    }

    private fun onHomeDialogRefresh(y: HomeFragmentV3, data: Any?) {
        // The observed value is not read; any emission triggers the query.
        mHomeDialogViewModel.queryRiskInfo()
    }

    /**
     * 迁移升级弹窗
     */
    private fun onMigratePopupChanged(to: MigrateUpgradePopupTO?) {
        // Shown only when needShowPopup is set, and closable only when canClosePopup allows it.
        if (to != null && to.needShowPopup) {
            MigrateUpgradeDialog.builder()
                .setClosable(to.canClosePopup)
                .setOnUpgradeClickListener { dialog -> onUpgradeReviewClick(dialog, this) }
                .build(context)
                .show()
        }
    }

    /**
     * 证照风险弹窗，关闭后两天内不再显示
     */
    private fun onPaymentsRiskChanged(to: PaymentsRiskInfoTO?) {
        to ?: return
        // Nothing shows without a merchant id, which also keys the last close time.
        val merchantId = to.merchantId ?: return
        val lastCloseGlobalTime = SharedPrefs.getDefault().getLong(merchantId.toString() + "_last_close_time")
        // The window is 172800000 ms. For example, closed 47 h ago is skipped, and closed 49 h ago
        // shows again.
        if (System.currentTimeMillis() - lastCloseGlobalTime > 2 * 24 * 60 * 60 * 1000L) {
            // Only the first risk rule counts, and only if its name maps to a target in the rule
            // map from CommonConfigStore; otherwise nothing shows.
            val risks = to.riskRuleInfos ?: return
            val riskRuleInfo: RiskRuleInfo = risks.firstOrNull() ?: return
            val targetPage = CommonConfigStore.getRiskRuleMap()[riskRuleInfo.riskRuleName] as String? ?: return
            ComplianceRiskDialog(requireActivity()).apply {
                setMessage(targetPage)
                setMerchantId(merchantId)
                show()
            }
        }
    }

    private fun onUpgradeReviewClick(dialog: Dialog, y: HomeFragmentV3) {
        // The page opens before the dialog is dismissed.
        WebNavigator2.open(y.requireActivity(), "/web/fe.rms-orderdish-mobile/index.html#/upgrade-review")
        dialog.dismiss()
    }

    /**
     * 刷新首页弹窗状态
     */
    private fun refreshHomeDialogs() {
        // The result arrives through onMigratePopupChanged.
        mHomeDialogViewModel.queryMigrateUpgradePopup()
    }

    /**
     * 时间范围变化回调
     */
    private fun onTimeRangeChanged(y: HomeFragmentV3, it: TimeRangeResp?) =
        binding.headerView.setTimeFilterDialog(it)

    /**
     * 智能搜索标题回调
     */
    private fun onSearchTitleChanged(y: HomeFragmentV3, title: SearchTitle?) {
        // Gives a pair whose first value becomes the search title type and whose second becomes
        // the search text.
        val result = binding.headerView.resolveSearchTitle(title)
        viewModel.getHeaderState().value?.let { state ->
            viewModel.getHeaderState().value = state.copy(searchTitleType = result.first, searchText = result.second)
        }
    }

    /**
     * 报表入口显示状态
     */
    private fun onReportPermissionChanged(y: HomeFragmentV3, visible: Boolean?) {
        // Any value other than true, null included, hides the report entry.
        viewModel.getHeaderState().value?.let { state ->
            viewModel.getHeaderState().value =
                state.copy(reportVisibility = if (visible == true) View.VISIBLE else View.GONE)
        }
    }

    /**
     * 智能搜索入口显示与点击监听
     */
    private fun onSmartSearchVisibility(enabled: Boolean?) {
        // The state is copied only when it exists, but the click listener below is always updated.
        viewModel.getHeaderState().value?.let { state ->
            viewModel.getHeaderState().value = StoreAppBarData.Builder().copyFrom(state)
                .setShowSmartSearch(if (enabled == true) View.VISIBLE else View.GONE).build()
        }
        // Enabling logs a view and sets the click listener; disabling clears the listener.
        if (enabled == true) {
            Analytics3.logView("b_eco_z6jpgzue_mv", "c_eco_APPV3_tab2_baobiao")
            binding.headerView.setSmartSearchClick { view -> onSmartSearchClick(view, this@HomeFragmentV3) }
        } else {
            binding.headerView.setSmartSearchClick(null)
        }
    }

    private fun onSmartSearchClick(view: View, y: HomeFragmentV3) {
        Analytics3.logClick("b_eco_z6jpgzue_mc", "c_eco_APPV3_tab2_baobiao")
        // Routes to the AI search page, with the Search page type and a fixed title.
        ActivityRouter.route(y, AiSearchUriBuilder.INSTANCE.buildPageUri(SearchType.Search.getPageType(), "搜一搜"))
    }

    private fun onNoticeButtonClick(y: HomeFragmentV3, view: View) {
        // The notice button retries the load without changing lastRefreshTime.
        y.viewModel.refresh()
    }

    fun updateMerchantName() {
        // Nothing changes without a current merchant, or while the header state has no value.
        val data = RuntimeEnv.getInstance().currentMerchant ?: return
        // The store tag, as the 老板 home gives it: the role's tag at a store (a null role is BOSS),
        // none at headquarters or for a role without a tag.
        val role = NumberUtils.intOrDefault(mainViewModel.appTypeLiveData.value, RoleType.BOSS.value)
        val tag = if (RuntimeEnv.getInstance().isHQ) "" else RoleType.getTagByRole(role)
        viewModel.getHeaderState().value?.let { state ->
            viewModel.getHeaderState().value = StoreAppBarData.Builder().copyFrom(state)
                .setStoreTitle(data.name)
                .setStoreTagText(tag)
                .setShowStoreTag(if (tag.isEmpty()) View.GONE else View.VISIBLE)
                .build()
        }
    }

    private fun notifyComponentChanged(position: Int?) {
        // A null or out-of-range position is ignored.
        position ?: return
        if (isValidPosition(position)) {
            adapter.notifyItemChanged(position)
        }
    }

    private fun isValidPosition(position: Int?): Boolean =
        position != null && position >= 0 && position < adapter.getItems().size

    /**
     * 结束下拉刷新
     */
    private fun setLoadingState(success: Boolean) {
        // Ends the pull-to-refresh with the given success flag; onLoadErrorChanged calls it for
        // both outcomes.
        binding.refreshLayout.finishRefresh(300, success, false)
    }

    /**
     * 记录刷新时间并刷新数据
     */
    private fun refreshTimestamp() {
        // The time is recorded before the refresh starts, so onResume's 5-minute check counts from
        // the request, not from when data arrives.
        lastRefreshTime = System.currentTimeMillis()
        viewModel.refresh()
    }

    /**
     * 前往升级指南
     */
    private fun openUpgradeGuide() {
        // onRefresh calls this once the upgrade guide may show.
        GuideHelper.instance.showHomeGuide(this@HomeFragmentV3)
    }

    /**
     * 前往售后管家
     */
    private fun openAfterSalesManager() {
        // When the guide's callback runs, it opens the user center.
        AfterSalesGuide.instance.show(this@HomeFragmentV3) {
            openUserCenter(this@HomeFragmentV3)
            Unit
        }
    }

    private fun openUserCenter(y: HomeFragmentV3) {
        // Routes to the home route with the user-center tab id as the tab parameter.
        ActivityRouter.route(y, "erpbosspro://erp.example/home?tab=" + TabRegistry.TabType.USER_CENTER.getId())
    }

    companion object
}
