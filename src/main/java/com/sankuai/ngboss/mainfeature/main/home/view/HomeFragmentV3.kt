/*
 * Runs the home screen: a RecyclerView of home cards fed by HomeViewModelV3 LiveData and updated
 * in place by a diff, plus pull-to-refresh and a set of popups (protocol update, renewal, ad,
 * takeaway goods, service expiry, remind, migrate upgrade, risk rule) that appear as their
 * LiveData emit. onCreate creates dialogViewModel, onInitBusinessView inflates the binding, sets
 * up the list and refresh layout, registers every observer and fires the first queries, and
 * onResume decides whether to reload. Event bus events arrive only between onFragmentAdd and
 * onFragmentRemove, and a HomeRefreshEvent resets and re-queries everything. Several popups are
 * limited by timestamps or flags kept in PreferenceStore.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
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
import com.sankuai.ng.rms.guide.kmp.RmsGuideHandlerResult
import com.sankuai.ng.rms.guide.kmp.RmsGuideID
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatManager
import com.sankuai.ngboss.mainfeature.main.chooserole.view.ChooseRoleFragment
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.ExpireServiceTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.PopupType
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmMarketGoodsTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.AppCardType
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentId
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.HomeTakeawayType
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BusinessDataCardViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ComponentViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HomeExtraCardViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.MrnContainerViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.PoiCardViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ShareBannerViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.TodoComponentsViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.TopMessageCardViewBinder
import com.sankuai.ngboss.mainfeature.main.home.view.widget.OffsetLinearLayoutManager
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeDialogViewModel
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModelV3
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.TodoComponents
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.TopMessageCard
import com.sankuai.ngboss.mainfeature.main.model.AdBean
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel
import java.io.File
import kotlin.math.max
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdDialog
import unnamed.AppEventBus
import unnamed.AutoRenewSignDialog
import unnamed.BaseDialog
import unnamed.BundleFactory
import unnamed.BusinessDataCard
import unnamed.CommonAdapter
import unnamed.CommonDialog
import unnamed.ComponentDiffFactory
import unnamed.DateHelper
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import unnamed.DialogShowCondition
import unnamed.DiffHelper
import unnamed.EventTracker
import unnamed.FragmentHomeV3Binding
import unnamed.GuideHandler
import unnamed.GuideItem
import unnamed.HomeComponentAdapter
import unnamed.HomeExtraCard
import unnamed.HomeRefreshEvent
import unnamed.ImageLoadCallback
import unnamed.MigrateUpgradeDialog
import unnamed.OpenAutoRenewDialog
import unnamed.PageNavigator
import unnamed.PoiCard
import unnamed.PoiSelectorManager
import unnamed.PreferenceStore
import unnamed.ProtocolClickSpan
import unnamed.RiskRuleConfig
import unnamed.RiskRuleDialog
import unnamed.RolePermissionManager
import unnamed.RoleSwitchFlag
import unnamed.ServicePopupTrack
import com.sankuai.ngboss.mainfeature.main.home.view.ServiceRemindDialog
import unnamed.StringHelper
import unnamed.TipDialog
import unnamed.UpgradeGuideManager
import unnamed.WebRouter
import unnamed.WmMarketGoodsViewBinder

/**
 * Also acts as the GuideHandler for the home upgrade guide; every other guide id is answered with
 * WAIT and ignored on show.
 */
class HomeFragmentV3 : BaseBusinessFragment<HomeViewModelV3>(), GuideHandler {

	/**
	 * Assigned in onInitBusinessView; onDestroy checks isInitialized because the view may never
	 * have been inflated.
	 */
	private lateinit var binding: FragmentHomeV3Binding

	/**
	 * Written only by refreshData and read by onResume's five-minute check; starting at 0 makes
	 * the first onResume without a role change always reload.
	 */
	private var lastResumeTime: Long = 0

	/**
	 * 协议更新弹窗
	 */
	private var agreementDialog: CommonDialog? = null

	/**
	 * 续费提醒弹窗
	 */
	private var renewalDialog: CommonDialog? = null

	/**
	 * 首页广告弹窗
	 */
	private var adDialog: AdDialog? = null
	// 外卖商品列表弹窗
	private var takeawayListDialog: BaseDialog? = null
	// 外卖商品开通弹窗
	private var takeawayOrderDialog: HomeTakeawayDialog? = null
	// 提醒弹窗
	private var remindDialog: RemindDialog? = null

	/**
	 * Created in onCreate, which runs before onInitBusinessView, so initData can observe it.
	 */
	private lateinit var dialogViewModel: HomeDialogViewModel

	/**
	 * Its item list is replaced by updateComponents; other methods find cards by scanning it for a
	 * type (BusinessDataCard, PoiCard).
	 */
	private val adapter: HomeComponentAdapter = HomeComponentAdapter()

	/**
	 * Activity-scoped and shared with the host activity, unlike the fragment-scoped view models;
	 * lazy because requireActivity throws before the fragment is attached.
	 */
	private val mainViewModel: Lazy<MainViewModel> = lazy {
		ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
	}

	/**
	 * Builds the DiffUtil-style callback that updateComponents uses to compare the old and new
	 * item lists.
	 */
	private val diffCalculator: ComponentDiffFactory = ComponentDiffFactory()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must run before onInitBusinessView, whose initData reads dialogViewModel.
		initDialogViewModel()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Guard needed because binding is lateinit and is set only once the view has been
		// inflated.
		if (::binding.isInitialized) {
			lifecycle.c(binding.refreshLayout)
		}
	}

	/**
	 * Delivered on the main thread; resets the view model, reloads home data (which also stamps
	 * lastResumeTime), re-queries home and popup info, then dialog info through dialogViewModel.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: HomeRefreshEvent) {
		viewModel.resetData()
		refreshData()
		viewModel.queryHomeInfo()
		viewModel.queryPopupInfo()
		refreshDialogData()
	}

	override fun onFragmentAdd() {
		super.onFragmentAdd()
		// Pairs with the unregister in onFragmentRemove so the subscriber is registered only while
		// the fragment is added.
		AppEventBus.getDefault().register(this)
	}

	override fun onFragmentRemove() {
		AppEventBus.getDefault().unregister(this)
		super.onFragmentRemove()
	}

	override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
		// Binding must exist before initRecyclerView, initRefreshLayout and initData, which all
		// read it; the lifecycle owner lets LiveData in the layout bind.
		binding = FragmentHomeV3Binding.inflate(inflater, container, false).apply {
			lifecycleOwner = this@HomeFragmentV3
		}
		setTitleBarVisibility(false)
		initRecyclerView()
		initRefreshLayout()
		initData()
		// The notice button reloads home data through the same call as pull-to-refresh.
		setNoticeButtonListener {
			viewModel.loadHomeData()
		}
		return binding.root
	}


	override fun onResume() {
		super.onResume()
		// Priority chain: a role change recorded in RuntimeEnv wins and also resets permissions
		// and view model data; otherwise RoleSwitchFlag (set by navigateToChooseRole) triggers a
		// plain reload; otherwise a reload happens only after more than 300000 ms, e.g. 300001 ms
		// since the last refreshData reloads but 300000 does not. Each flag is cleared first so
		// the next resume does not repeat it.
		if (RuntimeEnv.getInstance().hasRoleChanged) {
			RuntimeEnv.getInstance().hasRoleChanged = false
			RolePermissionManager.reset()
			viewModel.resetData()
			refreshData()
		} else {
			if (RoleSwitchFlag.isChanged()) {
				RoleSwitchFlag.setChanged(false)
				refreshData()
			} else if (System.currentTimeMillis() - lastResumeTime > 5 * 60 * 1000L) {
				// 超过5分钟则刷新数据
				refreshData()
			}
		}
		// Protocol and renewal dialogs are dismissed on every resume; they are shown again only
		// when their LiveData emits and the 500 ms delayed show runs.
		if (agreementDialog?.isShowing == true) {
			agreementDialog?.dismiss()
		}
		if (renewalDialog?.isShowing == true) {
			renewalDialog?.dismiss()
		}
		// These two run on every resume, whichever branch above was taken.
		viewModel.refreshOnResume()
		viewModel.queryResumeData()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		lifecycle.a(binding.refreshLayout)
	}

	override fun onGuideShow(state: GuideItem, activity: Any?) {
		// Only HOME_V3_UPGRADE shows anything; other guide ids do nothing.
		when (state.getGuideId()) {
			RmsGuideID.HOME_V3_UPGRADE -> showUpgradeGuide()
			else -> Unit
		}
	}

	override fun checkGuide(state: GuideItem, activity: Any?): RmsGuideHandlerResult {
		// SHOW lets the upgrade guide appear at once; WAIT defers every other guide.
		return when (state.getGuideId()) {
			RmsGuideID.HOME_V3_UPGRADE -> RmsGuideHandlerResult.SHOW
			else -> RmsGuideHandlerResult.WAIT
		}
	}

	override fun onGuideClose(state: GuideItem, activity: Any?) {

	}

	override fun onGuideSkip(state: GuideItem, activity: Any?) {

	}

	override fun onGuideFinish(state: GuideItem, activity: Any?) {

	}

	/**
	 * Scoped to this fragment, so it lives and dies with it, unlike mainViewModel.
	 */
	override fun obtainViewModel(): HomeViewModelV3 = ViewModelProviders.of(this).get(HomeViewModelV3::class.java)

	override fun getNoticeText(): String {
		// Falls back to the base text while the LiveData has no value yet.
		return viewModel.getNoticeTextData().value ?: super.getNoticeText()
	}

	override fun getServiceType(): Int {
		// Also passed to ServiceFloatManager when the list starts being dragged.
		return ServiceFloatHelper.ServiceType.HOME.code
	}

	/**
	 * 初始化首页RecyclerView
	 */
	private fun initRecyclerView() {
		// The linker picks a binder per Component: an MRN appCardType goes to
		// MrnContainerViewBinder even if the id is supported, otherwise a supported componentId
		// goes to ComponentViewBinder, and anything else throws IllegalArgumentException, so every
		// Component put in the list must match one of the first two cases.
		adapter.registerOneToMany(Component::class.java)
			.withBinders(ComponentViewBinder(this), MrnContainerViewBinder(this))
			.withLinker { position, item ->
				val componentId = item.componentId
				// url is a Boolean holding whether the item's appCardType equals the MRN value.
				val url = item.appCardType == AppCardType.MRN.value
				when {
					url -> MrnContainerViewBinder::class.java
					ComponentId.isSupported(componentId) -> ComponentViewBinder::class.java
					else -> throw IllegalArgumentException("不支持的组件类型")
				}
			}
		// Every other card class maps to exactly one binder.
		adapter.register(TopMessageCard::class.java, TopMessageCardViewBinder(this))
		adapter.register(TodoComponents::class.java, TodoComponentsViewBinder(this))
		adapter.register(BusinessDataCard::class.java, BusinessDataCardViewBinder(this))
		adapter.register(PoiCard::class.java, PoiCardViewBinder(this))
		adapter.register(ShareBannerListTO::class.java, ShareBannerViewBinder(this))
		adapter.register(HomeExtraCard::class.java, HomeExtraCardViewBinder(this))

		(binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.let { itemAnimator ->
			itemAnimator.addDuration = 0
			// With all four durations at zero, updates from dispatchUpdatesTo and
			// notifyItemChanged appear without animation.
			itemAnimator.removeDuration = 0
			itemAnimator.changeDuration = 0
			itemAnimator.moveDuration = 0
		}
		// 设置主页卡片的ItemDecoration
		binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
			// The item whose looked-up value is 0 gets no offset; every other item gets ng_px18 on
			// top and the last one also ng_px30 at the bottom. With 5 items: item 0 none, items 1
			// to 3 top only, item 4 top and bottom. A null adapter gives -1, which never matches.
			override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
				val position = parent.j0(view)
				if (position == 0) {
					return
				}
				outRect.top = resources.getDimensionPixelOffset(R.dimen.ng_px18)
				if (position == (parent.getAdapter()?.itemCount ?: 0) - 1) {
					outRect.bottom = resources.getDimensionPixelOffset(R.dimen.ng_px30)
				}
			}
		})
		// Moves the header up by the list's total vertical scroll offset, clamped at zero; an
		// offset of 120 px gives translationY -120 so the header scrolls with the cards.
		binding.recyclerView.r(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				// 顶部视图跟随recyclerView滚动
				binding.headerContainer.translationY = -(max(recyclerView.computeVerticalScrollOffset(), 0)).toFloat()
			}

		})
		// Must stay a LinearLayoutManager subclass because updateComponents casts the layout
		// manager to LinearLayoutManager.
		binding.recyclerView.layoutManager = OffsetLinearLayoutManager(requireContext())
		binding.recyclerView.setAdapter(adapter)
		// Keeps up to 100 off-screen item views bound so scrolling back does not rebind them.
		binding.recyclerView.setItemViewCacheSize(100)
		binding.recyclerView.r(object : RecyclerView.OnScrollListener() {

			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				// Only the start of a drag is reported; idle and settling states are ignored.
				when (newState) {
					RecyclerView.SCROLL_STATE_DRAGGING -> {
						ServiceFloatManager.onScrollStart(getServiceType())
						ELog.info("HomeFragmentV3", "onScrollStateChanged start Dragging")
					}
				}
			}
		})
	}

	private fun initRefreshLayout() {
		binding.refreshLayout.setOnRefreshListener {
			// Besides reloading, rebinds the BusinessDataCard so its view refreshes; if no such
			// card exists the index -1 becomes null and no notify happens.
			viewModel.loadHomeData()
			val index = adapter.getItems().indexOfFirst { item -> item is BusinessDataCard }
			notifyItemChangedSafely(index.takeIf { position -> position != -1 })
		}
	}

	private fun notifyItemChangedSafely(position: Int?) {
		// Ignores null, negative or out-of-range positions, e.g. 5 when the adapter holds 5 items.
		if (position != null && position >= 0 && position < adapter.getItems().size) {
			adapter.notifyItemChanged(position)
		}
	}

	private fun initDialogViewModel() {
		dialogViewModel = ViewModelProviders.of(this).get(HomeDialogViewModel::class.java)
	}

	private fun initData() {
		// All observers use the fragment as owner; the first home and popup queries fire only
		// after every observer is attached.
		viewModel.getComponentList().observe(this) { list ->
			updateComponents(list)
		}
		viewModel.getQueryFailed().observe(this) { error ->
			handleQueryResult(error)
		}
		viewModel.getMainStatus().observe(this) { status ->
			setMainStatus(status)
		}
		viewModel.getRoleInvalid().observe(this) { invalid ->
			navigateToChooseRole(invalid)
		}
		PoiSelectorManager.getRuleLiveData().observe(this) { rule ->
			refreshPoiItem(rule)
		}
		viewModel.getServiceList().observe(this) { to ->
			handleServiceList(to)
		}
		viewModel.getProtocolList().observe(this) { protocols ->
			handleAgreementList(protocols)
		}
		viewModel.getRenewalInfo().observe(this) { bean ->
			handleRenewalList(bean)
		}
		viewModel.getAdInfo().observe(this) { bean ->
			handleAdBean(bean)
		}
		viewModel.getPopupStatus().observe(this) { resp ->
			handlePopupStatus(resp)
		}
		viewModel.getTakeawayAgreement().observe(this) { to ->
			updateTakeawayTitle(to)
		}
		viewModel.getRemindInfo().observe(this) { bean ->
			handleRemindInfo(bean)
		}
		viewModel.getAutoSyncResult().observe(this) { success ->
			onGroupSyncEnabled(success)
		}
		dialogViewModel.getMigrateUpgradePopup().observe(this) { info ->
			handleMigrateUpgrade(info)
		}
		dialogViewModel.getPaymentsRiskInfo().observe(this) { info ->
			showRiskRuleDialog(info)
		}
		// Any homeEvent emission triggers a risk query, whose result arrives through
		// getPaymentsRiskInfo into showRiskRuleDialog.
		mainViewModel.value.homeEvent.observe(this) {
			dialogViewModel.queryRiskInfo()
		}
		viewModel.queryHomeInfo()
		viewModel.queryPopupInfo()
	}

	private fun refreshData() {
		// Only this path stamps lastResumeTime, so pull-to-refresh and the notice button do not
		// reset onResume's five-minute window.
		lastResumeTime = System.currentTimeMillis()
		viewModel.loadHomeData()
	}

	private fun refreshDialogData() {
		dialogViewModel.queryDialogInfo()
	}

	private fun setRefreshing(refresh: Boolean) {
		// The refresh flag is forwarded as the second argument; handleQueryResult passes true on
		// success and false on failure.
		binding.refreshLayout.finishRefresh(300, refresh, false)
	}


	private fun buildProtocolText(protocols: List<ProtocolTO>?): SpannableStringBuilder? {
		// Null protocols give null content; an empty list is filtered out earlier by
		// handleAgreementList.
		protocols ?: return null
		val result = SpannableStringBuilder(
			"感谢您使用美团管家，根据相关法律规定以及您使用过程中可能出现的信息收集、使用、共享和保护等情况，我们对"
		)
		val size = protocols.size
		// Each title is wrapped in 《》 and made clickable; "、" separates all but the last two and
		// "和" joins the last two. Three titles A, B, C give 《A》、《B》和《C》; a single title gets no
		// separator.
		protocols.forEachIndexed { index: Int, protocolTO: ProtocolTO ->
			val innerText = "《${protocolTO.title}》"
			val innerTextSS = SpannableString(innerText)
			val span = ProtocolClickSpan(protocolTO, hostActivity)
			innerTextSS.setSpan(span, 0, innerTextSS.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			result.append(innerTextSS)

			if (index < size - 2) {
				// 不是最后两个，使用顿号拼接
				result.append("、")
			} else if (index == size - 2) {
				// 最后两个
				result.append("和")
			}
		}
		result.append("进行了更新，请您在使用前认真阅读并充分理解相关条款。")
		return result
	}

	private fun showAdDialog(b: AdBean) {
		// A previous ad dialog still showing is dismissed before the new one replaces the field.
		if (adDialog?.isShowing == true) {
			adDialog?.dismiss()
		}
		adDialog = AdDialog(hostActivity).apply {
			setOnAdClickListener { dialog ->
				dialog.dismiss()
				// The ad click always dismisses; navigation happens only when redirectUrl is
				// non-empty.
				if (!b.redirectUrl.isNullOrEmpty()) {
					PageNavigator.navigate(this@HomeFragmentV3, b.redirectUrl)
				}
			}
			setOnCloseClickListener { dialog ->
				dialog.dismiss()
			}
			// Not cancelable, so only the ad or close button dismisses it; the show condition
			// requires this fragment to be visible.
			setCancelable(false)
			setShowCondition(object : DialogShowCondition() {
				override fun isSatisfied(): Boolean {
					return this@HomeFragmentV3.isVisible
				}
			})
		}
		adDialog?.window?.setBackgroundDrawableResource(R.color.transparent)
		adDialog?.loadAd(b, object : ImageLoadCallback() {
			// The impression is reported and tracked only after the ad image loads; a failure is
			// just logged.
			override fun onSuccess(file: File) {
				viewModel.reportAdShown(b.id.toLong())
				EventTracker.trackPage(
					this@HomeFragmentV3,
					"c_eco_ix0y99s8",
					mapOf("ad_id" to b.id)
				)
			}

			override fun onFailure(e: Exception) {
				ELog.error("HomeFragment", "广告${b.id}图片加载失败", e)
			}
		})
	}

	private fun showDialogSafely(dialog: Dialog?): Boolean {
		// Returns false without showing when the dialog is null or the host is finishing or
		// destroyed; any throwable from show is logged and also yields false.
		if (dialog == null
			|| hostActivity.isFinishing
			|| hostActivity.isDestroyed
		) {
			return false
		}
		return try {
			dialog.show()
			true
		} catch (throwable: Throwable) {
			ELog.error(throwable)
			false
		}
	}

	private fun handleServiceList(to: ServiceListTO?) {
		if (to == null) return
		// Expiry tip shows at most once per 86400000 ms (24 h), measured from the time stored
		// after the last show; its text comes from the first popUpServiceTO cast to
		// ExpireServiceTO.
		if (!to.popUpServiceTOs.isNullOrEmpty()) {
			if (System.currentTimeMillis() - PreferenceStore.getDefault().getLong("serviceExpireDialogTime") > 24 * 60 * 60 * 1000L) {
				TipDialog.builder()
					.setContent(
						(to.popUpServiceTOs?.getOrNull(0) as ExpireServiceTO?)?.getExpireText(true)
					)
					.setButtonText("我知道了").setOnButtonClickListener { dialog: Dialog ->
						dialog.dismiss()
					}
					.build(hostActivity).show()
				PreferenceStore.getDefault().putLong("serviceExpireDialogTime", System.currentTimeMillis())
			}
		}
		// Gift and auto-renew-sign popups have no throttle and show on every emission that carries
		// them.
		to.giftOfficialGetPopupMessage?.let {
			ServiceRemindDialog(hostActivity, it, -1).show()
		}

		to.autoRenewSignPopupMessage?.let {
			AutoRenewSignDialog(
				hostActivity,
				it,
				ServicePopupTrack.Scene(ServicePopupTrack.Scene.autoRenewSign())
			).show()
		}
		// Runs only when serviceRemindList is non-empty; the store key is "time" followed by the
		// merchant number, so each merchant is throttled separately.
		to.homePageRemindService?.takeIf {
			it.serviceRemindList.isNullOrEmpty().not()
		}?.let {
			val timeStr = "time" + RuntimeEnv.getInstance().merchantNo
			// A non-null popupType other than ITEM_EXPIRE_REMIND shows every time; a null or
			// expire-remind type shows only if the stored time is not today.
			if (it.popupType != null && it.popupType != PopupType.ITEM_EXPIRE_REMIND.type) {
				ServiceRemindDialog(
					hostActivity,
					it,
					it.popupType!!,
					ServicePopupTrack.Scene(ServicePopupTrack.Scene.homeRemind())
				).show()
				PreferenceStore.getStore("homeserviceExpireDialogTime").putLong(timeStr, SntpClock.currentTimeMillis())
			} else {
				//只有弹窗时间不同时才弹窗
				if (!DateHelper.isToday(PreferenceStore.getStore("homeserviceExpireDialogTime").getLong(timeStr))) {
					ServiceRemindDialog(
						hostActivity,
						it,
						PopupType.ITEM_EXPIRE_REMIND.type,
						ServicePopupTrack.Scene(ServicePopupTrack.Scene.homeRemind())
					).show()
					PreferenceStore.getStore("homeserviceExpireDialogTime").putLong(timeStr, SntpClock.currentTimeMillis())
				}
			}
		}
		// Shown once ever per key from getAutoRenewPopupKey, guarded by a boolean set right after
		// showing, and only when links is non-empty.
		to.openAutoRenewPopupMessage?.takeIf {
			it.links.isNullOrEmpty().not()
		}?.let {
			if (!PreferenceStore.getStore("homeserviceExpireDialogTime").getBoolean(viewModel.getAutoRenewPopupKey())) {
				OpenAutoRenewDialog(hostActivity, it).show()
				PreferenceStore.getStore("homeserviceExpireDialogTime").putBoolean(viewModel.getAutoRenewPopupKey(), true)
			}
		}
	}

	private fun showRemindDialog(bean: RemindInfoBean) {
		// An already showing remind dialog blocks the new bean entirely.
		if (remindDialog?.isShowing == true) {
			return
		}
		if (bean.isRemind) {
			if (remindDialog == null || remindDialog?.isShowing == false) {
				// A new dialog is built for each bean, so listeners always refer to the current
				// bean.
				buildRemindDialog(bean)
				remindDialog?.show()
				// Every shown type except 999999 is reported; view tracking exists only for 2001,
				// 2002 and 2003.
				if (bean.remindType != 999999) {
					viewModel.reportRemindShown(bean.remindType)
				}
				when (bean.remindType) {
					2001 -> EventTracker.trackView(
						"b_eco_s9eebpxs_mv",
						"c_eco_mtt28aqp"
					)

					2002 -> EventTracker.trackView(
						"b_eco_xsaestjf_mv",
						"c_eco_mtt28aqp"
					)

					2003 -> EventTracker.trackView(
						"b_eco_xvrsrhx7_mv",
						"c_eco_mtt28aqp"
					)
				}
			}
		}
	}

	private fun showRenewalDialog(bean: QueryServiceListResp.ServiceListBean?) {
		// Only builds the dialog; handleRenewalList shows it 500 ms later. Confirm writes false
		// under "sp_show_saas_control_remain_day".
		renewalDialog = CommonDialog.builder()
			.setContent("您购买的产品为年费商品，还有${bean?.remainDays}到期")
			.setConfirmText("我知道了").setOnConfirmClickListener { dialog ->
				PreferenceStore.getDefault().putBoolean("sp_show_saas_control_remain_day", false)
				dialog.dismiss()
			}.build(hostActivity)
	}

	private fun showTakeawayDialog(resp: QueryPopupStatusResp) {
		// Any list or order dialog still open is closed before the new list replaces it.
		if (takeawayListDialog?.isShowing == true) {
			takeawayListDialog?.dismiss()
		}
		if (takeawayOrderDialog?.isShowing == true) {
			takeawayOrderDialog?.dismiss()
		}
		val goodsBinder = WmMarketGoodsViewBinder(this)
		val iCommAdapter = CommonAdapter().apply {
			register(WmMarketGoodsTO::class.java, goodsBinder)
			// A null goods list becomes an empty adapter.
			setItems(resp.wmMarketGoods ?: emptyList())
		}
		// Confirm and cancel share this listener, so both stamp the takeaway popup time; only the
		// close button goes to onTakeawayDialogClose.
		val dismissListener = DialogClickListener { dialog -> onTakeawayDialogDismiss(dialog) }
		val takeawayDialog = HomeTakeawayDialog.builder(HomeTakeawayType.LIST)
			.setIcon(R.drawable.ng_home_takeaway_tip)
			.setTitle(resp.popupTitle)
			.setSubtitle(resp.popupDesc)
			.setAdapter(iCommAdapter)
			.setOnConfirmListener(dismissListener)
			.setOnCancelListener(dismissListener)
			.setOnCloseListener { dialog -> onTakeawayDialogClose(dialog) }
			.build(hostActivity)
		takeawayListDialog = takeawayDialog
		takeawayDialog?.show()
		// The click handler is attached after show; choosing a goods item closes the list and
		// opens the order dialog.
		goodsBinder.setOnItemClickListener { to ->
			onTakeawayGoodsSelected(to)
		}
	}

	private fun onTakeawayDialogDismiss(dialog: Dialog?) {
		dialog?.dismiss()
		// Stores the current time under the key from getTakeawayPopupKey.
		PreferenceStore.getDefault().putLong(viewModel.getTakeawayPopupKey(), DateHelper.currentTime())
	}

	private fun buildRemindDialog(bean: RemindInfoBean) {
		val builder = RemindDialog.Builder()
		when (bean.remindType) {
			2001 -> {
				builder.apply {
					setConfirmText("开启收银验券")
					setCancelText("暂不开启")
					setTitle("开启收银验券")
					setImage(R.drawable.ng_home_group_buy_open)
					// Default texts are written into bean.content only when it is empty, so the
					// bean itself is changed.
					if (StringHelper.isEmpty(bean.content)) {
						bean.content = "检测到本店已开通“美团团购”，登录开店宝账号去开启收银验券"
					}
				}
			}

			2002 -> {
				var dealCount = "0"
				// The count stays "0" when the key is missing; a present value is shown as its
				// toString, e.g. 3 gives "有3个套餐券…".
				if (bean.extendData.containsKey("dealCount")) {
					try {
						dealCount = bean.extendData["dealCount"].toString()
					} catch (e: Exception) {
						ELog.error("error :$e")
					}
				}
				builder.apply {
					setConfirmText("开启自动同步套餐")
					setCancelText("手动关联套餐")
					setTitle("美团团购套餐自动同步到收银")
					setImage(R.drawable.ng_home_group_auto)
					if (StringHelper.isEmpty(bean.content)) {
						bean.content =
							"有${dealCount}个套餐券还未关联收银套餐，无法在收银POS核销。开启“自动同步套餐”，由系统为您自动同步对应的团购套餐，以便后续核销"
					}
				}
			}

			2003 -> {
				var autoCcreateCount = "0"
				if (bean.extendData.containsKey("autoCreateCount")) {
					try {
						autoCcreateCount = bean.extendData["autoCreateCount"].toString()
					} catch (e: Exception) {
						ELog.error("error :$e")
					}
				}
				builder.apply {
					setConfirmText("去查看")
					setCancelText("我知道了")
					setTitle("团购套餐创建成功")
					setImage(R.drawable.ng_home_group_success)
					if (StringHelper.isEmpty(bean.content)) {
						bean.content =
							"开店宝新上${autoCcreateCount}个团购套餐券，已为您创建对应的团购套餐，可前往菜品库查看"
					}
				}
			}

			2005 -> {
				builder.apply {
					setConfirmText("立即绑定")
					setCancelText("暂不绑定")
					setTitle("自动绑定美团团购")
					if (StringHelper.isEmpty(bean.content)) {
						bean.content = "自动绑定开店宝账号，一步搞定美团团购核销"
					}
				}
			}

			999999 -> {
				builder.apply {
					setTitle("已成功开启收银验券")
					setSingleButtonText("我知道了")
					setImage(R.drawable.ng_group_copon_alert_success)
					if (StringHelper.isEmpty(bean.content)) {
						bean.content = "已为您自动绑定美团门店，现在您可以用收银核销团购了"
					}
				}
			}

			else -> {}
		}
		// Types not listed above get no title, image or buttons from the switch, only content,
		// image paths and the no-remind text set here.
		remindDialog = builder.setContent(bean.content)
			.setImagePaths(bean.filePaths)
			.setNoRemindText("不再提醒")
			.setOnCancelClickListener { _ ->
				when (bean.remindType) {
					2001 -> EventTracker.trackClick(
						"b_eco_aeivhfcn_mc",
						"c_eco_mtt28aqp"
					)

					// For 2002 the cancel button also opens bean.url in addition to tracking.
					2002 -> {
						WebRouter.open(activity, bean.url)
						EventTracker.trackClick(
							"b_eco_yxeemyqx_mc",
							"c_eco_mtt28aqp"
						)
					}

					2003 -> EventTracker.trackClick(
						"b_eco_pn60jz7z_mc",
						"c_eco_mtt28aqp"
					)

					2005 -> EventTracker.trackClick(
						"b_eco_moezuhog_mc",
						"c_eco_dc1d51ug"
					)
					else -> {}
				}
				// Every cancel ends with dismissal if the dialog is still showing, which then runs
				// onRemindDialogDismiss.
				if (remindDialog?.isShowing == true) {
					remindDialog?.dismiss()
				}
			}
			.setOnConfirmClickListener { dialog: Dialog ->
				when (bean.remindType) {
					2001 -> {
						WebRouter.open(activity, bean.url)
						remindDialog?.dismiss()
						EventTracker.trackClick(
							"b_eco_iq7c0bvv_mc",
							"c_eco_mtt28aqp"
						)
					}

					// Does not dismiss; the dialog closes when the auto-sync result emits and
					// onGroupSyncEnabled runs.
					2002 -> viewModel.enableAutoSync()
					2003 -> {
						PageNavigator.navigate(this, bean.url)
						remindDialog?.dismiss()
						EventTracker.trackClick(
							"b_eco_vhwhrjts_mc",
							"c_eco_mtt28aqp"
						)
					}

					2005 -> {
						viewModel.bindAccount()
						remindDialog?.dismiss()
						EventTracker.trackClick(
							"b_eco_6k49cg7e_mc",
							"c_eco_dc1d51ug"
						)
					}
					else -> {}
				}
			}
			.setOnDismissListener { dialog ->
				onRemindDialogDismiss(builder, bean, dialog)
			}.build(hostActivity)
		// Back press and outside touch can close it, which still goes through the dismiss
		// listener.
		remindDialog?.setCancelable(true)
	}

	private fun onTakeawayDialogClose(dialog: Dialog?) {
		dialog?.dismiss()
		// Unlike onTakeawayDialogDismiss, closing records no timestamp, only the closed state in
		// the view model.
		viewModel.setTakeawayPopupClosed(true)
	}

	private fun onTakeawayGoodsSelected(to: WmMarketGoodsTO) {
		takeawayListDialog?.dismiss()
		showTakeawayOrderDialog(to)
	}

	private fun showTakeawayOrderDialog(to: WmMarketGoodsTO) {
		takeawayOrderDialog?.run {
			if (isShowing) {
				dismiss()
			}
		}
		// Uses whatever agreement title the LiveData holds now, possibly null; a later emission
		// updates it through updateTakeawayTitle.
		val t = viewModel.getTakeawayAgreement().value
		val takeawayDialog = HomeTakeawayDialog.builder(HomeTakeawayType.ORDER)
			.setOrderInfo(HomeTakeawayDialog.OrderInfo(to.productName, to.expired, to.productIcon, t?.title))
			.setPrice(to.priceYuanDot)
			.setSubtitle(RuntimeEnv.getInstance().currentMerchant?.merchantName)
			.setOnConfirmListener { dialog ->
				dialog?.dismiss()
				to.purchaseUrlQuery?.let {
					WebRouter.open(hostActivity, it)
				}
			}
			.setOnCancelListener { dialog ->
				dialog?.dismiss()
				// takeawayListDialog was only dismissed, not cleared, so cancel can return to the
				// goods list.
				takeawayListDialog?.show()
			}.build(hostActivity)
		takeawayOrderDialog = takeawayDialog
		takeawayDialog?.show()
	}

	private fun onRemindDialogDismiss(
		builder: RemindDialog.Builder,
		bean: RemindInfoBean,
		dialog: DialogInterface
	) {
		// The == true check treats a null checkbox result as unchecked; disableRemind runs for any
		// type, while click tracking exists only for 2001, 2002 and 2003.
		if (builder.isNoRemindChecked() == true) {
			viewModel.disableRemind(bean.remindType)
			when (bean.remindType) {
				2001 -> EventTracker.trackClick(
					"b_eco_i1x9m5a1_mc",
					"c_eco_mtt28aqp"
				)

				2002 -> EventTracker.trackClick(
					"b_eco_urjn2pyv_mc",
					"c_eco_mtt28aqp"
				)

				2003 -> EventTracker.trackClick(
					"b_eco_p5lr6u4s_mc",
					"c_eco_mtt28aqp"
				)
			}
		}
	}

	private fun showAgreementDialog(protocols: List<ProtocolTO>?) {
		val builder = buildProtocolText(protocols)
		// Only builds the dialog; handleAgreementList shows it after 500 ms. Cancel leaves this
		// dialog open and shows a second one whose confirm finishes the host activity.
		agreementDialog = CommonDialog.builder().setTitle("温馨提示").setSpannedContent(builder).setCancelText("退出")
			.setConfirmText("同意并继续使用").setOnCancelClickListener { dialog: Dialog ->
				CommonDialog.builder().setTitle("温馨提示").setContent("应用即将关闭").setConfirmText("我知道了")
					.setOnConfirmClickListener { finishHostActivity(it) }.build(hostActivity).show()
			}.setOnConfirmClickListener { dialog: Dialog ->
				viewModel.agreeProtocol(false)
				// agreeProtocol(false) is called before the dialog is dismissed.
				dialog.dismiss()
			}
			.build(hostActivity)
	}

	private fun handleAgreementList(protocols: List<ProtocolTO>?) {
		if (protocols.isNullOrEmpty()) return
		showAgreementDialog(protocols)
		// If the view is gone nothing is posted, so the dialog is never shown.
		view?.postDelayed({
			showDialogSafely(agreementDialog)
		}, 500)
	}

	private fun handleRenewalList(bean: QueryServiceListResp.ServiceListBean?) {
		bean ?: return
		showRenewalDialog(bean)
		// Same 500 ms delayed show as the agreement dialog; onResume dismisses both.
		view?.postDelayed({
			showDialogSafely(renewalDialog)
		}, 500)
	}

	private fun handlePopupStatus(resp: QueryPopupStatusResp?) {
		resp?.run {
			// Needs a non-empty goods list and isShowDialog() both true.
			if (wmMarketGoods.isNullOrEmpty().not() && isShowDialog()) {
				showTakeawayDialog(this)
			}
		}
	}

	private fun updateComponents(list: List<Any>?) {
		list ?: return
		val layoutManager: LinearLayoutManager =
			binding.recyclerView.layoutManager as LinearLayoutManager
		// Read before the items change so it reflects where the user was.
		val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
		// The diff compares adapter.getItems() with the new list, so it must be calculated before
		// setItems replaces the items.
		val result = DiffHelper.calculateDiff(diffCalculator.createCallback(adapter.getItems(), list))
		adapter.setItems(list)
		result.dispatchUpdatesTo(adapter)
		// Called only when the first visible position was 0 before the update.
		if (firstVisibleItemPosition == 0) binding.recyclerView.s1(0)
	}

	private fun onGroupSyncEnabled(success: Boolean?) {
		showToast("已打开\"团购套餐自动同步\"开关，系统将自动同步美团团购套餐并关联")
		// Closes the 2002 remind dialog, whose confirm left it open.
		if (remindDialog?.isShowing == true) {
			remindDialog?.dismiss()
		}
	}

	private fun handleMigrateUpgrade(to: MigrateUpgradePopupTO?) {
		// Shown only when needShowPopup is true; canClosePopup decides whether the user may close
		// it.
		if (to?.needShowPopup == true) {
			MigrateUpgradeDialog.builder()
				.setClosable(to.canClosePopup)
				.setOnUpgradeClickListener {
					WebRouter.open(requireActivity(), "/web/fe.rms-orderdish-mobile/index.html#/upgrade-review")
					it.dismiss()
				}
				.build(context)
				.show()
		}
	}


	private fun showUpgradeGuide() {
		UpgradeGuideManager.show(this)
	}

	private fun handleRemindInfo(bean: RemindInfoBean?) {
		bean ?: return
		showRemindDialog(bean)
	}

	private fun updateTakeawayTitle(to: TakeawayAgreementTo?) {
		// No effect when no order dialog was ever built.
		takeawayOrderDialog?.setAgreementTitle(to?.title)
	}

	private fun handleAdBean(bean: AdBean?) {
		bean?.let {
			showAdDialog(it)
		}
	}

	private fun handleQueryResult(error: Boolean?) {
		// A true value shows status 2, the notice text and a failure toast; false or null shows
		// status 1 and finishes the refresh as successful.
		if (error == true) {
			showStatus(2)
			setNoticeText(noticeText)
			setRefreshing(false)
			showToast("查询失败，请稍后重试")
		} else {
			showStatus(1)
			setRefreshing(true)
		}
	}

	private fun navigateToChooseRole(invalid: Boolean?) {
		if (invalid == true) {
			// Setting the flag makes onResume reload once the user comes back from choosing a
			// role; canGoBack false is passed to the new page.
			RoleSwitchFlag.setChanged(true)
			startPage(
				ChooseRoleFragment::class.java,
				BundleFactory.of("canGoBack" to false)
			)
		}
	}

	private fun refreshPoiItem(rule: PoiSelectorRule?) {
		// Rebinds the first PoiCard with the "POI" payload; the rule value itself is not used, and
		// nothing happens without a PoiCard.
		val index = adapter.getItems().indexOfFirst { it is PoiCard }.takeIf { it != -1 } ?: return
		adapter.notifyItemChanged(index, "POI")
	}

	private fun setMainStatus(status: Int?) {
		// Forwards the status to the activity-shared MainViewModel.
		mainViewModel.value.homeStatus.value = status
	}

	private fun showRiskRuleDialog(it: PaymentsRiskInfoTO?) {
		it?.run {
			// A null merchantId ends the whole method, because return inside the inline run leaves
			// showRiskRuleDialog.
			val spKey: Long = it.merchantId ?: return
			val lastCloseTime = PreferenceStore.getDefault().getLong("${spKey}_last_close_time")
			// 两天内关闭后不再弹窗
			if (System.currentTimeMillis() - lastCloseTime > 2 * 24 * 60 * 60 * 1000L) {
				it.riskRuleInfos?.firstOrNull()?.run {
					val link = RiskRuleConfig.getRuleLinks()[riskRuleName] ?: return
					val dialog = RiskRuleDialog(requireActivity())
					dialog.setLink(link)
					dialog.setMerchantId(spKey)
					dialog.show()
				}
			}
		}
	}

	private fun finishHostActivity(dialog: Dialog) {
		// Reached from the exit confirmation that follows declining the protocol update.
		hostActivity.finish()
	}

	companion object {
		@JvmStatic
		fun newInstance(): HomeFragmentV3 {
			return HomeFragmentV3()
		}
	}
}
