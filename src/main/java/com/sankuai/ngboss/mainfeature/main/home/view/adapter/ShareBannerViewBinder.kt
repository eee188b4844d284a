/*
 * Shows the home page's banner carousel and reports banner clicks and exposures. onBindViewHolder
 * passes the list to the holder's setBanners, which builds or refreshes the looping pager once per
 * changed list and resets the shared unReport flags. Exposure reporting runs from three triggers:
 * the first global layout after new data, a page selection and the list going idle. All of them go
 * through reportVisibleBanner, which acts on the last holder created and reports each banner index
 * at most once per list. Clicks go to the router, the market page or a web page depending on the
 * URL and banner type.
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
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.statistic.StatisticHelper
import com.sankuai.ngboss.baselibrary.statistics.event.BannerStatistics
import com.sankuai.ngboss.baselibrary.ui.fragment.HostView
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils
import com.sankuai.ngboss.mainfeature.knb.KnbLauncher
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO
import com.sankuai.ngboss.mainfeature.main.home.view.widget.BannerPagerAdapter
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager
import com.sankuai.ngboss.mainfeature.router.Router

//banner
class ShareBannerViewBinder(host: HostView) : BaseItemViewBinder<ShareBannerListTO, ShareBannerViewBinder.BannerViewHolder>(host) {
    private val logTag = javaClass.simpleName

    companion object {
        private const val BANNER_HEIGHT_RATIO = 0.15384616f
    }

    /**
     * Last holder made by onCreateViewHolder; reportVisibleBanner reads it because the list's
     * scroll listener has no holder of its own.
     */
    private var currentHolder: BannerViewHolder? = null

    // 每个banner是否尚未曝光上报
    private lateinit var unReport: BooleanArray

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var bannerList: List<ShareBannerListTO.ShareBannerItemTO>? = null
        private var pagerAdapter: BannerPagerAdapter? = null
        private var pager: FlipperViewpager<ShareBannerListTO.ShareBannerItemTO>? = null
        private val horizontalPadding: Int

        /**
         * Pager position, 0 when there is no pager; callers subtract 1 to get the bannerList
         * index.
         */
        val currentPosition: Int
            get() = pager?.bannerPosition ?: 0

        init {
            pager = itemView.findViewById(R.id.fvp_banner_pager)
            pager?.isNestedScrollingEnabled = false
            // Side padding in pixels, subtracted on both sides when sizing the pager.
            horizontalPadding = itemView.context.resources.getDimension(R.dimen.ng_px50).toInt()
        }

        fun setBanners(bannerList: List<ShareBannerListTO.ShareBannerItemTO>?) {
            // An empty list leaves the current banners in place; an equal list is skipped so the
            // flags and pager are not reset.
            if (CollectionUtils.isEmpty(bannerList) || !this.isDataChanged(bannerList)) {
                return
            }
            this.bannerList = bannerList
            // Fresh list: every banner is unreported again, one flag per index.
            unReport = BooleanArray(bannerList?.size ?: 0) { true }

            // Adapter, size and listeners are set up only on first data, so later lists only swap
            // the data and do not stack listeners.
            if (null == pagerAdapter) {
                pagerAdapter = BannerPagerAdapter(itemView.context, pager?.toLoopList(this.bannerList))
                resizeBannerPager()
                pager?.setAdapter(pagerAdapter)
                addPageListener()
            } else {
                pagerAdapter?.setData(pager?.toLoopList(this.bannerList))
            }
            val observer = itemView.viewTreeObserver
            // A new listener is added per data change; it reports once after the next layout and
            // removes itself.
            observer.addOnGlobalLayoutListener(BannerLayoutListener())
            pager?.startFlipping()
        }

        private fun addPageListener() {
            pagerAdapter?.setOnItemClickListener { bannerTO -> onBannerClick(bannerTO) }
            val vp = pager?.bannerViewPager
            vp?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Only positions 1 through the banner count are reported; e.g. with 3 banners,
                    // 0 and 4 are skipped.
                    if (position > getBannerCount() || position == 0) return
                    reportVisibleBanner()
                }
            })
        }

        private fun onBannerClick(bannerTO: ShareBannerListTO.ShareBannerItemTO?) {
            if (bannerTO != null) {
                bannerTO.redirectUrl?.let { handleBannerUrl(it, bannerTO) }
            }
        }

        private fun handleBannerUrl(url: String, bannerTO: ShareBannerListTO.ShareBannerItemTO) {
            // sale-helper links need a current merchant with isPoi; otherwise a dialog is shown
            // and no click is tracked.
            if (url.startsWith("sale-helper")) {
                val merchantTO = RuntimeEnv.getInstance().currentMerchant
                if (merchantTO == null || !merchantTO.isPoi) {
                    getHostView().showDialog("",
                            getHostView().hostActivity?.getString(R.string.ng_message_common_button_text), null)
                } else {
                    trackBannerClick(bannerTO)
                    Router.open(getHostView(), url)
                }
            } else if (bannerTO.isMarketBanner) {
                KnbLauncher.openMarketPage(getHostView().hostActivity, bannerTO.redirectUrl)
            } else {
                trackBannerClick(bannerTO)
                // Case-insensitive match; for such URLs a BSID=1 parameter is replaced by the
                // login token before the web page opens.
                if (url.contains("BSID", true)) {
                    var newUrl = url
                    val app = RuntimeEnv.getInstance()
                    val token = app.loginToken
                    val poiId = app.currentMerchant?.poiId?.toString()
                    if (url.contains("")) {
                        newUrl = newUrl.replace("", "$poiId", true)
                    }
                    if (newUrl.contains("BSID=1", true)) {
                        newUrl = newUrl.replace("BSID=1", "BSID=$token", true)
                    }
                    KnbLauncher.openWebPage(getHostView().hostActivity, newUrl)
                } else {
                    Router.open(getHostView(), url)
                }
            }
        }

        private fun trackBannerClick(bannerTO: ShareBannerListTO.ShareBannerItemTO?) {
            // Pager position minus one gives the bannerList index, as in reportVisibleBanner.
            val track = buildTrackParams(bannerTO, currentPosition - 1)
            ELog.debug("bannerTrack", "$track")
            StatisticHelper.trackClick("", "", track)
        }

        private fun isDataChanged(bannerList: List<ShareBannerListTO.ShareBannerItemTO>?): Boolean {
            // Also true when no list is stored yet; otherwise it relies on list equality of the
            // items.
            return CollectionUtils.isEmpty(this.bannerList) || this.bannerList != bannerList
        }

        // 按屏幕宽度计算banner的高度
        private fun resizeBannerPager() {
            val screenWidth = ScreenUtils.getScreenWidth() - horizontalPadding * 2
            // E.g. a usable width of 1040 px gives 1040 × 0.15384616 ≈ 160 px tall.
            val height = screenWidth * BANNER_HEIGHT_RATIO
            val bannerViewPager = pager?.bannerViewPager
            val params = bannerViewPager?.layoutParams
            // Only the pager's height changes; the width stays as the layout sets it.
            if (params != null) {
                params.height = height.toInt()
            }
            if (bannerViewPager != null) {
                bannerViewPager.layoutParams = params
            }
        }

        fun getBanner(position: Int): ShareBannerListTO.ShareBannerItemTO? {
            var size = 0
            if (this.bannerList?.size != null) {
                size = this.bannerList!!.size
            }
            // Out-of-range or no-list lookups log and return null instead of throwing.
            if (position < size && position >= 0) {
                return this.bannerList?.get(position)
            }
            ELog.error(logTag, "bannerList position 越界")
            return null
        }

        private fun getBannerCount(): Int {
            return pager?.bannerCount ?: 0
        }

        private inner class BannerLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ELog.debug("bannerTrack", "onGlobalLayout...")
                reportVisibleBanner()
                itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BannerViewHolder {
        val view = inflater.inflate(R.layout.ng_home_banner_item_layout, parent, false)
        currentHolder = BannerViewHolder(view)
        return currentHolder!!
    }

    override fun onBindViewHolder(holder: BannerViewHolder, item: ShareBannerListTO) {
        holder.setBanners(item.bannerList)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(BannerItemDecoration())
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once scrolling stops, the banner may have come fully into view, so an exposure
                // check runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleBanner()
                }
            }
        })
    }

    /**
     * banner_id and url come from the banner and are null when it is null; the merchant value is
     * null with no current merchant.
     */
    private fun buildTrackParams(bannerTO: ShareBannerListTO.ShareBannerItemTO?, position: Int): Map<String, Any?> {
        return mapOf(Pair("", position),
                Pair("banner_id", bannerTO?.id?.toString()),
                Pair("url", bannerTO?.redirectUrl),
                Pair("", RuntimeEnv.getInstance().currentMerchant?.poiId?.toString()))
    }

    // banner item 已加入列表且完整显示时才算可见
    private fun isItemVisible(bannerHolder: BannerViewHolder): Boolean {
        val parent = bannerHolder.itemView.parent
        // The banner row counts as added only under a LinearLayoutManager whose last visible
        // position reaches its adapter position.
        val isChildAdded = (parent is RecyclerView && parent.layoutManager is LinearLayoutManager &&
                (parent.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= bannerHolder.adapterPosition)

        val rect = Rect()
        val isVisible: Boolean = bannerHolder.itemView.getLocalVisibleRect(rect)
        // The visible rect's bottom must equal the measured height, so a row cut off at the bottom
        // does not count.
        val isHeightMatch: Boolean = rect.bottom == bannerHolder.itemView.measuredHeight
        return isVisible && isHeightMatch && isChildAdded
    }

    private fun isUnreported(bannerPosition: Int): Boolean {
        val unReportArray = unReport

        // Indexes outside the flags, including -1, count as already reported.
        if (bannerPosition < unReportArray.size && bannerPosition >= 0) {
            return unReportArray[bannerPosition]
        }
        return false
    }

    // 上报当前可见且尚未上报过的banner曝光
    fun reportVisibleBanner() {
        val bannerViewHolder = currentHolder ?: return
        // Nothing to report before the first setBanners has created the flags.
        if (!::unReport.isInitialized) return
        var bannerPosition = bannerViewHolder.currentPosition - 1
        // With 3 banners, pager position 4 gives index 3, which equals the size and is pulled back
        // to 2.
        if (bannerPosition == unReport.size) {
            bannerPosition--
        }
        if (!isUnreported(bannerPosition) || !isItemVisible(bannerViewHolder)) {
            return
        }
        // The flag is cleared before sending, so later triggers on the same index do nothing.
        unReport[bannerPosition] = false
        val banner = bannerViewHolder.getBanner(bannerPosition)
        // Missing or market banners send only a simple view event; others send the full parameter
        // map.
        if (banner == null || banner.isMarketBanner) {
            StatisticHelper.trackSimpleView(BannerStatistics.cid(), BannerStatistics.bid())
        } else {
            val track: Map<String, Any?> = buildTrackParams(bannerViewHolder.getBanner(bannerPosition),
                    bannerPosition)
            ELog.debug("bannerTrack", "$track")
            StatisticHelper.trackView("", "", track)
        }
    }

    private class BannerItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Only the banner row gets top and bottom spacing; other rows keep zero offsets.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildViewHolder(view) is BannerViewHolder) {
                outRect.top = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.ng_px20)
                outRect.bottom = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.ng_px40)
            }
        }
    }

}
