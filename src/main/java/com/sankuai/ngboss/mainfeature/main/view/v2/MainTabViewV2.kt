package com.sankuai.ngboss.mainfeature.main.view.v2

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.main.home.view.widget.UnreadTextView
import com.bumptech.glide.Glide
import unnamed.LayoutRes4
import unnamed.MessageCountResponse
import unnamed.TabConfigService
import unnamed.TabRegistry.StartType
import unnamed.TabRegistry.TabConfigResult
import unnamed.TabRegistry.TabType
import unnamed.ViewIds8

/**
 * @Description: 主Tab自定义控件
 */
class MainTabViewV2 : LinearLayout {
    private val tabItems: MutableMap<Int, TabItem> = mutableMapOf()

    private var tabSelectListener: TabSelectListener? = null

    private var lastClickTime = 0L

    private var selectedIndex = -1

    private val tabReadyCallbacks = mutableMapOf<Int, (View) -> Unit>()

    private val tabIconResNames = linkedMapOf(
        TabType.HOME.id to "ng_boss_tab_home",               // 首页
        TabType.WORK.id to "ng_boss_tab_workbench",          // 工作台
        TabType.NOTIFICATION.id to "ng_boss_tab_notification", // 消息通知
        TabType.REPORT.id to "ng_boss_tab_report",            // 经营报表
        TabType.USER_CENTER.id to "ng_boss_tab_usercenter",   // 个人中心
        TabType.SMART.id to "ng_boss_tab_smart"               // 智能
    )

    fun interface TabSelectListener {
        fun onTabSelected(index: Int)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        super.setOrientation(HORIZONTAL)
        super.setGravity(Gravity.CENTER)
        super.setClipChildren(false)
    }

    fun setTabs(tabs: List<TabConfigResult>) {
        ELog.warn(TAG, "开始更新Tab布局，共${tabs.size}个Tab")

        removeAllTabs()

        tabs.forEach { tabConfig ->
            val tabItem = createTabItem(tabConfig)
            tabItem?.let {
                tabItems[tabConfig.id] = it
                addView(it.view)

                it.view.post {
                    invokeTabReadyCallback(
                        tabConfig,
                        it
                    )
                }
            }
        }

        ELog.warn(TAG, "动态Tab布局更新完成，创建了${tabItems.size}个Tab")
    }

    private fun removeAllTabs() {
        tabItems.forEach { (_, item) ->
            removeView(item.view)
        }
        tabItems.clear()
        selectedIndex = -1
    }

    private fun createTabItem(tabConfig: TabConfigResult): TabItem? {
        val context = context ?: return null
        val inflater = LayoutInflater.from(context)
        val tabView = inflater.inflate(LayoutRes4.ng_view_main_tab_v2_item, this, false)

        val ivTabIcon = tabView.findViewById<ImageView>(ViewIds8.tab_icon)
        val iconLayoutParams = ivTabIcon.layoutParams as ConstraintLayout.LayoutParams
        iconLayoutParams.topMargin = dpToPx(tabConfig.style.marginTop)
        iconLayoutParams.height = dpToPx(tabConfig.style.height)
        iconLayoutParams.width = dpToPx(tabConfig.style.width)
        if (!tabConfig.style.isShowText) {
            iconLayoutParams.goneBottomMargin = dpToPx(tabConfig.style.marginBottom)
        }
        ivTabIcon.layoutParams = iconLayoutParams
        loadTabIcon(ivTabIcon, tabConfig.style.iconRes, tabConfig.id)

        val tvTabText = tabView.findViewById<TextView>(ViewIds8.tab_text)
        tvTabText.text = tabConfig.name
        tvTabText.visibility = if (tabConfig.style.isShowText) View.VISIBLE else View.GONE
        if (tabConfig.style.isShowText) {
            val textLayoutParams = tvTabText.layoutParams as ConstraintLayout.LayoutParams
            textLayoutParams.bottomMargin = dpToPx(tabConfig.style.marginBottom)
        }

        val unreadTextView = tabView.findViewById<UnreadTextView>(ViewIds8.ng_notification_unread_num)
        if (!tabConfig.style.isShowBadge) {
            unreadTextView.visibility = GONE
        }

        tabView.setOnClickListener {
            this@MainTabViewV2.onTabItemClick(tabConfig, it)
        }

        return TabItem(tabView, tabConfig, ivTabIcon, unreadTextView)
    }

    override fun setGravity(gravity: Int) {
        // 固定为居中，不允许修改
    }

    override fun setOrientation(orientation: Int) {
        // 固定为水平，不允许修改
    }

    /**
     * 设置当前选中Tab
     */
    fun setCurrentTab(index: Int) {
        selectTab(index)
    }

    private fun onTabClick(index: Int) {
        ELog.info(TAG, "[BoostPage] [onClick] start")
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < 500) {//防止快速点击
            ELog.info(TAG, "[BoostPage] [onClick] quick click return")
            return
        }
        lastClickTime = currentTime
        ELog.info(TAG, "[BoostPage] [onClick] doing")
        selectTab(index)
    }

    private fun selectTab(index: Int) {
        if (!tabItems.containsKey(index)) return

        // 点击的是当前Tab：不更新状态，仅回调
        if (selectedIndex == index) {
            ELog.warn(TAG,"点击的是当前选中的tab，不做处理")
            tabSelectListener?.onTabSelected(index)
            return
        }

        // 对于页面跳转类型，不更新UI状态，直接回调
        if (isPageTab(index)) {
            tabSelectListener?.onTabSelected(index)
            return
        }

        // 切换选中状态
        if (selectedIndex != -1) {
            tabItems[selectedIndex]?.let { oldTab ->
                oldTab.view.isSelected = false
                updateTabIcon(oldTab, false)
            }
        }

        tabItems[index]?.let { newTab ->
            newTab.view.isSelected = true
            updateTabIcon(newTab, true)
        }

        selectedIndex = index
        tabSelectListener?.onTabSelected(index)
    }

    private fun isPageTab(index: Int): Boolean {
        val tabConfig = TabConfigService.getLazyInstance().value.getTabById(index) ?: return false
        return tabConfig.startType == StartType.PAGE
    }

    private fun onTabItemClick(tabConfig: TabConfigResult, view: View) {
        onTabClick(tabConfig.id)
    }

    private fun updateTabIcon(tab: TabItem, isSelected: Boolean) {
        val config = tab.config
        val iconView = tab.iconView

        val icon = if (isSelected) config.style.selectIconRes else config.style.iconRes
        loadTabIcon(iconView, icon, config.id)
    }

    private fun invokeTabReadyCallback(tabConfig: TabConfigResult, tabItem: TabItem) {
        tabReadyCallbacks[tabConfig.id]?.invoke(tabItem.view)
    }

    private fun loadTabIcon(imageView: ImageView, iconId: String, tabIndex: Int) {
        try {
            if (URLUtil.isNetworkUrl(iconId)) {
                Glide.with(getContext())
                    .load(iconId)
                    .placeholder(getDrawableResId(tabIconResNames[tabIndex]!!))
                    .into(imageView)
            } else {
                val resId = getDrawableResId(iconId)
                Glide.with(getContext())
                    .load(resId)
                    .placeholder(getDrawableResId(tabIconResNames[tabIndex]!!))
                    .into(imageView)
            }
        } catch (e: Exception) {
            ELog.error(TAG, "加载Tab图标失败: $iconId", e)
        }
    }

    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    fun getDrawableResId(resName: String): Int {
        return context.resources.getIdentifier(resName, "drawable", context.packageName)
    }

    fun setUnReadNum(messageCountResponse: MessageCountResponse?) {
        val tabItem = tabItems[TabType.NOTIFICATION.id] ?: return
        tabItem.unreadView?.setUnReadNum(messageCountResponse)
    }

    private data class TabItem(
        val view: View,
        val config: TabConfigResult,
        val iconView: ImageView,
        val unreadView: UnreadTextView?
    )

    companion object {
        private const val TAG = "MainTabViewV2"
    }

    fun setTabSelectListener(listener: TabSelectListener) {
        tabSelectListener = listener
    }

    fun setTabReadyCallback(tabId: Int, callback: (View) -> Unit) {
        tabReadyCallbacks[tabId] = callback
    }
}
