/*
 * Drives the home screen's data-card area. It manages a tab row that switches between a
 * business-data card and a supply-chain card, plus a service-notice flipper and an auto-flipping
 * banner. The business card uses a newer layout, with period and business-type radio groups, when
 * its component has periods, and an older layout otherwise. bind() stores the DataCardVo and
 * rebuilds notice, banner, tabs and radio groups in that order. Tab selection then routes to
 * refreshBusinessCard or refreshSupplyCard, which switch card visibility and push element lists
 * through BusinessDiffCallback into MultiTypeAdapters. The chosen period and type live in timeType
 * and businessType, are sent to HomeViewModel through refreshDataCards, and feed the URLs that
 * click handlers build.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.annotation.UiThread
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.common.select.AsyncSelectActivity
import com.sankuai.ngboss.mainfeature.main.home.model.to.BusinessTypeTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.TimePeriodTO
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.BannerNoticeVO
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.BusinessCardVO
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.CardTimeRange
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.DataCardVo
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.SelectSupplyCenterViewModel
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.SupplyCardVO
import com.sankuai.ngboss.ui.tablayout.NGTabLayout
import android.support.design.widget.TabLayout
import com.sankuai.ngboss.mainfeature.main.home.model.to.EmptyTO
import unnamed.ActivityResultHelper
import unnamed.BusinessCardOldBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentType
import unnamed.HomeElementAdapter2
import unnamed.ExposureRecorder
import unnamed.FeatureSwitch
import unnamed.HomeBannerBinding
import unnamed.HomeDataCardBinding
import unnamed.BaseView
import me.drakeet.multitype.MultiTypeAdapter
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.R
import unnamed.Layouts
import com.sankuai.ngboss.mainfeature.main.home.util.MetricDescriptions
import com.sankuai.ngboss.mainfeature.router.Router
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.ServiceNoticeBinding
import unnamed.ServiceNoticeItemBinding
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import unnamed.SupplyCardBinding
import com.sankuai.ngboss.mainfeature.base.PermissionEnum
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.TimeUnit2
import unnamed.DialogBuilder
import unnamed.UriParser
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.mainfeature.setRightDrawableRes
import com.sankuai.ngboss.mainfeature.setVisible
import android.support.v7.util.DiffUtil

/**
 * DataCardManager
 * 首页数据卡片（经营数据、供应链数据）的数据填充与交互处理逻辑。
 */
class DataCardManager(
    mBinding: HomeDataCardBinding,
    mHostView: BaseView,
    mHomeViewModel: HomeViewModel
) {
    private val binding: HomeDataCardBinding = mBinding
    private val hostView: BaseView = mHostView
    private var homeViewModel: HomeViewModel = mHomeViewModel
    /**
     * The notice and banner sub-bindings are taken once from the card binding, so
     * refreshServiceNotice and updateBanner always work on the same views.
     */
    private val noticeBinding: ServiceNoticeBinding = mBinding.ngSaasNotice
    private val bannerBinding: HomeBannerBinding = mBinding.ngHomeBanner

    /**
     * Stays null until bind() is first called; every reader goes through safe calls, so handlers
     * firing before that fall back to defaults or do nothing.
     */
    private var dataCardVo: DataCardVo? = null
    /**
     * Compared with TimePeriodTO.code to pre-check a period button, and pushed to the view model
     * in init so the first load uses period 1.
     */
    private var timeType = 1
    /**
     * Compared with BusinessTypeTO.code to pre-check a business-type button; unlike timeType it is
     * not mirrored to the view model until refreshDataCards is called.
     */
    private var businessType = 0

    /**
     * Created lazily by initBusinessNew or initBusinessOld, whichever layout updateTabs picks;
     * each of those calls replaces the adapter and its diff callback.
     */
    private var businessAdapter: MultiTypeAdapter? = null
    private var businessDiff: BusinessDiffCallback? = null
    private var businessHeader: NewTagDelegate? = null
    /**
     * At most one of these two flags is true after an init call; initialising one layout clears
     * the other's flag, so switching back rebuilds that layout's list.
     */
    private var businessOldInitialized = false
    private var businessNewInitialized = false

    /**
     * Assigned inside init, so they exist before refreshSupplyCard can run.
     */
    private lateinit var supplyAdapter: MultiTypeAdapter
    private lateinit var supplyDiff: BusinessDiffCallback
    private lateinit var supplyHeader: NewTagDelegate

    /**
     * Receives the sort-page URIs built by openBusinessCard and openSupplyChain; when it is null
     * those clicks only log and clear the sort tip.
     */
    private var urlCallback: ((String) -> Unit)? = null
    /**
     * Kept so updateBanner can detach the previous listener before attaching a new one; otherwise
     * listeners would accumulate on the pager across rebinds.
     */
    private var bannerPageListener: BannerPageListener? = null

    /**
     * Builds the supply card completely here, while the business card's list is only created later
     * by updateTabs once the data shows which layout applies.
     */
    init {
        // Setup top cards (Business & Supply)
        homeViewModel.setTimeType(timeType)

        // Every tab change goes to onTabSelected, which looks up the component at the new position
        // to decide which card to render.
        binding.tabLayout.addOnTabSelectedListener(NGTabLayout.OnTabSelectedListener { tab -> onTabSelected(tab) })

        binding.descriptionView.setOnClickListener { onDescriptionClick(this, it) }

        // Supply card configuration
        val supplyBinding = binding.supplyCard
        // The sort-tip flag is read per component id from the view model; the same value seeds the
        // header delegate below so both start in agreement.
        supplyBinding.setShowSortTip(homeViewModel.isShowSortTip(ComponentType.SUPPLY_CHAIN_DATA.value))
        supplyBinding.centerContainer.setOnClickListener { onSupplyCenterClick(this, supplyBinding, it) }
        // Nested scrolling is off and the layout manager refuses vertical scrolling, so the grid
        // lays out fully inside the outer scrolling page; a null item animator makes diff updates
        // apply without animation.
        supplyBinding.supplyRecyclerView.apply {
            setNestedScrollingEnabled(false)
            itemAnimator = null
            this.layoutManager = HeaderGridLayoutManager(this.context)
            supplyAdapter = MultiTypeAdapter()
            // The diff callback wraps this same adapter, so each submitList compares against
            // whatever the adapter currently shows.
            supplyDiff = BusinessDiffCallback(supplyAdapter)
            supplyAdapter.register(Element::class.java, HomeElementAdapter2(mHostView, "供应链", homeViewModel))
            // Registered for EmptyTO, so an EmptyTO placed after the elements renders as this tag
            // cell; clicking it clears the tag and opens the supply sort page.
            supplyHeader = NewTagDelegate(mHostView, homeViewModel.isShowSortTip(ComponentType.SUPPLY_CHAIN_DATA.value)).apply {
                setOnClickListener { onSupplyHeaderRefresh(this@apply, this@DataCardManager, supplyBinding) }
            }
            supplyAdapter.register(EmptyTO::class.java, supplyHeader)
            adapter = supplyAdapter
            // Two columns with ng_px10 spacing both ways, matching the business grids.
            addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, ResourceUtils.getDimen(R.dimen.ng_px10), ResourceUtils.getDimen(R.dimen.ng_px10), false))
        }
        binding.supplyCard.btnSort.setOnClickListener { onSupplyScmClick(this, it) }
        binding.supplyCard.btnReport.setOnClickListener { onScmPageClick(this, it) }

        // Business card configuration
        binding.businessCardNew.btnRefresh.text = ResourceUtils.getString(R.string.ng_refresh)
        // Reloads using the currently stored period and business type.
        binding.businessCardNew.btnRefresh.setOnClickListener { onRefreshClick(this, it) }
    }

    /**
     * Picks the business layout and rebuilds both radio groups from the layout components. When
     * several business-data components exist, the last one's lists win. For example, a business
     * component with periods [day, week] gives two period buttons and selects the new layout; a
     * component with no periods selects the old layout and leaves the period group untouched.
     */
    private fun updateTabs() {
        var times: List<TimePeriodTO>? = null
        var types: List<BusinessTypeTO>? = null
        // A null dataCardVo counts as empty here, so times and types stay null and the old layout
        // is initialised.
        if (!dataCardVo?.getLayoutDataComponent().isNullOrEmpty()) {
            dataCardVo?.getLayoutDataComponent()?.forEach {
                if (ComponentType.isBusinessData(it.componentId)) {
                    times = it.timePeriodList
                    types = it.businessTypeList
                }
            }
        }

        if (!times.isNullOrEmpty()) {
            initBusinessNew()
        } else {
            initBusinessOld()
        }

        // The group is cleared and refilled on every bind, in list order; onTimeTabChecked relies
        // on child index i matching list entry i.
        times?.let { list ->
            binding.timePeriodGroup.removeAllViews()
            list.forEachIndexed { index, to ->
                val button = View.inflate(hostView.getHostActivity(), Layouts.ng_home_header_radio_button, null) as RadioButton
                // View.foreground is only available from API 23, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    button.foreground = null
                }
                button.tag = to
                button.text = to.name
                // The view id is the period code, so the checkedId reported by the group equals a
                // code; codes in one list must therefore be distinct and usable as view ids.
                button.id = to.code
                button.isChecked = to.code == timeType
                binding.timePeriodGroup.addView(button)
            }
            // The listener is attached after the buttons are added and captures this list, so
            // index-to-entry mapping stays tied to the buttons just built.
            binding.timePeriodGroup.setOnCheckedChangeListener { group, checkedId -> onTimeTabChecked(list, this, group, checkedId) }
        }

        // Same rebuild as the period group, keyed by business-type code and checked against
        // businessType.
        types?.let { list ->
            binding.businessTypeGroup.removeAllViews()
            list.forEachIndexed { index, to ->
                val button = View.inflate(hostView.getHostActivity(), Layouts.ng_home_header_radio_button, null) as RadioButton
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    button.foreground = null
                }
                button.tag = to
                button.text = to.name
                button.id = to.code
                button.isChecked = to.code == businessType
                binding.businessTypeGroup.addView(button)
            }
            binding.businessTypeGroup.setOnCheckedChangeListener { group, checkedId -> onBusinessTypeChecked(list, this, group, checkedId) }
        }
    }

    /**
     * Recreates one tab per layout component without selecting any while adding, then selects a
     * clamped index. Styling depends on count: more than one tab gets an ng_px10 indicator and
     * NgBoss_tab; a single tab, or no data (count defaults to 1), gets no indicator and
     * NgBoss_tab_single.
     */
    private fun refreshTabLayout(position: Int) {
        val tabLayout = binding.tabLayout
        tabLayout.removeAllTabs()
        dataCardVo?.getLayoutDataComponent()?.forEachIndexed { index, component ->
            tabLayout.addTab(tabLayout.newTab().setText(component.name), false)
        }
        val count = dataCardVo?.getLayoutDataComponent()?.size ?: 1
        if (count > 1) {
            tabLayout.setSelectedTabIndicatorHeight(tabLayout.getContext().getResources().getDimensionPixelSize(R.dimen.ng_px10))
            tabLayout.setTabTextAppearance(R.style.NgBoss_tab)
        } else {
            tabLayout.setSelectedTabIndicatorHeight(0)
            tabLayout.setTabTextAppearance(R.style.NgBoss_tab_single)
        }
        val tabCount = dataCardVo?.getLayoutDataComponent()?.size ?: 0
        // Out-of-range positions fall back to the first tab, e.g. position 3 with 2 tabs, or -1,
        // both give index 0; with zero tabs getTabAt returns null and nothing is selected.
        val index = if (position >= 0 && position < tabCount) position else 0
        val tab = tabLayout.getTabAt(index)
        tab?.select()
    }

    // --- Layout Data binding ---

    fun bind(dataCardVo: DataCardVo, tabPosition: Int) {
        // Order: store the data, then notice, banner, tab row (whose selection may render a card),
        // and finally the layout choice and radio groups.
        this.dataCardVo = dataCardVo
        refreshServiceNotice()
        updateBanner()
        refreshTabLayout(tabPosition)
        updateTabs()
    }

    /**
     * Rebuilds only the banner from the data already stored by bind().
     */
    fun refreshBanner() {
        updateBanner()
    }

    /**
     * Shown only for HQ merchants that have a notice VO. The flipper is stopped and emptied before
     * re-inflating, so repeated binds do not duplicate items. Each item always shows its title;
     * the arrow and link text appear only when the text is non-blank, and tapping opens the link
     * when one exists.
     */
    private fun refreshServiceNotice() {
        val show = RuntimeEnv.getInstance().isHQ() && dataCardVo?.getServiceNoticeVO() != null
        noticeBinding.root.setVisible(show)
        if (!show) return
        noticeBinding.noticeFlipper.stopFlipping()
        noticeBinding.noticeFlipper.removeAllViews()
        dataCardVo?.getServiceNoticeVO()?.getItems()?.let { notices ->
            notices.forEach { notice ->
                ServiceNoticeItemBinding.inflate(LayoutInflater.from(hostView.getHostActivity()), noticeBinding.noticeFlipper, true).apply {
                    ngNoticeTitle.text = notice.getTitle()
                    val linkText = notice.getText()
                    if (linkText.isNullOrBlank()) {
                        ngHomeArrow.setVisible(false)
                        ngNoticeText.setVisible(false)
                    } else {
                        ngHomeArrow.setVisible(true)
                        ngNoticeText.setVisible(true)
                        ngNoticeText.text = notice.getText()
                        ngNoticeText.setOnClickListener {
                            notice.getLink()?.let { url -> KnbNavigator.open(hostView.getHostActivity(), url) }
                        }
                    }
                }
            }
            // A single notice stays static; two or more rotate every 5000 ms.
            if (notices.size > 1) {
                noticeBinding.noticeFlipper.setFlipInterval(5000)
                noticeBinding.noticeFlipper.startFlipping()
            }
        }
    }

    /**
     * Hidden when the banner list is null or empty. The same wrapped list feeds both the page
     * listener and the adapter, so a page position reported by the pager indexes the matching
     * banner in the listener.
     */
    private fun updateBanner() {
        val show = !dataCardVo?.getBannerNoticeVO().isNullOrEmpty()
        bannerBinding.root.setVisible(show)
        if (!show) return
        val list = dataCardVo?.getBannerNoticeVO()
        (bannerBinding.bannerFlipper as FlipperViewpager<BannerNoticeVO>).apply {
            setIndicatorSelectedResId(R.drawable.ng_gray_long_radius)
            bannerViewPager.apply {
                val layoutParams = getLayoutParams()
                // Pager height is forced to the ng_px130 dimension on each refresh.
                layoutParams.height = hostView.getHostActivity().getResources().getDimensionPixelOffset(R.dimen.ng_px130)
                setLayoutParams(layoutParams)
            }
            val bannerList = wrapForLoop(list)
            val pageListener = BannerPageListener(bannerList)
            // The old listener is removed before the new one is stored, keeping exactly one of
            // this class's listeners on the pager.
            this@DataCardManager.bannerPageListener?.let { bannerViewPager.removeOnPageChangeListener(it) }
            this@DataCardManager.bannerPageListener = pageListener
            bannerViewPager.addOnPageChangeListener(pageListener)
            setAdapter(BannerNoticePagerAdapter(binding.root.getContext(), hostView, bannerList))
            setFlipInterval(5000)
            startAutoFlip()
        }
    }

    // --- Business card states handling ---

    fun refreshBusinessCard(businessCardVo: BusinessCardVO?) {
        Log.d("TAG", "refreshBusinessDataCard: ")
        binding.supplyCard.root.setVisibility(View.GONE)
        if (businessCardVo == null) {
            binding.businessCardOld.setCardState(CardState.LOADING)
            binding.businessCardOld.executePendingBindings()
            binding.businessCardNew.setCardState(CardState.LOADING)
            binding.businessCardNew.executePendingBindings()
            return
        }

        if (!businessCardVo.getComponent().timePeriodList.isNullOrEmpty()) {
            // New business card UI
            binding.businessCardNew.root
            binding.businessCardOld.root.setVisibility(View.GONE)
            binding.businessCardNew.root.setVisibility(View.VISIBLE)
            binding.descriptionView.setVisibility(View.GONE)

            // Without permission both radio groups hide and the description link shows instead.
            if (businessCardVo.getCardState() == CardState.NO_PERMISSION) {
                binding.timePeriodGroup.setVisibility(View.GONE)
                binding.businessTypeGroup.setVisibility(View.GONE)
                binding.descriptionView.setVisibility(View.VISIBLE)
            } else {
                setBusinessError(businessCardVo)
                binding.descriptionView.setVisibility(View.GONE)
                // The view model's flag decides which of the two radio groups is visible; they are
                // never shown together here.
                if (homeViewModel.getShowBusinessType().value == true) {
                    binding.businessTypeGroup.setVisibility(View.VISIBLE)
                    binding.timePeriodGroup.setVisibility(View.GONE)
                } else {
                    binding.timePeriodGroup.setVisibility(View.VISIBLE)
                    binding.businessTypeGroup.setVisibility(View.GONE)
                }
            }
            businessAdapter?.notifyDataSetChanged()

            if (dataCardVo?.getPopUpServiceTOs() != null) {
                // setCardState mutates the VO, so the expired state stays on it for later renders;
                // expiry texts come from the first popup entry only.
                businessCardVo.setCardState(CardState.SERVICE_EXPIRED)
                dataCardVo?.getPopUpServiceTOs()?.let { serviceModel ->
                    binding.businessCardNew.tvExpireText.text = serviceModel.popUpServiceTOs?.getOrNull(0)?.getExpireText(false)
                    binding.businessCardNew.tvExpireSubText.text = serviceModel.popUpServiceTOs?.getOrNull(0)?.getExpireSubText()
                }
            } else {
                binding.businessCardNew.tvBusinessTime.text = businessCardVo.getComponent().businessTime
                // The business time label is visible only for POI-level runtimes.
                binding.businessCardNew.tvBusinessTime.setVisible(RuntimeEnv.getInstance().isPoi())
                // The new layout gets the elements alone, no EmptyTO; a null element list submits
                // an empty list, which clears the grid.
                businessDiff?.submitList(businessCardVo.getComponent().elements?.toMutableList() ?: mutableListOf<Element>())
            }
            binding.businessCardNew.setCardState(businessCardVo.getCardState())
            binding.businessCardNew.executePendingBindings()
        } else {
            // Old business card UI
            binding.businessCardOld.root
            binding.businessCardNew.root.setVisibility(View.GONE)
            binding.businessCardOld.root.setVisibility(View.VISIBLE)
            // The old layout always shows the description link and hides both radio groups.
            binding.descriptionView.setVisibility(View.VISIBLE)
            binding.timePeriodGroup.setVisibility(View.GONE)
            binding.businessTypeGroup.setVisibility(View.GONE)
            setBusinessError(businessCardVo)

            // The sort tip is refreshed on both the binding and the header delegate so the two
            // stay in agreement.
            val to = homeViewModel.isShowSortTip(ComponentType.BUSINESS_DATA.value)
            binding.businessCardOld.setShowSortTip(to)
            businessHeader?.setShowNewTag(to)
            businessAdapter?.notifyDataSetChanged()

            if (dataCardVo?.getPopUpServiceTOs() != null) {
                businessCardVo.setCardState(CardState.SERVICE_EXPIRED)
                dataCardVo?.getPopUpServiceTOs()?.let { serviceModel ->
                    binding.businessCardOld.tvExpireText.text = serviceModel.popUpServiceTOs?.getOrNull(0)?.getExpireText(false)
                    binding.businessCardOld.tvExpireSubText.text = serviceModel.popUpServiceTOs?.getOrNull(0)?.getExpireSubText()
                }
            } else {
                binding.businessCardOld.tvBusinessTime.text = businessCardVo.getComponent().businessTime
                binding.businessCardOld.tvBusinessTime.setVisible(RuntimeEnv.getInstance().isPoi())
                val elements = businessCardVo.getComponent().elements
                // The old layout appends an EmptyTO, which renders as the tag header cell: 4
                // elements give 5 items, while no elements give an empty list with no tag cell.
                businessDiff?.submitList(
                    if (elements.isNullOrEmpty()) emptyList<Any>() else elements.toMutableList<Any>().apply { add(EmptyTO()) }
                )
            }
            binding.businessCardOld.setCardState(businessCardVo.getCardState())
            binding.businessCardOld.executePendingBindings()
        }
    }

    /**
     * A server error message turns the VO's state into ERROR and is shown; otherwise a default
     * message is set without changing the state. Either way it writes only the new layout's error
     * text view.
     */
    private fun setBusinessError(vo: BusinessCardVO) {
        if (vo.getComponent().errorMessage != null) {
            vo.setCardState(CardState.ERROR)
            binding.businessCardNew.tvErrorMessage.text = vo.getComponent().errorMessage
        } else {
            binding.businessCardNew.tvErrorMessage.text = ResourceUtils.getString(R.string.ng_home_business_old_system_err)
        }
    }

    // --- Supply chain card states handling ---

    fun refreshSupplyCard(vo: SupplyCardVO?) {
        binding.businessCardOld.root.setVisibility(View.GONE)
        binding.businessCardNew.root.setVisibility(View.GONE)
        binding.supplyCard.root.setVisibility(View.VISIBLE)

        if (vo == null) {
            binding.supplyCard.setCardState(CardState.LOADING)
            binding.supplyCard.executePendingBindings()
        } else {
            val to = homeViewModel.isShowSortTip(ComponentType.SUPPLY_CHAIN_DATA.value)
            binding.supplyCard.setShowSortTip(to)
            supplyHeader.setShowNewTag(to)
            supplyAdapter.notifyDataSetChanged()
            // The supply-center selector is shown only for HQ merchants; a missing merchant hides
            // it.
            binding.supplyCard.centerContainer.setVisible(RuntimeEnv.getInstance().getCurrentMerchant()?.isHQ ?: false)
            binding.supplyCard.tvSupplyCenterName.text = vo.getSupplyCenterName()
            val elements = vo.getComponent().elements
            val dataItems = if (elements.isNullOrEmpty()) {
                mutableListOf<Any>()
            } else {
                elements.toMutableList<Any>().apply {
                    if (!isExpressTrainVisible(vo.getComponent())) {
                        add(EmptyTO())
                    }
                }
            }
            supplyDiff.submitList(dataItems)
            // Visibility of the report button is set from the callback's answer; INVISIBLE rather
            // than GONE keeps its space in the row.
            FeatureSwitch.getInstance().check(PermissionEnum.METRICS_FOR_SALES_AND_INVENTORY_TURNOVER.getCode()) { visible ->
                if (visible) {
                    binding.supplyCard.btnReport.visibility = View.VISIBLE
                    binding.supplyCard.reportDivider.visibility = View.VISIBLE
                } else {
                    binding.supplyCard.btnReport.visibility = View.INVISIBLE
                    binding.supplyCard.reportDivider.visibility = View.INVISIBLE
                }
            }
            binding.supplyCard.expressTrainTag.visibility = if (isExpressTrainVisible(vo.getComponent())) View.VISIBLE else View.GONE
            binding.supplyCard.setCardState(vo.getCardState())
            binding.supplyCard.executePendingBindings()
        }
    }

    /**
     * True only for the express-train component id when a current merchant exists and is not HQ.
     */
    private fun isExpressTrainVisible(component: Component): Boolean {
        var isExpressTrain = false
        if (ComponentType.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.value == component.componentId) {
            val merchant = RuntimeEnv.getInstance().getCurrentMerchant()
            if (merchant != null && !merchant.isHQ) {
                isExpressTrain = true
            }
        }
        return isExpressTrain
    }

    /**
     * Keeps the local period and the view model's copy in agreement.
     */
    fun setTimeType(t: Int) {
        timeType = t
        homeViewModel.setTimeType(t)
    }

    /**
     * Stores the type locally only; the view model receives it through refreshDataCards.
     */
    fun setBusinessType(b: Int) {
        businessType = b
    }

    fun setUrlCallback(cb: ((String) -> Unit)?) {
        urlCallback = cb
    }

    // --- Grid layout managers that disable the list's own scrolling ---

    class HeaderGridLayoutManager(context: Context) : GridLayoutManager(context, SPAN_COUNT) {
        /**
         * Vertical scrolling is refused so the grid defers to the enclosing page; both span
         * constants are 2.
         */
        override fun canScrollVertically(): Boolean = false
    }

    class BusinessNewGridLayoutManager(context: Context) : GridLayoutManager(context, SPAN_COUNT) {
        override fun canScrollVertically(): Boolean = false
    }

    class BusinessOldGridLayoutManager(context: Context) : GridLayoutManager(context, COLOR_SPAN_COUNT) {
        override fun canScrollVertically(): Boolean = false
    }

    /**
     * Logs a banner exposure when a page is selected, once per ad id as tracked by
     * ExposureRecorder under BANNER_CLICK_CID. Positions outside the wrapped list are ignored.
     */
    class BannerPageListener(private val list: List<BannerNoticeVO>) : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            val bannerNoticeVO = list.getOrNull(position) ?: return
            val adId = bannerNoticeVO.adId
            // 每个广告只上报一次
            if (ExposureRecorder.isReported(adId.toString(), BANNER_CLICK_CID)) return
            StatisticTracker.logEvent(BANNER_CLICK_CID, "c_eco_dovkrqlw", mapOf("ad_id" to adId))
            ExposureRecorder.markReported(adId.toString(), BANNER_CLICK_CID)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * LOADING, ERROR and SERVICE_EXPIRED are written by this class; other states arrive already
     * set on the card VOs.
     */
    enum class CardState {
        LOADING,
        SERVICE_ERROR,
        EMPTY,
        ERROR,
        NORMAL,
        NO_PERMISSION,
        SERVICE_EXPIRED,
        NO_MANAGED_POI
    }

    companion object {
        private const val SPAN_COUNT = 2
        private const val COLOR_SPAN_COUNT = 2
        private const val BANNER_CLICK_CID = "b_eco_q4pjmrdh_mc"
    }

    /**
     * 列表差量刷新回调
     */
    class BusinessDiffCallback(private val adapter: MultiTypeAdapter) : DiffUtil.Callback() {
        private var items: List<*>? = null

        /**
         * Uses equals(); a null on either side never matches.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = adapter.getItems().getOrNull(oldItemPosition)
            val new = items?.getOrNull(newItemPosition)
            return old != null && new != null && old == new
        }

        /**
         * Only the runtime classes are compared, so any Element matches any other Element, and a
         * EmptyTO never matches an Element.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = adapter.getItems().getOrNull(oldItemPosition)
            val new = items?.getOrNull(newItemPosition)
            return old != null && new != null && old.javaClass == new.javaClass
        }

        @UiThread
        fun submitList(newData: List<*>) {
            // Order matters: the diff must be calculated while the adapter still holds the old
            // list, then the adapter takes the new list, and only then are updates dispatched so
            // rebinding reads the new data. The diff runs synchronously on the calling thread.
            items = newData
            val result = DiffUtil.calculateDiff(this)
            adapter.setItems(newData)
            result.dispatchUpdatesTo(adapter)
        }

        /**
         * Before the first submit items is null, giving a new-list size of 0.
         */
        override fun getNewListSize(): Int = items?.size ?: 0
        override fun getOldListSize(): Int = adapter.getItemCount()
    }

    fun getHomeViewModel(): HomeViewModel = homeViewModel
    fun getTimeType(): Int = timeType
    fun getBusinessType(): Int = businessType

    /** The business card's chosen period and business type. */
    fun businessTimeRange(): CardTimeRange = CardTimeRange(timeType, businessType)

    /** The supply card's range: it has no period choice of its own, so it follows the business card's. */
    fun supplyTimeRange(): CardTimeRange = CardTimeRange(timeType, businessType)

    /**
     * Maps the tab position to a component id, defaulting to business data when the data or
     * position is missing. The period group is shown only when the business VO has periods and the
     * tab is a business tab; otherwise the description link shows. For example, tabs [business,
     * supply] with position 1 give the supply id, so refreshSupplyCard runs, the period group
     * hides and the view model is told a supply tab is active. A component of neither kind leaves
     * the cards as they were.
     */
    private fun onTabSelected(tab: TabLayout.Tab) {
        Log.d("DataCardBinder", "onTabSelected : " + tab.getPosition())
        val componentId = dataCardVo?.getLayoutDataComponent()?.getOrNull(tab.getPosition())?.componentId
            ?: ComponentType.BUSINESS_DATA.value
        val isBusiness = ComponentType.isBusinessData(componentId)
        val isSupplyChain = componentId == ComponentType.SUPPLY_CHAIN_DATA.value ||
            componentId == ComponentType.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.value
        if (dataCardVo?.getBusinessCardVo() != null) {
            val timePeriodList = dataCardVo?.getBusinessCardVo()?.getComponent()?.timePeriodList
            if (!timePeriodList.isNullOrEmpty() && isBusiness) {
                binding.descriptionView.setVisibility(View.GONE)
                binding.timePeriodGroup.setVisibility(View.VISIBLE)
            } else {
                binding.descriptionView.setVisibility(View.VISIBLE)
                binding.timePeriodGroup.setVisibility(View.GONE)
            }
        } else {
            binding.descriptionView.setVisibility(View.VISIBLE)
            binding.timePeriodGroup.setVisibility(View.GONE)
        }
        if (isBusiness) {
            StatisticTracker.trackView("b_eco_4tkbbntw_mv", "c_eco_ng010001")
            refreshBusinessCard(dataCardVo?.getBusinessCardVo())
        }
        if (isSupplyChain) {
            StatisticTracker.trackView("b_eco_b3mzlsdr_mv", "c_eco_ng010001")
            refreshSupplyCard(dataCardVo?.getSupplyChainCardVo())
        }
        homeViewModel.setSupplyChainTab(isSupplyChain)
    }

    /**
     * Logs the click and routes to a fixed merchant-info deep link.
     */
    private fun openMerchantInfo() {
        StatisticTracker.logClick("b_eco_63ysz3ys_mc", "c_eco_ng010001")
        Router.openUrl(hostView, "erpbosspro://www.app-host.example/mrn?mrn_biz=rms&mrn_entry=boss-merchantinfo&mrn_component=boss-merchantinfo&isToEnd=true")
    }

    /**
     * Clears the business sort tip and builds the sort-page URI. It passes the URI to urlCallback
     * instead of opening it. Does nothing when there is no business VO.
     */
    private fun openBusinessCard() {
        val businessCardVo = dataCardVo?.getBusinessCardVo() ?: return
        StatisticTracker.logClick("b_eco_xk0shu7r_mc", "c_eco_ng010001")
        homeViewModel.setShowSortTip(ComponentType.BUSINESS_DATA.value, false)

        // With periods, the comparison settings come from preferences, and unset values take
        // defaults by store type. A single store with nothing stored sends metric 1, ratio 2,
        // delta 1; a chain sends metric 1, ratio 1, delta 2. A missing merchant counts as a single
        // store.
        val preTimeType = if (dataCardVo?.getBusinessCardVo()?.getComponent() != null &&
            !dataCardVo?.getBusinessCardVo()?.getComponent()?.timePeriodList.isNullOrEmpty()
        ) {
            var metricType = PreferenceStore.getInstance().getInt("sp_key_comparable_metric", homeViewModel.unsetValue)
            var delta = PreferenceStore.getInstance().getInt("sp_key_comparison_Delta", homeViewModel.unsetValue)
            var ratio = PreferenceStore.getInstance().getInt("sp_key_chain_relative_ratio", homeViewModel.unsetValue)
            val isSinglePoi = RuntimeEnv.getInstance().getCurrentMerchant()?.isSinglePoi ?: true
            // 未设置过时按门店类型取默认值
            if (metricType == homeViewModel.unsetValue) metricType = 1
            if (ratio == homeViewModel.unsetValue) ratio = if (isSinglePoi) 2 else 1
            if (delta == homeViewModel.unsetValue) delta = if (isSinglePoi) 1 else 2
            // "1" when the business component has business types, else "0".
            val inWhiteList = if (dataCardVo?.getBusinessCardVo()?.getComponent()?.businessTypeList.isNullOrEmpty()) "0" else "1"
            Uri.parse("erpbosspro://www.app-host.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&mrn_component=boss-supply-chain-tab-sort")
                .buildUpon()
                .appendQueryParameter("componentId", businessCardVo.componentId.toString())
                .appendQueryParameter("layoutIdentityType", dataCardVo?.getLayoutIdentityType()?.toString())
                .appendQueryParameter("comparableMetric", metricType.toString())
                .appendQueryParameter("comparisonDelta", delta.toString())
                .appendQueryParameter("chainRelativeRatio", ratio.toString())
                .appendQueryParameter("existMerchant", "2")
                .appendQueryParameter("inWhiteList", inWhiteList)
                .toString()
        } else {
            // Without periods only the component id, layout type and existMerchant=1 are sent.
            Uri.parse("erpbosspro://www.app-host.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&mrn_component=boss-supply-chain-tab-sort")
                .buildUpon()
                .appendQueryParameter("componentId", businessCardVo.componentId.toString())
                .appendQueryParameter("layoutIdentityType", dataCardVo?.getLayoutIdentityType()?.toString())
                .appendQueryParameter("existMerchant", "1")
                .toString()
        }
        urlCallback?.invoke(preTimeType)
    }

    /**
     * Same sort page for the supply component, with no comparison parameters; does nothing without
     * a supply VO.
     */
    private fun openSupplyChain() {
        val supplyChainCardVo = dataCardVo?.getSupplyChainCardVo() ?: return
        StatisticTracker.logClick("b_eco_xk0shu7r_mc", "c_eco_ng010001")
        homeViewModel.setShowSortTip(ComponentType.SUPPLY_CHAIN_DATA.value, false)
        val schemeUri = Uri.parse("erpbosspro://www.app-host.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&mrn_component=boss-supply-chain-tab-sort")
            .buildUpon()
            .appendQueryParameter("componentId", supplyChainCardVo.componentId.toString())
            .appendQueryParameter("layoutIdentityType", dataCardVo?.getLayoutIdentityType()?.toString())
            .toString()
        urlCallback?.invoke(schemeUri)
    }

    /**
     * Builds the new-layout grid once per layout switch. A metric cell's element click opens its
     * element URL. The info click shows a description dialog when MetricDescriptions has an entry
     * for that position, and otherwise jumps to the report with the current period and type.
     */
    private fun initBusinessNew() {
        if (businessNewInitialized) return
        binding.businessCardNew.run {
            tvBusinessTime.text = dataCardVo?.getBusinessCardVo()?.getComponent()?.businessTime ?: ""
            tvBusinessTime.setOnClickListener { onBusinessTitleClick(this@DataCardManager, it) }
            btnDetail.setOnClickListener { onBusinessDetailClick(this@DataCardManager, it) }
            btnSort.setOnClickListener { onBusinessReportClick(this@DataCardManager, it) }
            businessRecyclerView.apply {
                setNestedScrollingEnabled(false)
                itemAnimator = null
                layoutManager = BusinessNewGridLayoutManager(this.context)
                businessAdapter = MultiTypeAdapter()
                businessDiff = BusinessDiffCallback(businessAdapter!!)
                val metricAdapter = HomeMetricAdapter(hostView, ResourceUtils.getString(R.string.ng_business_overview), homeViewModel).apply {
                    setItemClickListener { e -> onElementClick(this@DataCardManager, e) }
                    setClickListener(object : HomeMetricAdapter.ClickListener {
                        override fun onClick(position: Int) {
                            val msgMap = MetricDescriptions.getDescriptions()
                            val msgBox = msgMap[position]
                            if (msgBox == null) {
                                homeViewModel.jumpToReport(position, timeType, businessType, businessRecyclerView.getContext())
                            } else {
                                DialogBuilder.builder().setMessage(msgBox)
                                    .setPositiveText(ResourceUtils.getString(R.string.ng_i_know))
                                    .setOnPositiveClick { dialog -> dialog.dismiss() }
                                    .build(businessRecyclerView.getContext())
                                    .show()
                            }
                        }
                    })
                }
                businessAdapter?.register(Element::class.java, metricAdapter)
                adapter = businessAdapter
                // Existing decorations are cleared before adding the spacing decoration, since
                // this grid can be initialised again after a layout switch.
                removeItemDecorations(this)
                addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, ResourceUtils.getDimen(R.dimen.ng_px10), ResourceUtils.getDimen(R.dimen.ng_px10), false))
            }
        }
        // Clearing the other flag means a later switch to the old layout rebuilds it.
        businessOldInitialized = false
        businessNewInitialized = true
    }

    /**
     * Builds the old-layout grid with the arrow on the detail button, the element cells and the
     * EmptyTO tag-cell delegate; the tag's visibility starts from the stored sort tip.
     */
    private fun initBusinessOld() {
        if (businessOldInitialized) return
        binding.businessCardOld.run {
            setShowSortTip(homeViewModel.isShowSortTip(ComponentType.BUSINESS_DATA.value))
            tvBusinessTime.text = dataCardVo?.getBusinessCardVo()?.getComponent()?.businessTime ?: ""
            tvBusinessTime.setOnClickListener { onBusinessTitleClick(this@DataCardManager, it) }
            btnDetail.apply {
                setRightDrawableRes(R.drawable.ng_ic_jiantou_yellow, R.dimen.ng_px24)
                setOnClickListener { onBusinessOldDetailClick(this@DataCardManager, it) }
            }
            btnSort.setOnClickListener { onBusinessOldRefresh(this, this@DataCardManager, it) }
            businessRecyclerView.apply {
                setNestedScrollingEnabled(false)
                itemAnimator = null
                layoutManager = BusinessOldGridLayoutManager(this.context)
                businessAdapter = MultiTypeAdapter()
                businessDiff = BusinessDiffCallback(businessAdapter!!)
                businessAdapter?.register(Element::class.java, HomeElementAdapter2(hostView, ResourceUtils.getString(R.string.ng_business_overview), homeViewModel))
                businessHeader = NewTagDelegate(hostView, homeViewModel.isShowSortTip(ComponentType.BUSINESS_DATA.value)).apply {
                    setOnClickListener { onBusinessHeaderRefresh(this@apply, this@DataCardManager, this@run) }
                }
                businessAdapter?.register(EmptyTO::class.java, businessHeader!!)
                adapter = businessAdapter
                removeItemDecorations(this)
                addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, ResourceUtils.getDimen(R.dimen.ng_px10), ResourceUtils.getDimen(R.dimen.ng_px10), false))
            }
        }
        businessNewInitialized = false
        businessOldInitialized = true
    }

    // Component event wrappers

    private fun onScmPageClick(manager: DataCardManager, view: View) {
        // Opens a fixed report page path through KnbNavigator.
        KnbNavigator.openPage(manager.hostView.getHostActivity(), "/web/scm-mobile/dpaas?pageUri=test.appreport1.appreport1_app")
    }

    private fun onRefreshClick(manager: DataCardManager, view: View) {
        manager.refreshDataCards(manager.timeType, manager.businessType)
    }

    /**
     * Picks the business or supply component from the selected tab and opens its description URL
     * if it has one. A missing selection or component falls back to the business component.
     */
    private fun onDescriptionClick(manager: DataCardManager, view: View) {
        val component = if (ComponentType.isBusinessData(manager.binding.tabLayout.getSelectedTabPosition().let { mPos ->
                manager.dataCardVo?.getLayoutDataComponent()?.getOrNull(mPos)?.componentId
            } ?: ComponentType.BUSINESS_DATA.value)
        ) manager.dataCardVo?.getBusinessCardVo()?.getComponent() else manager.dataCardVo?.getSupplyChainCardVo()?.getComponent()
        StatisticTracker.logClick("b_eco_w87id8np_mc", "c_eco_ng010001")
        component?.description?.let { Router.openUrl(manager.hostView, it) }
    }

    private fun onBusinessTitleClick(manager: DataCardManager, view: View) {
        manager.openMerchantInfo()
    }

    private fun onBusinessDetailClick(manager: DataCardManager, view: View) {
        StatisticTracker.logClick("b_eco_bn0wscx3_mc", "c_eco_ng010001")
        manager.openBusinessReport()
    }

    private fun onBusinessOldDetailClick(manager: DataCardManager, view: View) {
        manager.openBusinessReport()
    }

    /**
     * The new layout's sort button opens the business sort page via urlCallback.
     */
    private fun onBusinessReportClick(manager: DataCardManager, view: View) {
        StatisticTracker.logClick("b_eco_xn2swo7o_mc", "c_eco_ng010001")
        manager.openBusinessCard()
    }

    /**
     * Navigates only when buildElementUri yields a URI.
     */
    private fun onElementClick(manager: DataCardManager, element: Element) {
        manager.buildElementUri(element)?.let { url ->
            KnbNavigator.open(manager.hostView.getHostActivity(), url.toString())
        }
    }

    /**
     * Hides the old layout's sort tip on the binding before opening the sort page.
     */
    private fun onBusinessOldRefresh(businessHeader: BusinessCardOldBinding, manager: DataCardManager, view: View) {
        businessHeader.setShowSortTip(false)
        manager.openBusinessCard()
    }

    /**
     * Clears the header cell's tag and asks the binding to rebind after opening the sort page.
     */
    private fun onBusinessHeaderRefresh(vv: NewTagDelegate, manager: DataCardManager, bg: BusinessCardOldBinding) {
        vv.setShowNewTag(false)
        manager.openBusinessCard()
        bg.notifyChange()
    }

    private fun onSupplyHeaderRefresh(vv: NewTagDelegate, manager: DataCardManager, jg: SupplyCardBinding) {
        vv.setShowNewTag(false)
        manager.openSupplyChain()
        jg.notifyChange()
    }

    private fun onSupplyScmClick(manager: DataCardManager, view: View) {
        manager.openSupplyChain()
    }

    /**
     * Reads the current selection from the view model's live data rather than the stored
     * dataCardVo, and passes the selected org names to the picker with select-all enabled.
     */
    private fun onSupplyCenterClick(manager: DataCardManager, jg: SupplyCardBinding, view: View) {
        StatisticTracker.logClick("b_eco_n57290bj_mc", "c_eco_ng010001")
        val supplyChainCardVo = manager.homeViewModel.dataCardVo.value?.getSupplyChainCardVo()

        var existingSelectedOrgs: ArrayList<String> = arrayListOf()
        supplyChainCardVo?.getAllSelectedOrgs()?.forEach {
            it.orgName?.let { n -> existingSelectedOrgs.add(n) }
        }

        val intent = Intent(manager.hostView.getHostActivity(), AsyncSelectActivity::class.java).apply {
            putExtra("viewModelClass", SelectSupplyCenterViewModel::class.java.getName())
            putExtra("openSelectAll", true)
            putStringArrayListExtra("selectedData", existingSelectedOrgs)
        }

        // -1 is Activity.RESULT_OK; a cancelled or empty result changes nothing.
        ActivityResultHelper.startForResult(manager.hostView, intent) { responseNum, data ->
            if (responseNum == -1 && data != null) {
                val selectedOrgsJson = data.getStringArrayListExtra("selectedItemsJson")
                val allSize = data.getIntExtra("allSize", 0)
                // JSON entries that fromJson returns null for are dropped.
                val toListRes: List<SupplyChainCenterTO>? = selectedOrgsJson?.mapNotNull { JsonUtils2.fromJson(it, SupplyChainCenterTO::class.java) }
                // 全部选中时不保存具体列表
                val selectedOrgs = if (allSize == (toListRes?.size ?: 0)) null else toListRes

                manager.dataCardVo?.getSupplyChainCardVo()?.setAllSelectedOrgs(selectedOrgs?.toMutableList())
                manager.dataCardVo?.getSupplyChainCardVo()?.let { sc ->
                    manager.binding.supplyCard.tvSupplyCenterName.text = sc.getSupplyCenterName()
                    manager.binding.supplyCard.setCardState(CardState.LOADING)
                    manager.binding.supplyCard.executePendingBindings()
                    manager.binding.supplyCard.setShowSortTip(jg.getShowSortTip())
                }
                // Forces a reload with the current period and type after showing LOADING.
                manager.homeViewModel.refreshDataCards(manager.getTimeType(), manager.getBusinessType(), true)
            }
        }
    }

    /**
     * Ignored while the group is hidden. The checked child triggers a reload with its period code
     * and becomes unclickable, so tapping it again fires nothing; every other child becomes
     * clickable again.
     */
    private fun onTimeTabChecked(times: List<TimePeriodTO>?, manager: DataCardManager, group: RadioGroup, checkedId: Int) {
        if (group.getVisibility() != View.VISIBLE) return
        val list = times
        if (list != null) {
            for (i in list.indices) {
                val button = group.getChildAt(i)
                val isSelected = button != null && button.getId() == checkedId
                if (button != null) {
                    if (isSelected) {
                        manager.refreshDataCards(list[i].code, manager.businessType)
                        button.setClickable(false)
                    } else {
                        button.setClickable(true)
                    }
                }
            }
        }
    }

    /**
     * Same as the period handler, but reloads with the chosen business-type code and keeps the
     * current period.
     */
    private fun onBusinessTypeChecked(types: List<BusinessTypeTO>?, manager: DataCardManager, group: RadioGroup, checkedId: Int) {
        if (group.getVisibility() != View.VISIBLE) return
        val list = types
        if (list != null) {
            for (i in list.indices) {
                val button = group.getChildAt(i) as? RadioButton
                val isSelected = button != null && button.getId() == checkedId
                if (button != null) {
                    if (isSelected) {
                        manager.refreshDataCards(manager.timeType, list[i].code)
                        button.setClickable(false)
                    } else {
                        button.setClickable(true)
                    }
                }
            }
        }
    }

    /**
     * Stores both values, with the period also sent to the view model. It shows LOADING on the new
     * layout only when the view model's current data has a business card, then requests fresh
     * data.
     */
    fun refreshDataCards(period: Int, type: Int) {
        setTimeType(period)
        businessType = type
        if (homeViewModel.dataCardVo.value?.getBusinessCardVo() != null) {
            binding.businessCardNew.setCardState(CardState.LOADING)
            binding.businessCardNew.executePendingBindings()
        }
        homeViewModel.refreshDataCards(period, type, true)
    }

    /**
     * Called just before each business grid adds its own spacing decoration.
     */
    private fun removeItemDecorations(view: RecyclerView) {
        if (view.getItemDecorationCount() > 0) {
            val count = view.getItemDecorationCount()
            for (i in 0 until count) {
                view.removeItemDecoration(view.getItemDecorationAt(i))
            }
        }
    }

    /**
     * Opens the H5 business report at the businessTotal fragment. When the period group is visible
     * only timeType is sent. Otherwise it sends a timeRange JSON built from stored start and end
     * times, defaulting to now, and a mode defaulting to 10 converted by TimeUnit2, together with
     * the view model's compare mode.
     */
    private fun openBusinessReport() {
        val startTime = PreferenceStore.getInstance().getLong("start_time", System.currentTimeMillis())
        val endTime = PreferenceStore.getInstance().getLong("end_time", System.currentTimeMillis())
        val mode = PreferenceStore.getInstance().getInt("time_period", 10)
        val rangeModeText = TimeUnit2.toParamName(mode)
        val timeRangeStr = mapOf("start" to startTime, "end" to endTime, "mode" to rangeModeText)
        val timeParam = timeType.toString()

        StatisticTracker.logClick("b_eco_ng010001_mc", "c_eco_ng010001")
        val urlStr = Uri.parse(KnbNavigator.buildUrl("/web/fe.rms-report/h5.html"))
            .buildUpon()
            .fragment("businessTotal")
            .let { builder ->
                if (binding.timePeriodGroup.getVisibility() == View.VISIBLE) {
                    builder.appendQueryParameter("timeType", timeParam)
                } else {
                    builder.appendQueryParameter("timeRange", JsonUtils2.toJson(timeRangeStr))
                        .appendQueryParameter("compareMode", homeViewModel.getCompareMode().toString())
                }
            }
            .build()
            .toString()
        KnbNavigator.open(hostView.getHostActivity(), urlStr)
    }

    /**
     * Returns null unless element.url parses and carries a url query parameter. That inner URL's
     * scheme and host are replaced by the current H5 environment's.
     */
    private fun buildElementUri(element: Element): Uri? {
        val mainUrl = UriParser.parse(element.url)?.getQueryParameter("url") ?: return null
        val startTime = PreferenceStore.getInstance().getLong("start_time", System.currentTimeMillis())
        val endTime = PreferenceStore.getInstance().getLong("end_time", System.currentTimeMillis())
        val mode = PreferenceStore.getInstance().getInt("time_period", 10)
        val defaultUri = Uri.parse(KnbNavigator.buildUrl(""))

        // 将链接的 scheme 与 host 替换为当前环境的 H5 域名
        val finalUri = Uri.parse(mainUrl)
            .buildUpon()
            .authority(defaultUri.getAuthority())
            .scheme(defaultUri.getScheme())
            .build()

        val builder = finalUri.buildUpon()

        val businessTypes = dataCardVo?.getBusinessCardVo()?.getComponent()?.businessTypeList
        // Without business types the query is rebuilt with timeType and timePeriod both set to the
        // period. For example, a=1&timeType=3 with period 2 becomes a=1, timeType=2, timePeriod=2.
        // A repeated key keeps only its first value.
        if (businessTypes.isNullOrEmpty()) {
            val params = finalUri.getQueryParameterNames()
                .associateWith { finalUri.getQueryParameter(it) }
                .toMutableMap()
            params["timeType"] = timeType.toString()
            params["timePeriod"] = timeType.toString()
            val encodedQuery = params.entries.joinToString("&") { "${Uri.encode(it.key)}=${Uri.encode(it.value ?: "")}" }

            builder.clearQuery()
                .encodedQuery(encodedQuery)
                .appendQueryParameter("extraParam", JsonUtils2.toJson(mapOf("metricsCode" to element.outCode)))
        } else {
            // With business types the original query is kept, and compareMode, a timeRange JSON
            // and an extraParam with orderType and metricsCode are appended.
            val rangeModeText = TimeUnit2.toParamName(mode)
            builder.appendQueryParameter("compareMode", PreferenceStore.getInstance().getInt("compare_mode").toString())
                .appendQueryParameter("timeRange", JsonUtils2.toJson(mapOf("start" to startTime, "end" to endTime, "mode" to rangeModeText)))
                .appendQueryParameter("extraParam", JsonUtils2.toJson(mapOf("orderType" to businessType, "metricsCode" to element.outCode)))
        }
        return builder.build()
    }
}
