/*
 * Shows a looping carousel of share banners inside a home-page RecyclerView and reports exposure
 * and click events for it. The adapter keeps the most recently created holder in currentHolder and
 * a per-banner flag array, unReport. bindBanners resets those flags whenever a new list arrives.
 * Exposure is then attempted from three triggers: RecyclerView scroll-idle, pager page changes,
 * and a one-shot global layout pass. A banner index is reported at most once per bound list, and
 * only while the banner item is fully on screen. Clicks branch on the URL and banner type, then
 * route to native pages, market pages or web pages.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.graphics.Rect
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO.ShareBannerItemTO
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager
import unnamed.ActivityRouter
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.mainfeature.main.home.view.widget.BannerPagerAdapter
import unnamed.BaseView
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.DimenRes2
import unnamed.LayoutRes4
import unnamed.ResourceUtils3
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils
import unnamed.StringRes3
import unnamed.EcoChannel
import unnamed.ViewIds8
import unnamed.WebNavigator
import unnamed.WebNavigator2

/**
 * Binds a ShareBannerListTO to one BannerViewHolder; all exposure state lives at adapter level,
 * not per holder.
 */
class ShareBannerAdapter(
    hostView: BaseView,
) : BaseItemViewBinder<ShareBannerListTO, ShareBannerAdapter.BannerViewHolder>(hostView) {

    private val tag = ShareBannerAdapter::class.java.simpleName
    /**
     * Only the last holder created here is tracked; trackExposure ignores any other holder.
     */
    private var currentHolder: BannerViewHolder? = null
    /**
     * One flag per banner index, true while that banner has not yet been exposure-reported; it is
     * replaced by every bindBanners call that accepts a new list.
     */
    private lateinit var unReport: BooleanArray

    /**
     * Builds the shared parameter map for exposure and click events; a null banner leaves
     * banner_id and url null, and poi_id is the current merchant's id as a string or null.
     */
    private fun buildTrackParams(
        banner: ShareBannerListTO.ShareBannerItemTO?,
        position: Int,
    ): Map<String, Any?> {
        return mapOf(
            "sn" to position,
            "banner_id" to banner?.id?.toString(),
            "url" to banner?.redirectUrl,
            "poi_id" to RuntimeEnv.getInstance().currentMerchant?.poiId?.toString()
        )
    }

    /**
     * Returns true only when three conditions hold: the parent is a RecyclerView with a
     * LinearLayoutManager, the item's adapter position is at or before the last visible position,
     * and the visible rect reaches the view's full measured height, so the bottom edge is not
     * clipped; any other parent yields false.
     */
    private fun isBannerVisible(holder: BannerViewHolder): Boolean {
        val itemView = holder.itemView
        var isFullyVisible = false
        val parent = itemView.parent
        if (parent is RecyclerView && parent.layoutManager is LinearLayoutManager) {
            isFullyVisible =
                (parent.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= holder.adapterPosition
        }
        val rect = Rect()
        val localVisibleRect = itemView.getLocalVisibleRect(rect)
        // 是否全部显示在屏幕上
        val itemViewShown = rect.bottom == itemView.measuredHeight
        return localVisibleRect && itemViewShown && isFullyVisible
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Each attach adds its own decoration and scroll listener, so exposure is re-checked
        // whenever the list settles.
        recyclerView.addItemDecoration(BannerItemDecoration())
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackExposure()
                }
            }
        })
    }

    /**
     * Reports exposure for the banner the pager currently shows, if it is unreported and fully
     * visible; the flag is cleared before reporting so repeat triggers do nothing.
     */
    fun trackExposure() {
        val holder = currentHolder
        // The isInitialized check covers calls that arrive before any non-empty list has been
        // bound.
        if (holder != null && ::unReport.isInitialized) {
            // Pager position is shifted down by one and clamped: with 3 banners, pager position 2
            // gives index 1, and position 4 gives 3, which equals the size and becomes 2; position
            // 0 gives -1, which isUnReported rejects.
            val position = holder.getCurrentPosition() - 1
            if (position == unReport.size) {
                position - 1
            } else {
                position
            }.let {
                if (isUnReported(it) && isBannerVisible(holder)) {
                    unReport[it] = false
                    val banner = holder.getBanner(it)
                    // Non-market banners send the banner exposure event with parameters; market
                    // banners, or a missing banner, send the channel event without parameters.
                    val isBannerView = banner != null && !banner.isMarketBanner
                    if (isBannerView) {
                        val params = buildTrackParams(holder.getBanner(it), it)
                        ELog.info("bannerTrack", "MV valLab:${params}")
                        //首页轮播图曝光
                        StatisticTracker.moduleView("b_eco_ng010004_mv", "c_eco_ng010001", params)
                    } else {
                        //首页埋点
                        StatisticTracker.moduleView(
                            EcoChannel.ThirdEcoChannel.INSTANCE.secondaryId,
                            EcoChannel.ThirdEcoChannel.INSTANCE.primaryId
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BannerViewHolder {
        val itemView = inflater.inflate(LayoutRes4.ng_home_banner_item_layout, parent, false)
        return BannerViewHolder(itemView).also {
            // Creating a holder replaces currentHolder, so exposure follows the newest holder.
            currentHolder = it
        }
    }

    override fun onBindViewHolder(holder: BannerViewHolder, item: ShareBannerListTO) {
        holder.bindBanners(item.bannerList)
    }

    companion object {
    }

    /**
     * Out-of-range indexes, including -1 from the position shift, count as already reported.
     */
    private fun isUnReported(index: Int): Boolean {
        return if (index < unReport.size && index >= 0) unReport[index] else false
    }

    /**
     * Hosts the looping pager; bindBanners must run before getBanner or exposure can find data.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var pager: FlipperViewpager<ShareBannerItemTO>? =
            itemView.findViewById<FlipperViewpager<ShareBannerItemTO>>(ViewIds8.fvp_banner_pager)

        private var adapter: BannerPagerAdapter? = null

        private val pagerHeightPx =
            itemView.context.resources.getDimension(DimenRes2.ng_px50).toInt()

        private var bannerList: List<ShareBannerItemTO>? = null

        /**
         * Sets the pager height from screen width minus twice the margin; for example, a 1080 px
         * screen with a 50 px margin gives (1080 - 100) × 100 / 650 ≈ 150 px.
         */
        private fun adjustPagerHeight() {
            // 轮播图高度 = (屏幕宽度 - 左右边距) * 100 / 650
            val pagerHeight = (ScreenUtils.getScreenWidth() - pagerHeightPx * 2) * 0.15384616f
            val lp: ViewGroup.LayoutParams? =
                pager?.bannerViewPager?.layoutParams?.apply {
                    height = pagerHeight.toInt()
                }
            pager?.bannerViewPager?.layoutParams = lp
        }

        /**
         * Click tracking uses the same one-based-to-zero-based shift as exposure, but without
         * clamping.
         */
        private fun trackMcClick(banner: ShareBannerItemTO?) {
            val sn = getCurrentPosition() - 1
            val params = buildTrackParams(banner, sn)
            ELog.info("bannerTrack", "Mc valLab:${params}")
            StatisticTracker.moduleClick("b_eco_ng010004_mc", "c_eco_ng010001", params)
        }

        /**
         * Runs once, when the pager adapter is first created, so listeners are not stacked on
         * later rebinds.
         */
        private fun bindPagerListeners() {
            adapter?.setListener { onItemClick(this, it) }
            pager?.bannerViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Page 0 and positions beyond the banner count do not trigger exposure;
                    // positions 1 through the count do.
                    if (position <= getBannerCount() && 0 != position) {
                        trackExposure()
                    }
                }
            })
        }

        init {
            // Disabling nested scrolling keeps the pager from taking part in the parent list's
            // nested scrolling.
            pager?.run {
                setNestedScrollingEnabled(false)
            }
        }

        private fun onItemClick(holder: BannerViewHolder, banner: ShareBannerItemTO?) {
            if (banner == null) return
            // Banners without a redirect URL ignore clicks.
            val url = banner.redirectUrl ?: return
            holder.handleBannerClick(url, banner)
        }

        /**
         * banner 点击跳转事件
         */
        private fun handleBannerClick(url: String, banner: ShareBannerItemTO) {
            // URLs containing sale-helper open only in store (POI) view and are tracked only then;
            // in any other view a dialog asks the user to switch.
            if (url.contains("sale-helper")) {
                if (RuntimeEnv.getInstance().isPoi) {
                    trackMcClick(banner)
                    ActivityRouter.open(hostView, url)
                } else {
                    // 非门店视角时提示切换
                    val hostActivity = hostView.hostActivity
                    hostView.showDialog(
                        "该功能仅支持门店视角，请切换至门店视角查看",
                        hostActivity?.getString(StringRes3.ng_message_common_button_text),
                        null
                    )
                }
            } else {
                // Market banners go to the market page and are not click-tracked; all other
                // banners are tracked before navigation.
                if (banner.isMarketBanner) {
                    WebNavigator.openMarket(hostView.hostActivity, banner.redirectUrl)
                } else {
                    trackMcClick(banner)
                    // For URLs containing BSID, case-insensitive, the placeholder values poiId=1
                    // and BSID=1 are swapped for the current store id and login token, and the
                    // page opens through the web navigator.
                    if (url.contains("BSID", true)) {
                        val loginToken = RuntimeEnv.getInstance().loginToken
                        val poiId =
                            RuntimeEnv.getInstance().currentMerchant?.poiId?.toString()
                        var toUrl = url
                        if (url.contains("poiId=1")) {
                            toUrl = url.replace("poiId=1", "poiId=$poiId", true)
                        }
                        if (toUrl.contains("BSID=1", true)) {
                            toUrl = toUrl.replace("BSID=1", "BSID=$loginToken", true)
                        }
                        WebNavigator2.openPage(hostView.hostActivity, toUrl)
                    } else {
                        ActivityRouter.open(hostView, url)
                    }
                }
            }
        }

        /**
         * Returns null and logs an error for indexes outside the bound list.
         */
        fun getBanner(position: Int): ShareBannerItemTO? {
            val bannerList = bannerList
            val bannerCount = bannerList?.size ?: 0
            return if (position < bannerCount && position >= 0) {
                bannerList?.get(position)
            } else {
                ELog.error(tag, "bannerList position 越界")
                null
            }
        }

        /**
         * Ignores empty lists and lists equal to the current one, so unchanged data keeps its
         * reported flags and pager state.
         */
        fun bindBanners(bannerList: List<ShareBannerItemTO>?) {
            if (CollectionUtils.isEmpty(bannerList) || !isBannerListChanged(bannerList)) {
                return
            }
            this.bannerList = bannerList
            // All flags start true: every banner of the new list is reportable again.
            this@ShareBannerAdapter.unReport =
                BooleanArray(bannerList?.size ?: 0).apply {
                    indices.forEach { this[it] = true }
                }
            if (adapter == null) {
                // The pager wraps the list for looping before it reaches the pager adapter; later
                // binds only swap items.
                adapter = BannerPagerAdapter(itemView.context, pager?.wrapForLoop(this.bannerList))
                adjustPagerHeight()
                pager?.setAdapter(adapter)
                bindPagerListeners()
            } else {
                adapter?.updateItems(pager?.wrapForLoop(this.bannerList))
            }
            // Waits for the next layout so visibility can be measured before the first exposure
            // attempt.
            itemView.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(
                    this@ShareBannerAdapter,
                    this
                )
            )
            pager?.startAutoFlip()
        }

        inner class BannerLayoutListener(
            private val owner: ShareBannerAdapter,
            private val holder: BannerViewHolder,
        ) :
            ViewTreeObserver.OnGlobalLayoutListener {
            /**
             * Removes itself after one call, so each bind yields a single layout-triggered
             * exposure check.
             */
            override fun onGlobalLayout() {
                ELog.info("bannerTrack", "onGlobalLayout...")
                owner.trackExposure()
                holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }

        private fun isBannerListChanged(bannerList: List<ShareBannerItemTO>?): Boolean {
            // True when nothing is stored yet or the new list differs by equality.
            return CollectionUtils.isEmpty(this.bannerList) || this.bannerList != bannerList
        }

        private fun getBannerCount(): Int {
            return pager?.bannerCount ?: 0
        }

        fun getCurrentPosition(): Int {
            return pager?.bannerPosition ?: 0
        }
    }

    /**
     * Adds vertical spacing only around banner items; other view types in the same list keep zero
     * offsets.
     */
    class BannerItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            if (parent.getChildViewHolder(view) is BannerViewHolder) {
                outRect.top =
                    ResourceUtils3.getResources2().getDimensionPixelOffset(DimenRes2.ng_px20)
                outRect.bottom =
                    ResourceUtils3.getResources2().getDimensionPixelOffset(DimenRes2.ng_px40)
            }
        }
    }
}
