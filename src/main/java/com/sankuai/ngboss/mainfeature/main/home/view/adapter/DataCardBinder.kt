/*
 * Drives the home data card, where a tab strip switches between a business-data panel and a
 * supply-chain panel. Each panel is a grid RecyclerView backed by a MultiTypeAdapter, and lists
 * are pushed into it through MultiTypeDiffCallback. bind() stores the DataCardVo in mBindItem and
 * then redraws notices, banner, tabs and radio groups, in that order, from that stored value. Tab
 * and radio selections write timeType and selectedBusinessType, then ask HomeViewModel to reload.
 * The business panel has a new layout, used when time periods exist, and a legacy one. A guide
 * overlay walks through numbered steps over the new layout and records completion in
 * PreferenceStore.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.net.Uri
import android.os.Build
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RadioButton
import android.widget.RadioGroup

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.dialog.SimpleMessageDialog
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.NoticeSwitchUtils
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.HomeCardBinding
import com.sankuai.ngboss.databinding.NoticeItemBinding
import com.sankuai.ngboss.mainfeature.common.select.AsyncSelectFragment
import com.sankuai.ngboss.mainfeature.common.select.SelectConfirmListener
import com.sankuai.ngboss.mainfeature.main.home.model.to.BusinessTypeTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.model.to.EmptyTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.TimePeriodTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentType
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.TimeUnit2
import com.sankuai.ngboss.mainfeature.main.home.util.MetricDescriptions
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.BusinessCardVO
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.DataCardVo
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.SelectSupplyCenterViewModel
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.SupplyCardVO
import com.sankuai.ngboss.mainfeature.router.Router
import unnamed.UriParser
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.mainfeature.setRightDrawableRes
import com.sankuai.ngboss.mainfeature.setVisible
import com.sankuai.ngboss.ui.guide.HomeCardGuideView
import com.sankuai.ngboss.ui.tablayout.NGTabLayout

import me.drakeet.multitype.MultiTypeAdapter

/**
 * 首页数据卡片：营业数据、供应链数据、服务公告、Banner 以及引导蒙层
 */
class DataCardBinder(
    val mBinding: HomeCardBinding,
    val mHostView: PageHost,
    val mHomeViewModel: HomeViewModel) {

    /**
     * Exactly one of these flags is true once a layout has been set up. Each init method sets its
     * own flag and clears the other, so repeated binds with the same layout skip setup, while a
     * switch to the other layout runs setup again.
     */
    private var newLayoutBound = false
    private var legacyLayoutBound = false

    companion object {
        /**
         * Read with a default of true, so the guide keeps being offered until finishGuide writes
         * false.
         */
        private const val KEY_DISPLAY_CARD_GUIDE = "home_card_guide"
    }

    private val mSaasNoticeBinding = mBinding.ngSaasNotice
    private val mBannerLayoutBinding = mBinding.ngHomeBanner
    /**
     * Both are replaced whenever initBusinessLayout or initNewLayout runs, so they always belong
     * to whichever business layout was set up last; both stay null before the first setup.
     */
    private var businessAdapter: MultiTypeAdapter? = null
    private var businessDiff: MultiTypeDiffCallback? = null
    /**
     * Compared with TimePeriodTO codes to decide which time radio button starts checked;
     * selectedBusinessType plays the same role for BusinessTypeTO codes.
     */
    private var timeType = 1
    private var selectedBusinessType = 0
    /**
     * Last value passed to bind; nearly every method reads it, and it is null until bind is first
     * called.
     */
    private var mBindItem: DataCardVo? = null

    //引导蒙层
    private var guideView: HomeCardGuideView? = null
    private var dismissListener: OnGuideDismissListener? = null
    /**
     * Maps an element name to its index in the element list, and that index is then used to look
     * up a view in guideViews.
     */
    private val guideTargets = mutableMapOf<String, Int>() //引导目标在列表中的位置
    /**
     * 1-based number of the current numbered guide step, shown together with guideStepCount on the
     * step button.
     */
    private var guideStepIndex = 1
    private var guideStepCount = 0
    /**
     * Item views collected from the business list's layout manager by resetGuideTargets; cleared
     * and refilled each time the numbered steps start.
     */
    private val guideViews = mutableListOf<View>()

    //供应链数据
    private val supplyAdapter = MultiTypeAdapter()
    /**
     * Unlike the business adapter, the supply adapter and its diff callback are created once and
     * reused for every bind.
     */
    private val supplyDiff = MultiTypeDiffCallback(supplyAdapter)

    /**
     * Assigned in init, because its red-dot flag comes from mHomeViewModel, which is only
     * available as a constructor argument.
     */
    private val supplyCardAdapter: NewTagDelegate

    //跳转排序页面的回调
    private var urlCallback: ((String) -> Unit)? = null
    /**
     * Kept so bindBanner can detach the previous listener before adding a new one, which stops
     * listeners from piling up on repeated binds.
     */
    private var bannerPageListener: BannerPageChangeListener? = null

    init {
        // These listeners are attached once for the binder's lifetime; the handlers read mBindItem
        // when they fire, so they always see the latest bound data.
        mBinding.tabLayout.addOnTabSelectedListener { onTabSelected(it) }

        //查看说明
        mBinding.ivDescription.setOnClickListener { onDescriptionClick(it) }

        val supplyBinding = mBinding.supplyChainLayout
        // Red-dot visibility for the supply customize button comes from the view model's stored
        // flag for SUPPLY_CHAIN_DATA.
        supplyBinding.setShowRedDot(mHomeViewModel.isShowRedDot(ComponentType.SUPPLY_CHAIN_DATA.value))
        supplyBinding.btnCustomize.setOnClickListener {
            // The dot is hidden on the view right away; emitSupplySortUrl also clears the
            // view-model flag, but only when a supply VO is bound.
            supplyBinding.setShowRedDot(false)
            emitSupplySortUrl()
        }
        supplyBinding.centerContainer.setOnClickListener { // 选择配送中心
            //埋点-筛选
            StatisticTracker.trackClick("", "")
            // Preselection reads the live data value directly rather than mBindItem, so it uses
            // whatever the view model holds at click time.
            val vo = mHomeViewModel.dataCardLiveData.value
            val supplyChainCardVo = vo?.getSupplyChainCardVo()
            (mHostView.startPage(AsyncSelectFragment::class.java, null) as AsyncSelectFragment).let {
                it.setMultiSelect(true)
                // Only organisations with a non-null name are preselected; with no supply VO the
                // names list is null.
                it.setSelectedNames(supplyChainCardVo?.allSelectedOrgs?.filter { to -> to.orgName != null }?.map { to ->
                    to.orgName!!
                })
                it.setViewModelClass(SelectSupplyCenterViewModel::class.java)
                it.setOnConfirmListener(object : SelectConfirmListener {
                    // After a confirmed selection, the whole card reloads with the current
                    // timeType and business type.
                    override fun onConfirm() {
                        mHomeViewModel.loadDataCard(timeType, selectedBusinessType, true)
                    }

                    // Rejects an empty selection with a toast and keeps the picker open. Otherwise
                    // it stores the chosen centers on the bound supply VO and puts the supply
                    // panel into LOADING before allowing the confirm.
                    override fun checkSelection(): Boolean {
                        val selected = it.selectResult?.selectedItems
                        if (selected.isNullOrEmpty()) {
                            mHostView.showToast("请至少选择一个配送中心")
                            return false
                        }
                        // Only SupplyChainCenterTO entries are kept from the selection, so other
                        // item types in the result are dropped.
                        val data = it.selectResult?.selectedItems?.filter { t -> t is SupplyChainCenterTO }?.map { tt ->
                            tt as SupplyChainCenterTO
                        }

                        // For example, with 5 centers listed and 5 chosen, null is stored; with 3
                        // of 5 chosen, the 3-item list is stored. The count falls back to 0 when
                        // select data is missing.
                        val count = it.selectData?.allItems?.size ?: 0
                        // 全部选中时不传选中的配送中心
                        val listData = if (count == (data?.size ?: 0)) null else data
                        mBindItem?.getSupplyChainCardVo()?.setAllSelectedOrgs(listData?.toList())
                        // The loading state is shown only when a supply VO is bound, which matches
                        // the VO that setAllSelectedOrgs just updated.
                        if (mBindItem?.getSupplyChainCardVo() != null) {
                            mBinding.supplyChainLayout.setCardState(CardState.LOADING)
                            mBinding.supplyChainLayout.b()
                            mBinding.supplyChainLayout.setShowRedDot(supplyBinding.getShowRedDot())
                        }
                        return true
                    }

                })
            }
        }
        val recyclerView = supplyBinding.supplyRecyclerView
        // With nested scrolling off, the grid scrolls with the outer page; without an item
        // animator, diff updates redraw in place with no change animation.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = SupplyLayoutManager(recyclerView.context)
        // Element rows use MenuItemDelegate, and the trailing EmptyTO tile uses NewTagDelegate.
        // The tile's click action receives the delegate, this binder and the supply binding.
        supplyAdapter.register(Element::class.java, MenuItemDelegate(mHostView, ""))
        supplyCardAdapter = NewTagDelegate(mHostView, mHomeViewModel.isShowRedDot(ComponentType.SUPPLY_CHAIN_DATA.value))
        supplyCardAdapter.setOnClickListener(RefreshOnDismissAction(supplyCardAdapter, this, supplyBinding))
        supplyAdapter.register(EmptyTO::class.java, supplyCardAdapter)
        recyclerView.adapter = supplyAdapter
        // Two-column grid spacing using ng_px10 in both directions; the same decoration setup
        // appears in both business layouts.
        val itemDecoration = GridSpacingItemDecoration(2, ResourceUtils.getDimen(R.dimen.ng_px10),
            ResourceUtils.getDimen(R.dimen.ng_px10), false)
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Resolves the component behind the tab position and falls back to BUSINESS_DATA when nothing
     * is bound or the index is out of range. The time-period group replaces the description icon
     * only when the business VO has time periods and this tab is a business tab. It then refreshes
     * the matching panel; a component that is neither business nor supply changes visibility only.
     */
    private fun onTabSelected(tab: NGTabLayout.Tab) {
        Log.d("DataCardBinder", "onTabSelected : ${tab.position}")
        val componentId = mBindItem?.getLayoutDataComponent()?.getOrNull(tab.position)?.componentId ?: ComponentType.BUSINESS_DATA.value
        val isBusiness = ComponentType.isBusinessData(componentId)
        // Both supply component ids share the single supply panel.
        val isSupply = componentId == ComponentType.SUPPLY_CHAIN_DATA.value || componentId ==
            ComponentType.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.value

        if (mBindItem?.getBusinessCardVo() != null) {
            val showTimeLayout = mBindItem?.getBusinessCardVo()?.getComponent()?.getTimePeriodList()
            if (CollectionUtils2.isNotEmpty(showTimeLayout) && isBusiness) {
                mBinding.ivDescription.visibility = View.GONE
                mBinding.timePeriodGroup.visibility = View.VISIBLE
            } else {
                mBinding.ivDescription.visibility = View.VISIBLE
                mBinding.timePeriodGroup.visibility = View.GONE
            }
        } else {
            mBinding.ivDescription.visibility = View.VISIBLE
            mBinding.timePeriodGroup.visibility = View.GONE
        }
        if (isBusiness) {
            //埋点-Tab切换
            StatisticTracker.trackView("", "")
            refreshBusinessDataCard(mBindItem?.getBusinessCardVo())
        }
        if (isSupply) {
            //埋点-Tab切换
            StatisticTracker.trackView("", "")
            refreshSupplyDataCard(mBindItem?.getSupplyChainCardVo())
        }
    }

    /**
     * Non-business tabs take the description from the supply component. Nothing is opened when
     * that component or its description is null.
     */
    private fun onDescriptionClick(it: View) {
        val tabPosition = mBinding.tabLayout.getSelectedTabPosition()
        val layoutDataComponent =
            (mBindItem?.getLayoutDataComponent()?.getOrNull(tabPosition))?.componentId ?: ComponentType.BUSINESS_DATA.value
        val componentTO = if (ComponentType.isBusinessData(layoutDataComponent)) {
            mBindItem?.getBusinessCardVo()?.getComponent()
        } else {
            mBindItem?.getSupplyChainCardVo()?.getComponent()
        }
        //埋点-查看说明点击
        StatisticTracker.trackClick("", "")
        componentTO?.getDescription()?.let {
            Router.open(mHostView, it)
        }
    }

    //旧版营业数据布局
    private fun initBusinessLayout() {
        // The time text, listeners, adapter and decoration are set once per switch to this layout;
        // later data changes come through refreshBusinessDataCard.
        if (legacyLayoutBound) return

        mBinding.businessLayout.setShowRedDot(mHomeViewModel.isShowRedDot(ComponentType.BUSINESS_DATA.value))
        mBinding.businessLayout.let { bb ->
            bb.tvBusinessTime.text = mBindItem?.getBusinessCardVo()?.getComponent()?.getBusinessTime() ?: ""
            bb.tvBusinessTime.setOnClickListener {
                openMerchantInfo()
            }
            bb.btnDetail.let {
                it.setRightDrawableRes(R.drawable.ng_ic_jiantou_yellow, R.dimen.ng_px24)
                it.setOnClickListener {
                    openReport()
                }
            }

            bb.btnCustomize.setOnClickListener {
                bb.setShowRedDot(false)
                triggerBusinessSort()
            }

            bb.businessRecyclerView.let {
                it.setNestedScrollingEnabled(false)
                it.itemAnimator = null
                it.layoutManager = BusinessLayoutManager(it.context)
                // A fresh adapter each time, so businessDiff is rebound to it straight away,
                // before anything is submitted.
                businessAdapter = MultiTypeAdapter()
                businessDiff = MultiTypeDiffCallback(businessAdapter!!)
                businessAdapter?.register(Element::class.java, MenuItemDelegate(mHostView, ""))
                val delegate = NewTagDelegate(mHostView, mHomeViewModel.isShowRedDot(ComponentType.BUSINESS_DATA.value))
                // The tail tile's click action receives the delegate, this binder and the legacy
                // binding.
                delegate.setOnClickListener(
                    RefreshOnCollapseAction(delegate, this@DataCardBinder, bb)
                )
                // Stored so refreshBusinessDataCard can update this delegate's red dot later on.
                businessCardAdapter = delegate
                businessAdapter?.register(EmptyTO::class.java, delegate)
                it.adapter = businessAdapter

                // Existing decorations are removed first so rebinding does not stack spacing on
                // the same RecyclerView.
                removeItemDecorations(bb.businessRecyclerView)
                val itemDecoration = GridSpacingItemDecoration(2, ResourceUtils.getDimen(R.dimen.ng_px10),
                    ResourceUtils.getDimen(R.dimen.ng_px10), false)
                it.addItemDecoration(itemDecoration)
            }
        }
        newLayoutBound = false
        legacyLayoutBound = true
    }

    /**
     * Only set by the legacy layout setup; it still points at that delegate after a switch to the
     * new layout.
     */
    private var businessCardAdapter: NewTagDelegate? = null

    //带时间段切换的新版营业数据布局
    private fun initNewLayout() {
        // Sets up the layout used when the business component has time periods: time text, detail
        // and customize buttons, and a grid of MetricsDelegate items.
        if (newLayoutBound) return

        mBinding.businessLayoutNew.apply {
            tvBusinessTime.text = mBindItem?.getBusinessCardVo()?.getComponent()?.getBusinessTime() ?: ""
            tvBusinessTime.setOnClickListener {
                openMerchantInfo()
            }
            btnDetail.setOnClickListener {
                //埋点-查看更多经营数据
                StatisticTracker.trackClick("", "")
                openReport()
            }

            btnCustomize.setOnClickListener {
                //埋点-自定义
                StatisticTracker.trackClick("", "")
                triggerBusinessSort()
            }
        }

        mBinding.businessLayoutNew.businessRecyclerView.let {
            it.setNestedScrollingEnabled(false)
            it.itemAnimator = null
            it.layoutManager = NewLayoutManager(it.context)
            businessAdapter = MultiTypeAdapter()
            businessDiff = MultiTypeDiffCallback(businessAdapter!!)
            // Only Element is registered here, with no EmptyTO tail delegate; this matches the
            // new-layout branch of refreshBusinessDataCard, which submits elements without a tail
            // item.
            val menuItemDelegate = MetricsDelegate(mHostView, "")
            // When the view model reports a change, the card reloads with the binder's current
            // timeType and business type.
            val changeListener = object : HomeViewModel.ChangeListener {
                override fun onChanged() {
                    reloadData(timeType, selectedBusinessType)
                }
            }
            // Tapping a metric opens the page built by resolveElementUri; tapping its info mark is
            // handled by the ClickListener below.
            menuItemDelegate.setItemClickListener { element ->
                openElement(element)
            }
            menuItemDelegate.setClickListener(object : MetricsDelegate.ClickListener {
                override fun onClick(type: Int) {
                    // 有本地说明时直接弹窗，否则请求说明
                    MetricDescriptions.descriptions[type]?.let {
                        // With a local description, the listener is cleared and a dialog is shown;
                        // it is only set when the description has to be loaded.
                        mHomeViewModel.setListener(null)
                        SimpleMessageDialog.builder().setMessage(it).setButtonText("").setOnButtonClickListener { dialog ->
                            dialog.dismiss()
                        }.build(mBinding.businessLayoutNew.businessRecyclerView.context).show()

                    } ?: run {
                        // Set before loadMetricDescription, so the change callback is already in
                        // place when the request is made.
                        mHomeViewModel.setListener(changeListener)
                        mHomeViewModel.loadMetricDescription(type, timeType, selectedBusinessType,
                            mBinding.businessLayoutNew.businessRecyclerView.context)
                    }
                }

            })

            businessAdapter?.register(Element::class.java, menuItemDelegate)
            it.adapter = businessAdapter
            removeItemDecorations(mBinding.businessLayoutNew.businessRecyclerView)
            val itemDecoration = GridSpacingItemDecoration(2, ResourceUtils.getDimen(R.dimen.ng_px10),
                ResourceUtils.getDimen(R.dimen.ng_px10), false)
            it.addItemDecoration(itemDecoration)
        }
        legacyLayoutBound = false
        newLayoutBound = true
    }

    /**
     * Takes the "url" query parameter from the element's own URL and returns null when parsing
     * fails or that parameter is absent. The target's scheme and authority are replaced with those
     * of the current environment's base URL. Which query parameters are added depends on whether
     * the business component has business types.
     */
    private fun resolveElementUri(element: Element): Uri? {
        return UriParser.parse(element.getUrl())?.getQueryParameter("url")?.let {
            // Start and end fall back to the current time when never stored, and the period falls
            // back to 10; all three are used only in the else branch.
            val startTime = PreferenceStore.getInstance().getLong("start_time", System.currentTimeMillis())
            val endTime = PreferenceStore.getInstance().getLong("end_time", System.currentTimeMillis())
            val timePeriod = PreferenceStore.getInstance().getInt("time_period", 10)

            // 使用当前环境的 scheme 和域名
            val baseUri = Uri.parse(KnbNavigator.buildUrl(""))
            val parsed = Uri.parse(it).buildUpon()
                .authority(baseUri.authority)
                .scheme(baseUri.scheme)
                .build()

            val businessTypeList = mBindItem?.getBusinessCardVo()?.getComponent()?.getBusinessTypeList()
            if (businessTypeList.isNullOrEmpty()) {
                // Existing parameters are copied into a map so that timeType overwrites a
                // same-named value instead of adding a second one. For example, a=1&timeType=3
                // with timeType 2 becomes a=1&timeType=2, followed by the other added keys.
                val parsedParamsMap = parsed.queryParameterNames.associateWith { key ->
                    parsed.getQueryParameter(key)
                }.toMutableMap()
                parsedParamsMap.put("timeType", "${this.timeType}")
                parsedParamsMap.put("timePeriod", "${this.timeType}")
                val builder = parsed.buildUpon()
                    .clearQuery()
                    .encodedQuery(parsedParamsMap.entries.joinToString("&") { entry -> "${Uri.encode(entry.key)}=${Uri.encode(entry.value ?: "")}" })
                    .appendQueryParameter(
                        "extraParam", JsonUtils2.toJson(
                            mapOf(
                                "metricsCode" to element.getOutCode()
                            )
                        )
                    )
                builder.build()
            } else {
                // Appends compareMode, a timeRange JSON of start, end and mode, and an extraParam
                // JSON with orderType and metricsCode; appendQueryParameter keeps any existing
                // parameters with the same names.
                val builder = parsed.buildUpon()
                    .appendQueryParameter("compareMode", PreferenceStore.getInstance().getInt("compare_mode").toString())
                    .appendQueryParameter(
                        "timeRange", JsonUtils2.toJson(
                            mapOf(
                                "start" to startTime,
                                "end" to endTime,
                                "mode" to TimeUnit2.toParamName(timePeriod)
                            )
                        )
                    )
                    .appendQueryParameter(
                        "extraParam", JsonUtils2.toJson(
                            mapOf(
                                "orderType" to selectedBusinessType,
                                "metricsCode" to element.getOutCode()
                            )
                        )
                    )
                builder.build()
            }
        }
    }

    private fun openElement(element: Element) {
        // When no target URI can be built, the tap does nothing.
        val uri = resolveElementUri(element) ?: return

        KnbNavigator.open(mHostView.getHostActivity(), uri.toString())
    }

    /**
     * Called by both layout setups before they add their own grid spacing decoration.
     */
    private fun removeItemDecorations(view: RecyclerView) {
        if (view.getItemDecorationCount() > 0) {
            val count = view.getItemDecorationCount()
            for (i in 0 until count) {
                view.removeItemDecoration(view.getItemDecorationAt(i))
            }
        }
    }

    private fun openMerchantInfo() {
        //埋点-查看商家信息点击
        StatisticTracker.trackClick("", "")
        // Opened through Router rather than KnbNavigator.
        Router.open(mHostView,
            "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-merchantinfo&mrn_component=boss-merchantinfo&isToEnd=true")
    }

    /**
     * Builds the business report URL with a fixed fragment. When the time-period group is visible,
     * only timeType is added. Otherwise a timeRange JSON from the stored start, end and period is
     * added, together with the view model's compareMode.
     */
    private fun openReport() {
        val startTime = PreferenceStore.getInstance().getLong("start_time", System.currentTimeMillis())
        val endTime = PreferenceStore.getInstance().getLong("end_time", System.currentTimeMillis())
        val timePeriod = PreferenceStore.getInstance().getInt("time_period", 10)
        val queryParams = mapOf(
            "start" to startTime,
            "end" to endTime,
            "mode" to TimeUnit2.toParamName(timePeriod)
        )
        // Shadows the field with its string form for the query parameter.
        val timeType = timeType.toString()

        //埋点-经营总览点击
        StatisticTracker.trackClick("", "")
        var builder = Uri.parse(KnbNavigator.buildUrl("/web/fe.rms-report/h5.html"))
            .buildUpon()
            .fragment("businessTotal")
        if (mBinding.timePeriodGroup.visibility == View.VISIBLE) {
            builder = builder.appendQueryParameter("timeType", timeType)

        } else {
            // Uri.Builder appends in place, so this result needs no reassignment.
            builder.appendQueryParameter("timeRange", JsonUtils2.toJson(queryParams))
                .appendQueryParameter("compareMode", mHomeViewModel.compareMode.toString())
        }
        KnbNavigator.open(mHostView.getHostActivity(), builder.build().toString()
        )

    }

    /**
     * Hides the banner when the list is empty. Otherwise it sets the pager height to ng_px130,
     * rebuilds banners and adapter on every bind, and flips every 5000 ms.
     */
    private fun bindBanner() {
        val bannerNoticeVO = mBindItem?.getBannerNoticeVO()
        val showBanner = CollectionUtils2.isNotEmpty(bannerNoticeVO)
        mBannerLayoutBinding.root.setVisible(showBanner)
        if (showBanner) {
            val viewPager = mBannerLayoutBinding.bannerFlipper
            viewPager.setIndicatorSelectedResId(R.drawable.ng_gray_long_radius)
            val bannerViewPager = viewPager.getBannerViewPager()
            bannerViewPager.layoutParams = bannerViewPager.layoutParams.apply {
                height = mHostView.getHostActivity().getResources().getDimensionPixelOffset(R.dimen.ng_px130)
            }
            val banners = viewPager.buildBanners(bannerNoticeVO)
            // The old listener is removed before the new one is added, so repeated binds leave one
            // listener on the pager.
            bannerPageListener?.let { bannerViewPager.removeOnPageChangeListener(it) }
            bannerPageListener = BannerPageChangeListener(banners)
            bannerViewPager.addOnPageChangeListener(bannerPageListener!!)
            viewPager.setAdapter(BannerNoticePagerAdapter(mBinding.root.context, mHostView, banners))
            viewPager.setFlipInterval(5000)
            viewPager.startFlip()

        }
    }

    //saas公告
    private fun bindServiceNotice() {
        val serviceNotice = NoticeSwitchUtils.isNoticeEnabled()
        val showServiceNotice = (mBindItem?.getServiceNoticeVO()) != null && serviceNotice
        mSaasNoticeBinding.root.setVisible(showServiceNotice)
        if (showServiceNotice) {
            with(mSaasNoticeBinding.viewFlipper) {
                stopFlipping()
                removeAllViews()
                mBindItem?.getServiceNoticeVO()?.items?.let { a ->
                    a.forEach { noticeItem ->
                        val itemBinding = NoticeItemBinding.inflate(
                            LayoutInflater.from(mHostView.getHostActivity()),
                            this, true
                        )
                        itemBinding.tvNoticeTitle.text = noticeItem.title
                        val b = noticeItem.linkText
                        // A blank link text hides both the arrow and the link; a null url leaves
                        // the link without effect.
                        if (b.isNullOrBlank()) {
                            itemBinding.ngHomeArrow.setVisible(false)
                            itemBinding.ngNoticeText.setVisible(false)
                        } else {
                            itemBinding.ngHomeArrow.setVisible(true)
                            itemBinding.ngNoticeText.setVisible(true)
                            itemBinding.ngNoticeText.text = noticeItem.linkText
                            itemBinding.ngNoticeText.setOnClickListener {
                                val url = noticeItem.url
                                if (url != null) {
                                    KnbNavigator.open(mHostView.getHostActivity(), url)
                                }
                            }
                        }
                    }
                    // Only more than one item flips; a single notice stays still.
                    if (a.size > 1) {
                        mSaasNoticeBinding.viewFlipper.setFlipInterval(5_000)
                        startFlipping()
                    }
                }
            }
        }
    }

    /**
     * Adds two one-shot triggers for the guide: a global layout listener on the customize button
     * for the EMPTY card state, and a layout-change listener on the list for the NORMAL state.
     * Each removes itself once the guide is shown or the preference says it is done; otherwise it
     * keeps waiting for later layouts.
     */
    fun attachGuideLayoutListeners() {
        //空数据状态下，布局完成后展示引导
        mBinding.businessLayoutNew.btnCustomize.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (!PreferenceStore.getInstance().getBoolean(KEY_DISPLAY_CARD_GUIDE, true)) {
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        return
                    }

                    // Waits until the button has been measured and data is bound; the listener
                    // stays attached so a later layout can retry.
                    if (it.width == 0 || it.height == 0 || mBindItem == null) {
                        return
                    }

                    val cardState = mBindItem?.getBusinessCardVo()?.getCardState()
                    if (cardState != CardState.EMPTY) {
                        return
                    }
                    guideView?.dismiss() //保证只存在一个引导
                    guideView = HomeCardGuideView(this@DataCardBinder.mBinding.root.context, mHostView.getHostActivity().getWindow())
                    showGuide()
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        }

        //正常数据状态下，列表布局完成后展示引导
        mBinding.businessLayoutNew.businessRecyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                if (!PreferenceStore.getInstance().getBoolean(KEY_DISPLAY_CARD_GUIDE, true)) {
                    mBinding.businessLayoutNew.businessRecyclerView.removeOnLayoutChangeListener(this)
                    return
                }
                if (v == null || v.width == 0 || v.height == 0) {
                    return
                }
                val cardState = mBindItem?.getBusinessCardVo()?.getCardState()
                if (cardState != CardState.NORMAL) {
                    return
                }

                // Posting defers the guide until after the current layout pass has finished.
                mBinding.businessLayoutNew.businessRecyclerView.post {
                    recreateGuide()
                }
                mBinding.businessLayoutNew.businessRecyclerView.removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * Replaces any shown guide with a new HomeCardGuideView before starting at the first step.
     */
    private fun recreateGuide() {
        guideView?.dismiss() //保证只存在一个引导
        guideView = HomeCardGuideView(this@DataCardBinder.mBinding.root.context, mHostView.getHostActivity().getWindow())
        showGuide()
    }

    /**
     * The intro step highlights the whole card container. Its main button and its exception
     * callback both move on to the numbered steps, while close ends the guide for good. It does
     * nothing if no guide view exists.
     */
    fun showGuide() {
        guideView?.let { view ->
            view.setTargetView(mBinding.dataCardContainer)
            view.setTwoLines("", "让我和你一起，了解一下数据更新吧！")
            view.setButtonText("", HomeCardGuideView.ButtonStyle.YELLOW)
            view.setClickListener {
                guideView?.dismiss()
                showTimeSwitchGuideStep()
            }
            view.setCloseClickListener {
                finishGuide()
            }
            view.setExceptionListener {
                guideView?.dismiss()
                showTimeSwitchGuideStep()
            }
            view.show()
        }
    }

    /**
     * Rebuilds the targets and step count before the first numbered step, then highlights the time
     * group if it is visible, or sets no target otherwise. For example, with the time group
     * visible, no targets and a showable customize button, the count is 2 and this step reads
     * 1/2).
     */
    private fun showTimeSwitchGuideStep() {
        resetGuideTargets()
        guideView?.let {
            it.reset()
            if (mBinding.timePeriodGroup.visibility == View.VISIBLE) {
                it.setTargetView(mBinding.timePeriodGroup)
            } else {
                it.setTargetView(null)
            }
            it.setWiden(10, 10, 10, 10)
            it.setOneLine("这里可以切换查看昨日营业数据")
            it.setButtonText(
                    "$guideStepIndex/${guideStepCount})",
                    HomeCardGuideView.ButtonStyle.GRAY
            )
            updateLastStepButton()
            it.setClickListener { onBusinessGrowthNextClick() }
            it.setExceptionListener { onBusinessGrowthErrorClick() }
            it.show()
        }
    }

    /**
     * Advances the step number, then picks the next step by the keys found in guideTargets, with
     * the display-toggle step as the fallback.
     */
    private fun onBusinessGrowthNextClick() {
        guideView?.dismiss()
        guideStepIndex++
        if (guideTargets.containsKey("")) {
            showBusinessGrowthGuide()
        } else if (guideTargets.containsKey("")) {
            showBusinessCompareGuide()
        } else {
            showDisplayToggleGuide()
        }
    }

    /**
     * Same routing as the next button, but the step number is not advanced.
     */
    private fun onBusinessGrowthErrorClick() {
        guideView?.dismiss()
        if (guideTargets.containsKey("")) {
            showBusinessGrowthGuide()
        } else if (guideTargets.containsKey("")) {
            showBusinessCompareGuide()
        } else {
            showDisplayToggleGuide()
        }
    }

    /**
     * The index stored in guideTargets is used to look up guideViews, so it must be within the
     * views collected by resetGuideTargets.
     */
    private fun showBusinessGrowthGuide() {
        guideView?.let {
            it.reset()
            it.setTargetView(guideViews[guideTargets[""]!!])
            it.setOneLine("增加了营业收入的展示，这是除去各类优惠之后的实收金额")
            it.setButtonText(
                    "$guideStepIndex/${guideStepCount})",
                    HomeCardGuideView.ButtonStyle.GRAY
            )
            updateLastStepButton()
            it.setClickListener {
                onBusinessCompareNextClick()
            }
            it.setExceptionListener {
                onBusinessCompareErrorClick()
            }
            it.show()
        }
    }

    /**
     * Advances the step number, then shows the compare step if its key is present, or the last
     * step otherwise.
     */
    private fun onBusinessCompareNextClick() {
        guideView?.dismiss()
        guideStepIndex++
        if (guideTargets.containsKey("")) {
            showBusinessCompareGuide()
        } else {
            showDisplayToggleGuide()
        }
    }

    /**
     * Exception path of the growth step: same routing, without advancing the step number.
     */
    private fun onBusinessCompareErrorClick() {
        guideView?.dismiss()
        if (guideTargets.containsKey("")) {
            showBusinessCompareGuide()
        } else {
            showDisplayToggleGuide()
        }
    }

    /**
     * The compare step's main button and exception callback both lead to the last step.
     */
    private fun showBusinessCompareGuide() {
        guideView?.let {
            it.reset()
            it.setTargetView(guideViews[guideTargets[""]!!])
            it.setOneLine("这里增加了您的营业数据对比，帮助您了解经营情况")
            it.setButtonText(
                    "$guideStepIndex/${guideStepCount})",
                    HomeCardGuideView.ButtonStyle.GRAY
            )
            updateLastStepButton()
            it.setClickListener {
                onDisplayToggleNext()
            }
            it.setExceptionListener {
                onDisplayToggleNext()
            }
            it.show()
        }
    }

    private fun onDisplayToggleNext() {
        guideView?.dismiss()
        showDisplayToggleGuide()
    }

    //引导结束，不再展示
    private fun finishGuide() {
        // Writing false makes both listeners from attachGuideLayoutListeners remove themselves the
        // next time they fire.
        guideView?.dismiss()
        PreferenceStore.getInstance().putBoolean(KEY_DISPLAY_CARD_GUIDE, false)
        dismissListener?.onDismiss()
    }

    /**
     * Last step, aimed at the customize button with a wider highlight; every way out of it
     * finishes the guide.
     */
    private fun showDisplayToggleGuide() {
        guideView?.let {
            it.reset()
            it.setTargetView(mBinding.businessLayoutNew.btnCustomize)
            it.setWiden(50, 15, 50, 15)
            it.setOneLine("如果您不想展示数据对比，可在自定义中关闭")
            //自定义为最后一步
            it.setButtonText("", HomeCardGuideView.ButtonStyle.GRAY)
            it.setClickListener {
                finishGuide()
            }
            it.setExceptionListener {
                finishGuide()
            }
            it.show()
        }
    }

    /**
     * Collects each non-null result of the layout manager call for positions 0 to itemCount minus
     * 1, then records element indexes by name in guideTargets. Finally it restarts numbering at 1
     * and recounts the steps.
     */
    private fun resetGuideTargets() {
        guideViews.clear()
        guideTargets.clear()
        val recyclerView = mBinding.businessLayoutNew.businessRecyclerView
        if (recyclerView.adapter != null && mBindItem?.getBusinessCardVo()?.getComponent()?.getElements() != null) {
            for (i in 0 until recyclerView.adapter!!.itemCount) {
                recyclerView.layoutManager?.j(i)?.let { guideViews.add(it) }
            }
            val elements = mBindItem?.getBusinessCardVo()?.getComponent()?.getElements()
            val size = elements!!.size

            for (i2 in 0 until size) {
                if (elements[i2].getName() == "") {
                    guideTargets[""] = i2
                }
                if (elements[i2].getName() == "") {
                    guideTargets[""] = i2
                }
            }
        }

        guideStepIndex = 1
        guideStepCount = countGuideSteps()
    }

    /**
     * Counts 1 for a visible time group, 1 for each target whose view the guide can show, and 1
     * for the customize button. For example, a hidden group, no targets and a showable button give
     * 1.
     */
    private fun countGuideSteps(): Int {
        var count = if (mBinding.timePeriodGroup.visibility == View.VISIBLE) 1 else 0
        if (guideTargets.isNotEmpty()) {
            if (guideTargets.containsKey("") &&
                guideView?.canShow(guideViews[guideTargets[""]!!]) == true
            ) {
                count++
            }
            if (guideTargets.containsKey("") &&
                guideView?.canShow(guideViews[guideTargets[""]!!]) == true
            ) {
                count++
            }
        }
        if (guideView?.canShow(mBinding.businessLayoutNew.btnCustomize) == true) {
            count++
        }
        return count
    }

    /**
     * On the final numbered step, for example index 2 of count 2, the counter text is replaced; on
     * earlier steps the counter is kept.
     */
    private fun updateLastStepButton() {
        if (guideStepIndex != guideStepCount) return
        guideView?.setButtonText("", HomeCardGuideView.ButtonStyle.GRAY)
    }

    /**
     * Hides the supply panel, and with a null VO puts both business layouts into LOADING. A
     * non-empty time-period list selects the new layout, otherwise the legacy one. In both, an
     * error message forces ERROR, and popup services force SERVICE_EXPIRED and skip submitting
     * items. Otherwise the time text and elements are filled in, and the resulting state is
     * applied last.
     */
    fun refreshBusinessDataCard(vo: BusinessCardVO?) {
        Log.d("TAG", "refreshBusinessDataCard: ");
        mBinding.supplyChainLayout.root.visibility = View.GONE
        if (vo == null) {
            mBinding.businessLayout.setCardState(CardState.LOADING)
            mBinding.businessLayout.b()

            mBinding.businessLayoutNew.setCardState(CardState.LOADING)
            mBinding.businessLayoutNew.b()
        } else {
            val showTimeLayout = CollectionUtils2.isNotEmpty(vo.getComponent().getTimePeriodList())
            if (showTimeLayout) {
                mBinding.businessLayoutNew.root
                mBinding.businessLayout.root.visibility = View.GONE
                mBinding.businessLayoutNew.root.visibility = View.VISIBLE
                run {
                    mBinding.ivDescription.visibility = View.GONE
                    // For NO_PERMISSION only the run block is left; the rest of this branch still
                    // runs.
                    if (vo.getCardState() == CardState.NO_PERMISSION) {
                        mBinding.timePeriodGroup.visibility = View.GONE
                        mBinding.businessTypeGroup.visibility = View.GONE
                        mBinding.ivDescription.visibility = View.VISIBLE
                        return@run
                    }
                    if (vo.getComponent().getErrorMessage() != null) {
                        vo.setCardState(CardState.ERROR)
                        mBinding.businessLayoutNew.tvErrorMessage.text = vo.getComponent().getErrorMessage()
                    } else {
                        mBinding.businessLayoutNew.tvErrorMessage.text = "服务暂不可用，请稍后再试"
                    }
                    mBinding.ivDescription.visibility = View.GONE
                    // The view model's showBusinessType flag decides which radio group is shown in
                    // place of the other.
                    if (mHomeViewModel.showBusinessType.value == true) {
                        mBinding.businessTypeGroup.visibility = View.VISIBLE
                        mBinding.timePeriodGroup.visibility = View.GONE
                    } else {

                        mBinding.timePeriodGroup.visibility = View.VISIBLE
                        mBinding.businessTypeGroup.visibility = View.GONE
                    }

                }
                businessAdapter?.notifyDataSetChanged()

                // The expiry texts come from the first popup entry, and the VO state becomes
                // SERVICE_EXPIRED whatever it was before.
                if (mBindItem?.getPopUpServiceTOs() != null) {
                    vo.setCardState(CardState.SERVICE_EXPIRED)
                    mBindItem?.getPopUpServiceTOs()?.let {
                        mBinding.businessLayoutNew.tvExpireText.text = it.getPopUpServiceTOs()?.getOrNull(0)?.getExpireText(false)
                        mBinding.businessLayoutNew.tvExpireSubText.text = it.getPopUpServiceTOs()?.getOrNull(0)?.getExpireSubText()
                    }
                } else {
                    mBinding.businessLayoutNew.tvBusinessTime.let {
                        it.text = vo.getComponent().getBusinessTime()
                        // The time text is shown for POI merchants, and also when no current
                        // merchant exists.
                        it.setVisible(
                            RuntimeEnv.ins().getCurrentMerchant()?.isPoi() ?: true
                        )
                    }

                    val tos = vo.getComponent().getElements()
                    // For example, 4 elements submit 4 items here, while the legacy branch below
                    // submits 5 because it adds an EmptyTO tail; no elements submit an empty list.
                    val items = if (tos.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        mutableListOf<Any>().apply {
                            tos.let { addAll(it) }
                        }
                    }
                    businessDiff?.submitItems(items)
                }
                mBinding.businessLayoutNew.setCardState(vo.getCardState())
                mBinding.businessLayoutNew.b()
            } else {
                mBinding.businessLayout.root
                mBinding.businessLayoutNew.root.visibility = View.GONE
                mBinding.businessLayout.root.visibility = View.VISIBLE
                mBinding.ivDescription.visibility = View.VISIBLE
                mBinding.timePeriodGroup.visibility = View.GONE
                mBinding.businessTypeGroup.visibility = View.GONE
                if (vo.getComponent().getErrorMessage() != null) {
                    vo.setCardState(CardState.ERROR)
                    mBinding.businessLayout.tvErrorMessage.text = vo.getComponent().getErrorMessage()
                } else {
                    mBinding.businessLayout.tvErrorMessage.text = "服务暂不可用，请稍后再试"
                }
                // The legacy panel re-reads the red dot on each refresh and pushes it to both the
                // header and the tail delegate.
                val showRedDot = mHomeViewModel.isShowRedDot(ComponentType.BUSINESS_DATA.value)
                mBinding.businessLayout.setShowRedDot(showRedDot)
                businessCardAdapter?.setShowRedDot(showRedDot)
                businessAdapter?.notifyDataSetChanged()


                if (mBindItem?.getPopUpServiceTOs() != null) {
                    vo.setCardState(CardState.SERVICE_EXPIRED)
                    mBindItem?.getPopUpServiceTOs()?.let {
                        mBinding.businessLayout.tvExpireText.text = it.getPopUpServiceTOs()?.getOrNull(0)?.getExpireText(false)
                        mBinding.businessLayout.tvExpireSubText.text = it.getPopUpServiceTOs()?.getOrNull(0)?.getExpireSubText()
                    }
                } else {
                    mBinding.businessLayout.tvBusinessTime.let {
                        it.text = vo.getComponent().getBusinessTime()
                        it.setVisible(RuntimeEnv.ins().getCurrentMerchant()?.isPoi() ?: true)
                    }
                    val tos = vo.getComponent().getElements()
                    val items = if (tos.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        mutableListOf<Any>().apply {
                            tos.let { addAll(it) }
                            add(EmptyTO()) //尾部
                        }
                    }
                    businessDiff?.submitItems(items)
                }
                mBinding.businessLayout.setCardState(vo.getCardState())
                mBinding.businessLayout.b()

            }



        }
    }

    /**
     * 布局数据组件
     */
    private fun bindTabs(currentTabIndex: Int) {
        mBinding.tabLayout.let { tabLayout ->
            tabLayout.removeAllTabs()
            mBindItem?.getLayoutDataComponent()?.let {
                it.forEach { component -> tabLayout.addTab(tabLayout.newTab().setText(component.getName()), false) }
            }

            with(tabLayout) {
                val dataCardValid = (mBindItem?.getLayoutDataComponent()?.size
                    ?: 1) > 1
                if (dataCardValid) {
                    setSelectedTabIndicatorHeight(context.getResources().getDimensionPixelSize(R.dimen.ng_px10))
                    tabLayout.setTabTextAppearance(R.style.NgBoss_tab)
                } else {
                    setSelectedTabIndicatorHeight(0)
                    tabLayout.setTabTextAppearance(R.style.NgBoss_tab_single)
                }
            }
            //索引越界时选中第一个tab
            val dataCardValid = currentTabIndex >= 0 && currentTabIndex < (mBindItem?.getLayoutDataComponent()?.size
                ?: 0)
            tabLayout.getTabAt(if (dataCardValid) currentTabIndex else 0)?.select()
        }
    }

    /**
     * Shows only the supply panel. With a null VO it shows LOADING. Otherwise it refreshes the red
     * dot, shows the center filter only for HQ merchants (hidden when there is no merchant), and
     * submits the elements plus an EmptyTO tail.
     */
    fun refreshSupplyDataCard(vo: SupplyCardVO?) {
        mBinding.businessLayout.root.visibility = View.GONE
        mBinding.businessLayoutNew.root.visibility = View.GONE
        mBinding.supplyChainLayout.root.visibility = View.VISIBLE
        if (vo == null) {
            mBinding.supplyChainLayout.setCardState(CardState.LOADING)
            mBinding.supplyChainLayout.b()
        } else {
            val showRedDot = mHomeViewModel.isShowRedDot(ComponentType.SUPPLY_CHAIN_DATA.value)
            mBinding.supplyChainLayout.setShowRedDot(showRedDot)
            supplyCardAdapter.setShowRedDot(showRedDot)
            supplyAdapter.notifyDataSetChanged()

            val showFilter = RuntimeEnv.ins().getCurrentMerchant()?.isHQ() ?: false
            mBinding.supplyChainLayout.centerContainer.setVisible(showFilter)

            mBinding.supplyChainLayout.tvSupplyCenterName.text = vo.getSupplyCenterName()
            val tos = vo.getComponent().getElements()
            val items = if (tos.isNullOrEmpty()) {
                emptyList()
            } else {
                mutableListOf<Any>().apply {
                    tos.let { addAll(it) }
                    add(EmptyTO())
                }
            }
            supplyDiff.submitItems(items)

            mBinding.supplyChainLayout.setCardState(vo.getCardState())
            mBinding.supplyChainLayout.b()
        }
    }

    fun refreshBanner() {
        bindBanner()
    }

    /**
     * mBindItem is set first because every following step reads it; the radio groups come last and
     * choose which business layout is set up.
     */
    fun bind(
            dataCardVo: DataCardVo,
            currentTabIndex: Int
    ) {
        this.mBindItem = dataCardVo

        //服务公告
        bindServiceNotice()

        bindBanner()

        //布局数据组件
        bindTabs(currentTabIndex)

        //核心数据
        bindRadioGroups()
    }

    fun setDismissListener(w: OnGuideDismissListener?) {
        dismissListener = w
    }

    fun setUrlCallback(callback: ((String) -> Unit)?) {
        urlCallback = callback
    }

    /**
     * Passed to each panel's setCardState. This binder itself sets LOADING, ERROR and
     * SERVICE_EXPIRED, and other values come from the VOs.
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

    //时间段与营业类型的单选组
    private fun bindRadioGroups() {
        var businessTypes: List<BusinessTypeTO>? = null
        var timePeriods: List<TimePeriodTO>? = null

        if (CollectionUtils2.isNotEmpty(mBindItem?.getLayoutDataComponent())) {
            mBindItem?.getLayoutDataComponent()?.forEach {
                if (ComponentType.isBusinessData(it.getComponentId())) {
                    timePeriods = it.getTimePeriodList()
                    businessTypes = it.getBusinessTypeList()
                }
            }
        }

        //有时间段时使用新版布局
        val showTimeLayout = CollectionUtils2.isNotEmpty(timePeriods)
        if (showTimeLayout) {
            initNewLayout()
        } else {
            initBusinessLayout()
        }

        timePeriods?.let { tabs ->
            mBinding.timePeriodGroup.removeAllViews()
            tabs.forEach { tab ->
                val radioButton = View.inflate(mHostView.getHostActivity(), R.layout.ng_home_header_radio_button, null) as RadioButton
                // View.foreground is only available from API level 23 (M), hence the version
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    radioButton.foreground = null
                }
                radioButton.tag = tab
                radioButton.text = tab.getName()
                // The button id is the code, so codes must be unique within a group for checkedId
                // to match a single child.
                radioButton.id = tab.getCode()
                // Checked before the listener below is installed, so restoring the current
                // selection does not trigger a reload.
                radioButton.isChecked = tab.getCode() == timeType

                mBinding.timePeriodGroup.addView(radioButton)
            }
            mBinding.timePeriodGroup.setOnCheckedChangeListener { group, checkedId ->
                onTimePeriodChecked(
                    timePeriods,
                    group,
                    checkedId
                )
            }
        }

        businessTypes?.let { tabs ->
            mBinding.businessTypeGroup.removeAllViews()
            tabs.forEach { tab ->
                val radioButton = View.inflate(mHostView.getHostActivity(), R.layout.ng_home_header_radio_button, null) as RadioButton
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    radioButton.foreground = null
                }
                radioButton.tag = tab
                radioButton.text = tab.getName()
                radioButton.id = tab.getCode()
                radioButton.isChecked = tab.getCode() == selectedBusinessType

                mBinding.businessTypeGroup.addView(radioButton)
            }
            mBinding.businessTypeGroup.setOnCheckedChangeListener { group, checkedId ->
                onBusinessTypeChecked(
                    businessTypes,
                    group,
                    checkedId
                )
            }
        }
    }

    /**
     * Ignored while the group is hidden. Children are matched by index, relying on the child order
     * built in bindRadioGroups. The checked button is made unclickable so tapping it again does
     * not reload, and the rest are made clickable again.
     */
    private fun onTimePeriodChecked(timePeriodList: List<TimePeriodTO>?, group: RadioGroup, checkedId: Int) {
        if (group.getVisibility() != View.VISIBLE) return
        timePeriodList?.forEachIndexed { index, timePeriod ->
            val childView = group.getChildAt(index)
            if (childView != null && childView.getId() == checkedId) {
                reloadData(timePeriod.getCode(), selectedBusinessType)
                childView.isClickable = false
            } else {
                childView?.isClickable = true
            }
        }
    }

    /**
     * Same rules as the time-period handler, applied to the business type with the current
     * timeType kept.
     */
    private fun onBusinessTypeChecked(businessTypes: List<BusinessTypeTO>?, it: RadioGroup, checkedId: Int) {
        if (it.getVisibility() != View.VISIBLE) return
        businessTypes?.forEachIndexed { index, businessType ->
            val radioButton = it.getChildAt(index) as? RadioButton
            if (radioButton != null && radioButton.getId() == checkedId) {
                reloadData(timeType, businessType.getCode())
                radioButton.isClickable = false
            } else {
                radioButton?.isClickable = true
            }
        }

    }

    /**
     * Stores both values first, so later binds check the matching buttons and later URLs use them.
     * It shows LOADING on the new layout only when a business VO exists, then forces a reload.
     */
    fun reloadData(timeType: Int, businessType: Int) {
        this.timeType = timeType
        this.selectedBusinessType = businessType
        val dataCard = mHomeViewModel.dataCardLiveData.value
        if (dataCard != null) {
            if (dataCard.getBusinessCardVo() != null) {
                mBinding.businessLayoutNew.setCardState(CardState.LOADING)
                mBinding.businessLayoutNew.b()
            }
        }
        mHomeViewModel.loadDataCard(timeType, businessType, true)

    }

    fun getTimeType(): Int {
        return timeType
    }

    /**
     * Only stores the value; unlike reloadData, it does not trigger a load.
     */
    fun setTimeType(timeType: Int) {
        this.timeType = timeType
    }

    fun getSelectedBusinessType(): Int {
        return selectedBusinessType
    }

    fun setSelectedBusinessType(selectedBusinessType: Int) {
        this.selectedBusinessType = selectedBusinessType
    }


    //跳转营业数据的自定义排序页面
    private fun triggerBusinessSort() {
        val vo = mBindItem?.getBusinessCardVo() ?: return
        //埋点
        StatisticTracker.trackClick("", "")
        mHomeViewModel.setShowRedDot(ComponentType.BUSINESS_DATA.value, false)
        val component = mBindItem?.getBusinessCardVo()?.getComponent()
        val url = if (null == component || !CollectionUtils2.isNotEmpty(mBindItem?.getBusinessCardVo()?.getComponent()?.getTimePeriodList())) {
            val uri = Uri.parse("erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&mrn_component=boss-supply-chain-tab-sort")
                .buildUpon()
                .appendQueryParameter("componentId", vo.getComponentId().toString())
                .appendQueryParameter("layoutIdentityType",
                        mBindItem?.getLayoutIdentityType()?.let { it.toString() })
                        .appendQueryParameter("existMerchant", "1")
            uri.toString()
        } else {
            var comparableMetric = PreferenceStore.getInstance().getInt("sp_key_comparable_metric", mHomeViewModel.unsetValue)
            var comparisonDelta = PreferenceStore.getInstance().getInt("sp_key_comparison_Delta", mHomeViewModel.unsetValue)
            var chainRelativeRatio = PreferenceStore.getInstance().getInt("sp_key_chain_relative_ratio", mHomeViewModel.unsetValue)
            //未设置过时按单店/连锁取默认值
            val isSinglePoi = RuntimeEnv.ins().getCurrentMerchant()?.isSinglePoi() ?: true
            // Unset values take defaults: a single store gets comparableMetric 1,
            // chainRelativeRatio 2 and comparisonDelta 1, and a chain gets 1, 1 and 2. A missing
            // merchant counts as a single store.
            comparableMetric = if (comparableMetric == mHomeViewModel.unsetValue) 1 else comparableMetric
            chainRelativeRatio = if (chainRelativeRatio == mHomeViewModel.unsetValue) if (isSinglePoi) 2 else 1 else chainRelativeRatio
            comparisonDelta = if (comparisonDelta == mHomeViewModel.unsetValue) if (isSinglePoi) 1 else 2 else comparisonDelta
            // inWhiteList is 1 when the business component lists business types, and 0 otherwise.
            val inWhiteList = if (mBindItem?.getBusinessCardVo()?.getComponent()?.getBusinessTypeList().isNullOrEmpty()) "0" else "1"
            val uri = Uri.parse("erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&mrn_component=boss-supply-chain-tab-sort")
                .buildUpon()
                .appendQueryParameter("componentId", vo.getComponentId().toString())
                .appendQueryParameter("layoutIdentityType",
                        mBindItem?.getLayoutIdentityType()?.let { it.toString() })
                .appendQueryParameter("comparableMetric", comparableMetric.toString())
                .appendQueryParameter("comparisonDelta", comparisonDelta.toString())
                .appendQueryParameter("chainRelativeRatio", chainRelativeRatio.toString())
                .appendQueryParameter("existMerchant", "2")
            .appendQueryParameter("inWhiteList", inWhiteList)
            uri.toString()
        }
        urlCallback?.invoke(url)
    }

    //跳转供应链数据的自定义排序页面
    private fun emitSupplySortUrl() {
        // Returns when no supply VO is bound; the URL carries only componentId and
        // layoutIdentityType.
        val vo = mBindItem?.getSupplyChainCardVo() ?: return
        //埋点
        StatisticTracker.trackClick("", "")
        mHomeViewModel.setShowRedDot(ComponentType.SUPPLY_CHAIN_DATA.value, false)
        val url = Uri.parse("erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&mrn_component=boss-supply-chain-tab-sort")
            .buildUpon()
            .appendQueryParameter("componentId", vo.getComponentId().toString())
            .appendQueryParameter(
                "layoutIdentityType",
                mBindItem?.getLayoutIdentityType()?.let { it.toString() })
            .toString()
        urlCallback?.invoke(url)
    }

    /**
     * Computes the difference between the adapter's current items (old list) and the submitted
     * list (new list). Items match when they are the same class, and contents match by equals. For
     * example, old [A, B, EmptyTO] and new [A, C, EmptyTO] with B not equal to C is reported as a
     * change at position 1.
     */
    class MultiTypeDiffCallback(
            private val adapter: MultiTypeAdapter
    ) : DiffUtil.Callback() {

        private var items: List<*>? = null

        fun submitItems(items: List<*>) {
            // The diff is calculated before setItems, while the adapter still holds the old list;
            // swapping the order would make both sides identical and no update would be
            // dispatched.
            this.items = items
            val result = DiffUtil.calculateDiff(this)
            adapter.setItems(items)
            result.dispatchUpdatesTo(adapter)
        }

        override fun getOldListSize(): Int {
            // The old size is the adapter's count, which is only right because submitItems
            // computes the diff before replacing the items.
            return adapter.itemCount
        }

        override fun getNewListSize(): Int {
            return items?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A position missing from either list counts as not the same item.
            val oldType = adapter.items.getOrNull(oldItemPosition)
            val newType = items?.getOrNull(newItemPosition)
            if (oldType != null && newType != null) {
                return oldType.javaClass == newType.javaClass
            }
            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldEntity = adapter.items.getOrNull(oldItemPosition)
            val newEntity = items?.getOrNull(newItemPosition)
            if (oldEntity != null && newEntity != null) {
                return oldEntity == newEntity
            }
            return false
        }
    }

    /**
     * Notified by finishGuide after the guide is dismissed and marked as done.
     */
    interface OnGuideDismissListener {
        fun onDismiss()
    }

}
