/*
 * Binds a banner list into a RecyclerView item that holds a FlipperViewpager carousel, reports one
 * exposure event per banner and sends banner taps to the right page. onBindViewHolder passes the
 * list to ViewHolder.setBannerList, which resets the per-banner unReport flags, builds or
 * refreshes the pager adapter and registers a one-shot layout listener. trackExposure runs from
 * three triggers: that layout listener, page selection in the pager, and the RecyclerView going
 * idle. It only ever looks at currentHolder. Taps go through handleBannerClick and handleRedirect,
 * which choose how to navigate from the URL and the banner type.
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
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.view.widget.BannerPagerAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.EventTracker
import unnamed.HostActivity
import unnamed.MarketingCons
import unnamed.PageNavigator
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import unnamed.WebPageLauncher

/**
 * 轮播图 Item
 */
class BannerViewBinder(mHostView: HostActivity) : ItemViewBinder<ShareBannerListTO, BannerViewBinder.ViewHolder>(mHostView) {

    private val tag  = BannerViewBinder::class.java.simpleName

    /**
     * Holder from the latest onCreateViewHolder call; trackExposure reads only this one, so a
     * newly created holder replaces the earlier one for exposure tracking.
     */
    private var currentHolder: ViewHolder? = null

    /**
     * Set only by setBannerList, one flag per banner, true until that banner's exposure is sent;
     * trackExposure before the first list is bound reports nothing.
     */
    private lateinit var unReport: BooleanArray

    /**
     * Shared by exposure and click events so both send the same fields; position is the data
     * index, not the pager page, and missing item fields become null values.
     */
    private fun buildTrackParams(to: ShareBannerListTO.ShareBannerItemTO?, position: Int): Map<String, Any?> {
        return mapOf(
                "sn" to position,
                "banner_id" to to?.id?.toString(),
                "url" to to?.redirectUrl,
                "poi_id" to RuntimeEnv.instance.currentMerchant?.poiId?.toString()
        )
    }

    /**
     * True only when two things hold. The LinearLayoutManager's last visible position must be at
     * or past this holder's adapter position. The item's local visible rectangle must also reach
     * its full measured height, so its bottom edge is on screen. A parent that is not a
     * RecyclerView with a LinearLayoutManager leaves flag false, so the banner never counts as
     * visible.
     */
    private fun isBannerVisible(holder: ViewHolder): Boolean {
        val itemView = holder.itemView
        val parentView = itemView.parent
        var flag = false
        if(parentView is RecyclerView){
            if(parentView.layoutManager is LinearLayoutManager){
                val manager = parentView.layoutManager as LinearLayoutManager
                 flag = manager.findLastVisibleItemPosition() >= holder.adapterPosition
            }
        }
        val rect = Rect()
        val bottomFlag = itemView.getLocalVisibleRect(rect) && (rect.bottom == itemView.measuredHeight)
        return bottomFlag && flag
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // 设置间距
        recyclerView.addItemDecoration(SpacingItemDecoration())

        // 设置滚动监听
         recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Exposure is checked again once scrolling settles, since a scroll may have brought
            // the banner's bottom edge into view.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if( newState == RecyclerView.SCROLL_STATE_IDLE){
                    trackExposure()
                }
            }
        })
    }

    /**
     * 曝光上报
     */
    fun trackExposure() {
        // Nothing is reported before a holder exists or before the first non-empty list has been
        // bound.
        val holder = currentHolder ?: return
        if (!::unReport.isInitialized) return
        // 轮播页位置换算为数据下标
        var bannerPosition: Int = holder.bannerPosition - 1
        // With 3 banners, page 1 maps to index 0 and page 3 to index 2. Page 4 gives 3, which
        // equals the size, so it is pulled back to 2. Page 0 gives -1, which isUnReported rejects.
        if (bannerPosition == unReport.size) {
            bannerPosition--
        }
        if (isUnReported(bannerPosition) && isBannerVisible(holder)) {
            // The flag is cleared before the event is sent, so each banner is reported at most
            // once per bound list, even when another trigger calls trackExposure again.
            unReport[bannerPosition] = false
            val bannerItem = holder.getBannerItem(bannerPosition)
            // 数据为空或是市场活动时，上报默认埋点

            if(bannerItem == null || bannerItem.isMarketBanner == true){
                val marketing = MarketingCons.BannerView
                EventTracker.trackDefaultView(marketing.bid, marketing.cid)
            }else{
                val params: Map<String, Any?> = buildTrackParams(bannerItem, bannerPosition)
                ELog.info("bannerTrack", "MV valLab:$params")
                EventTracker.trackView("b_eco_ng010004_mv", "c_eco_ng010001", params)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.ng_home_banner_item_layout, parent, false)
        val viewHolder = ViewHolder(itemView)
        currentHolder = viewHolder
        return viewHolder
    }

    private fun isUnReported(position: Int): Boolean {
        // The bounds are checked first, so -1 or an index past the end never reads unReport.
        return position < unReport.size && position >= 0 && unReport[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ShareBannerListTO) {
        holder.setBannerList(item.bannerList)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Horizontal inset on each side; adjustBannerHeight subtracts it twice from the screen
         * width.
         */
        private val sidePadding: Int  = itemView.context.resources.getDimension(R.dimen.ng_px50).toInt()
        private var flipperPager: FlipperViewpager<ShareBannerListTO.ShareBannerItemTO>? = null
        private var pagerAdapter: BannerPagerAdapter? = null
        private var bannerList: List<ShareBannerListTO.ShareBannerItemTO>? = null

        init {
            flipperPager = itemView.findViewById(R.id.fvp_banner_pager)
            flipperPager?.isNestedScrollingEnabled = false
        }

        /**
         * 上报点击事件
         */
        private fun trackClick(shareBannerItem: ShareBannerListTO.ShareBannerItemTO?) {
            // Same page-to-index shift as trackExposure, but without its clamp at the end.
            val currentPos: Int = bannerPosition - 1
            val params: Map<String, Any?> = buildTrackParams(shareBannerItem, currentPos)
            ELog.info("bannerTrack", "Mc valLab:$params")
            EventTracker.trackClick("b_eco_ng010004_mc", "c_eco_ng010001", params)
        }

        /**
         * 设置各种事件监听器
         */
        private fun setupListeners() {
            val adapter = pagerAdapter
            // These listeners are installed only from the setBannerList call that creates the
            // adapter; later list updates reuse them.
            adapter?.setListener{ handleBannerClick(this, it) }
            flipperPager?.bannerViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Page 0 and pages past bannerCount are skipped, so only pages 1 through
                    // bannerCount trigger an exposure check.
                    if (position <= bannerCount && position != 0) {
                        trackExposure()
                    }
                }
            })
        }

        /**
         * 处理 Banner 点击事件
         */
        private fun handleBannerClick(holder: ViewHolder, banner: ShareBannerListTO.ShareBannerItemTO?) {
            if (banner == null) {
                return
            }
            // A banner without a redirect URL does nothing when tapped and sends no click event.
            val url = banner.redirectUrl ?: return
            holder.handleRedirect(url, banner)
        }

        /**
         * 处理 Banner 跳转
         */
        private fun handleRedirect(url: String, banner: ShareBannerListTO.ShareBannerItemTO) {
            var linkToTouch = url
            // sale-helper links need a current merchant that is a POI; otherwise the dialog is
            // shown and no click is tracked.
            if (url.startsWith("sale-helper")) {
                val currentMerchant: MerchantTO? = RuntimeEnv.instance.currentMerchant
                if (currentMerchant == null || !currentMerchant.isPoi) {
                    currentHostView.showDialog("该功能仅支持门店视角，请切换至门店视角查看", currentHostView.hostActivity?.getString(R.string.ng_message_common_button_text),null)
                } else {
                    trackClick(banner)
                    PageNavigator.navigate(currentHostView, linkToTouch)
                }
            } else {
                // 市场活动走单独的跳转
                if (banner.isMarketBanner == true) {
                    // Market banners send no click event on this path.
                    WebPageLauncher.openMarketUrl(currentHostView.hostActivity, banner.redirectUrl);
                }
                else {
                    trackClick(banner)
                    // Only links that contain BSID, in any case, get placeholder substitution and
                    // open as a web page; all other links go to PageNavigator unchanged.
                    if (linkToTouch.contains("BSID", ignoreCase = true)) {
                        val bsid: String? = RuntimeEnv.instance.loginToken
                        val currentMerchant: MerchantTO? = RuntimeEnv.instance.currentMerchant


                        val poiId: String? = currentMerchant?.poiId?.toString()
                        // For example, a link with BSID=1&poiId=1 has both placeholders replaced
                        // by the login token and the current poiId.
                        if (linkToTouch.contains("poiId=1")) {
                            linkToTouch = linkToTouch.replace("poiId=1", "poiId=$poiId", ignoreCase = true)
                        }
                        if (linkToTouch.contains("BSID=1", true)) {
                            linkToTouch = linkToTouch.replace("BSID=1", "BSID=$bsid", ignoreCase = true)
                        }

                        WebPageLauncher.openUrl(currentHostView.hostActivity, linkToTouch)
                    } else {
                        PageNavigator.navigate(currentHostView, url)
                    }
                }
            }
        }

        /**
         * Current page in the looping pager, or 0 when the pager view is missing.
         */
        val bannerPosition: Int
            get() = flipperPager?.getBannerPosition() ?: 0

        private val bannerCount: Int
            get() = flipperPager?.getBannerCount() ?: 0

        fun getBannerItem(position: Int): ShareBannerListTO.ShareBannerItemTO? {
            // An out-of-range index or a missing list returns null after logging, and
            // trackExposure then sends the default event.
            val size: Int = bannerList?.size ?: 0
            if (position >= size || position < 0) {
                ELog.error(tag, "bannerList position 越界")
                return null
            }
            return bannerList?.get(position)
        }

        fun setBannerList(list: List<ShareBannerListTO.ShareBannerItemTO>?) {
            // Empty lists and lists equal to the current one are ignored, so rebinding the same
            // data keeps the exposure flags and pager state.
            if (CollectionUtils.isEmpty(list) || !isListChanged(list)) {
                return
            }
            bannerList = list
            // Every accepted list restarts exposure tracking with all banners marked unreported.
            unReport = BooleanArray(list?.size ?: 0) { true }
            // For the first list the pager is sized, the adapter attached and the listeners
            // installed; later lists only swap the adapter's items.
            if (pagerAdapter == null) {
                pagerAdapter = BannerPagerAdapter(itemView.context, flipperPager?.buildLoopList(bannerList))
                adjustBannerHeight()
                flipperPager?.setAdapter(pagerAdapter)
                setupListeners()
            } else {
                pagerAdapter?.updateItems(flipperPager?.buildLoopList(bannerList))
            }
            // One-shot listener that reports exposure after the next layout and then removes
            // itself; one is added for each accepted list.
            itemView.viewTreeObserver.addOnGlobalLayoutListener(ViewHolderLayoutListener(this@BannerViewBinder, this))
            flipperPager?.startAutoPlay()
        }

        /**
         * 适配轮播图高度
         */
        private fun adjustBannerHeight() {
            val targetWidth = ScreenUtils.getScreenWidth() - sidePadding * 2
            // Fixed 13:2 width-to-height ratio; a 1080 px screen with 50 px side padding gives
            // width 980 and height 980 * 2 / 13 = 150 after truncation.
            val targetHeight = (targetWidth * (2.0f / 13)).toInt()
            val bannerViewPager = flipperPager?.getBannerViewPager()
            val params = bannerViewPager?.layoutParams
            params?.height = targetHeight
            bannerViewPager?.layoutParams = params
        }

        private fun isListChanged(list: List<ShareBannerListTO.ShareBannerItemTO>?): Boolean {
            // Relies on list equality, so a new list with equal items counts as unchanged.
            return CollectionUtils.isEmpty(bannerList) || bannerList != list
        }
    }

    /**
     * 处理 ViewHolder 布局完成后的回调
     */
    class ViewHolderLayoutListener(val binder: BannerViewBinder, private val holder: ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removing itself after the first callback stops later layout passes from calling again;
         * the unReport flags still prevent duplicate reports.
         */
        override fun onGlobalLayout() {
            ELog.info("bannerTrack", "onGlobalLayout...")
            binder.trackExposure()
            holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * 轮播图与其他Item的间距
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val holder = parent.getChildViewHolder(view)
            // Only this binder's holder type gets offsets; this decoration leaves other items in
            // the same RecyclerView unchanged.
            if (holder is ViewHolder) {
                outRect.top = StringUtils.getResources().getDimensionPixelOffset(R.dimen.ng_px20)
                outRect.bottom = StringUtils.getResources().getDimensionPixelOffset(R.dimen.ng_px40)
            }
        }
    }
}
