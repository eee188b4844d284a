/*
 * A four-tab status indicator that follows a ViewPager. The layout is inflated and each tab's
 * click is bound during construction, and setViewPager later attaches a page listener and draws
 * the page already showing. Tapping a tab moves the pager. Page selections come back through the
 * listener to selectPage, which highlights one tab (title with its count, label view shown) and
 * resets the others (title without a count, label view hidden). setTabCount stores a tab's count
 * text and redraws the tabs for the current selection.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.R

class PromotionManageIndicator @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    companion object {
        //状态的总数
        private const val STATUS_MAX_COUNT = 4
    }

    /**
     * Null until setViewPager runs. Clicks are ignored while pageChangeListener is null, and that
     * listener is created only after a pager with an adapter is bound, so the !! in
     * onStatusClicked relies on that order.
     */
    private var viewPager: ViewPager? = null

    /**
     * Slots 0..3 hold the all, in-progress, not-started and over tab layouts, filled by initViews.
     * A slot's index is also the ViewPager page index it stands for.
     */
    private val statusLayouts = arrayOfNulls<LinearLayout>(STATUS_MAX_COUNT)

    /**
     * Page index last passed to selectPage. setViewPager sets it to -1, and the onPageSelected
     * call that follows overwrites it at once.
     */
    private var selectedStatus = 0

    /**
     * Created only when the bound pager has an adapter, and its presence is what enables tab
     * clicks.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * 缓存findViewById的结果
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Runs initViews during construction. viewCache is declared above this block, so it is already
     * initialized when getCachedView uses it. tabCounts is declared below and is not yet assigned
     * here, so initViews must not read it.
     */
    init {
        initViews()
    }

    /**
     * 为tab动态设置对应的个数
     */
    private val tabCounts = mutableListOf("0", "0", "0", "0")

    /**
     * Inflates the indicator layout into this view, then fetches the four tab layouts in
     * left-to-right order and binds each one's click.
     */
    private fun initViews() {
        View.inflate(context, R.layout.ng_promotion_manage_indicator, this)
        //状态，从左到右依次为
        //全部、进行中、未开始、已结束
        statusLayouts[0] = getCachedView(R.id.ng_ll_promotion_manage_indicator_status_all) as LinearLayout
        statusLayouts[1] = getCachedView(R.id.ng_ll_promotion_manage_indicator_status_in_progress) as LinearLayout
        statusLayouts[2] = getCachedView(R.id.ng_ll_promotion_manage_indicator_status_not_started) as LinearLayout
        statusLayouts[3] = getCachedView(R.id.ng_ll_promotion_manage_indicator_status_over) as LinearLayout


        bindStatusClick(0)
        bindStatusClick(1)
        bindStatusClick(2)
        bindStatusClick(3)
    }

    /**
     * Returns null for any index outside 0..3, so callers skip that index instead of throwing.
     */
    private fun getStatusLayout(index: Int): LinearLayout? {
        if (index in 0..STATUS_MAX_COUNT - 1) return statusLayouts[index]
        return null
    }

    private fun bindStatusClick(index: Int) {
        val statusLayout = getStatusLayout(index) ?: return
        statusLayout.setOnClickListener {
            onStatusClicked(index, it)
        }
    }

    /**
     * Smooth-scrolls the pager to the page with the tab's index. The onPageSelected call that
     * results, not this method, updates the highlight.
     */
    private fun onStatusClicked(index: Int, v: View) {
        if (pageChangeListener == null) return
        viewPager!!.setCurrentItem(index, true)
    }

    /**
     * 绑定ViewPager并初始化此Indicator
     */
    fun setViewPager(viewPager: ViewPager) {
        // Detaches the old listener from the previously bound pager so that pager stops driving
        // this view.
        pageChangeListener?.let { this.viewPager?.removeOnPageChangeListener(it) }
        this.viewPager = viewPager
        val adapter = viewPager.adapter
        if (adapter != null) {
            selectedStatus = -1
            createPageListener()
            // Removing before adding keeps the listener from being registered twice on this pager.
            viewPager.removeOnPageChangeListener(pageChangeListener!!)
            viewPager.addOnPageChangeListener(pageChangeListener!!)
            // Draws the initial state for the page already showing, because attaching a listener
            // fires no selection event.
            pageChangeListener!!.onPageSelected(viewPager.currentItem)
        }
    }

    private fun createPageListener() {
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (!hasValidAdapter()) return
                // Clears the stored count of the page being selected, so its title is formatted
                // with an empty string until setTabCount supplies a new value.
                tabCounts[position] = ""
                selectPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
    }

    /**
     * True only for 1 to 4 pages. For example, an adapter with 5 pages makes onPageSelected return
     * early, so the tabs never update.
     */
    private fun hasValidAdapter(): Boolean {
        val adapter = viewPager?.adapter
        if (adapter == null) return false
        val pageCount = viewPager?.adapter!!.count
        if (pageCount <= 0) return false
        if (pageCount > STATUS_MAX_COUNT) return false
        return true
    }

    /**
     * Walks all four slots: the slot matching curPage is highlighted and the rest are reset. With
     * curPage -1, every tab is reset.
     */
    private fun selectPage(curPage: Int) {
        selectedStatus = curPage
        var index = 0
        for (layout in statusLayouts) {
            if (index == curPage) {
                highlightStatusLabel(index, layout)
            } else {
                resetStatusLabel(index, layout)
            }
            index++
        }
    }

    /**
     * Stores the count with a leading space, so "12" becomes " 12". It then redraws with the
     * current selection, so a new count for the selected tab appears at once.
     */
    fun setTabCount(position: Int, count: String) {
        tabCounts[position] = " $count"
        selectPage(selectedStatus)
    }

    /**
     * Formats each tab title with an empty argument, so unselected tabs show no count. The tab's
     * label view is hidden with INVISIBLE, so it keeps its layout space.
     */
    private fun resetStatusLabel(index: Int, layout: LinearLayout?) {
        val status = index
        layout ?: return
        val title: TextView
        var label: View? = null
        when (status) {
            0 -> {
                title = layout.findViewById<View>(R.id.ng_tv_promotion_manage_indicator_status_all_title) as TextView
                label = layout.findViewById(R.id.ng_view_promotion_manage_indicator_status_all_label)
                val status = resources.getString(R.string.ng_promotion_manage_indicator_status_all, "")
                title.text = status
            }
            1 -> {
                title = layout.findViewById<View>(R.id.ng_tv_promotion_manage_indicator_status_in_progress_title) as TextView
                label = layout.findViewById(R.id.ng_view_promotion_manage_indicator_status_in_progress_label)
                title.text = resources.getString(R.string.ng_promotion_manage_indicator_status_in_progress, "")
            }
            2 -> {
                title = layout.findViewById<View>(R.id.ng_tv_promotion_manage_indicator_status_not_started_title) as TextView
                label = layout.findViewById(R.id.ng_view_promotion_manage_indicator_status_not_started_label)
                title.text = resources.getString(R.string.ng_promotion_manage_indicator_status_not_started, "")
            }
            3 -> {
                title = layout.findViewById<View>(R.id.ng_tv_promotion_manage_indicator_status_over_title) as TextView
                label = layout.findViewById(R.id.ng_view_promotion_manage_indicator_status_over_label)
                title.text = resources.getString(R.string.ng_promotion_manage_indicator_status_over, "")
            }
        }
        label?.visibility = View.INVISIBLE
    }

    /**
     * Counterpart of resetStatusLabel for the selected tab: the title's format argument is that
     * tab's tabCounts entry, and the label view is made visible.
     */
    private fun highlightStatusLabel(index: Int, layout: LinearLayout?) {
        val status = index
        layout ?: return
        val title: TextView
        var label: View? = null
        when (status) {
            0 -> {
                title = layout.findViewById<View>(R.id.ng_tv_promotion_manage_indicator_status_all_title) as TextView
                label = layout.findViewById(R.id.ng_view_promotion_manage_indicator_status_all_label)
                title.text = resources.getString(R.string.ng_promotion_manage_indicator_status_all, tabCounts[0])
            }
            1 -> {
                title = layout.findViewById<View>(R.id.ng_tv_promotion_manage_indicator_status_in_progress_title) as TextView
                label = layout.findViewById(R.id.ng_view_promotion_manage_indicator_status_in_progress_label)
                title.text = resources.getString(R.string.ng_promotion_manage_indicator_status_in_progress, tabCounts[1])
            }
            2 -> {
                title = layout.findViewById<View>(R.id.ng_tv_promotion_manage_indicator_status_not_started_title) as TextView
                label = layout.findViewById(R.id.ng_view_promotion_manage_indicator_status_not_started_label)
                title.text = resources.getString(R.string.ng_promotion_manage_indicator_status_not_started, tabCounts[2])
            }
            3 -> {
                title = layout.findViewById<View>(R.id.ng_tv_promotion_manage_indicator_status_over_title) as TextView
                label = layout.findViewById(R.id.ng_view_promotion_manage_indicator_status_over_label)
                title.text = resources.getString(R.string.ng_promotion_manage_indicator_status_over, tabCounts[3])
            }
        }
        label?.visibility = View.VISIBLE
    }

    /**
     * Looks up each view by id once and reuses it. An id that is not found is not cached, so it is
     * searched again on every call.
     */
    fun getCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = this.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
