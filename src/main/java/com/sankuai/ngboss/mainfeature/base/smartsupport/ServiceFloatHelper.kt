/*
 * Adds a floating support widget to the bottom of an activity's content view and drives its
 * bubbles: either a typed, rotating list of recommended entries beside a draggable robot icon, or
 * a simpler custom-service bubble, chosen by ServiceFloatManager's global A/B flag and the page's
 * SmartSupportConfig. The constructor builds the container and registers LiveData observers on the
 * activity-scoped BusinessViewModel. attach then inflates the robot view, restores its saved side
 * and position, and requests surveys, while setFloatingVisible and showBubble decide what is
 * shown. Entry playback runs on a main-looper Handler with one Runnable held in pendingTask, and
 * each shown entry id is recorded per merchant, account and service type so later plays skip it
 * until all have been seen. Close taps, survey closes and custom-service closes store timestamps
 * that cooldown checks compare with the current time.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.FragmentActivity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel
import com.sankuai.ngboss.mainfeature.base.RecommendQuestion
import com.sankuai.ngboss.mainfeature.common.NGSurveysLayout
import com.sankuai.ngboss.mainfeature.common.model.SurveysTO
import com.sankuai.ngboss.mainfeature.main.view.MainActivity
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import com.sankuai.ng.common.info.UserCenter
import unnamed.ActivityTracker3
import unnamed.ClickGuard
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.DensityUtils
import unnamed.EventTracker
import unnamed.FloatTouchListener
import com.bumptech.glide.Glide as ImageLoader
import com.sankuai.ng.commonutils.GsonUtils as JsonUtils
import unnamed.LogKeys
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils
import unnamed.SharedPrefs
import unnamed.CustomServiceViewBinding as SmartSupportBinding
import unnamed.SmartSupportPreferences.INSTANCE as SmartSupportStore
import unnamed.ToastCache.INSTANCE as SmartSupportCache
import com.sankuai.ngboss.mainfeature.router.Router as UrlNavigator

/**
 * 机器人悬浮窗口控制逻辑
 */
class ServiceFloatHelper(
        act: FragmentActivity,
        var config: SmartSupportConfig
) {
    companion object {}

    /**
     * Each page has a numeric code, matched by value in SmartSupportConfig.of and fromCode.
     */
    enum class ServiceType(val code: Int) {
        HIDDEN(-1),
        DEFAULT(0),
        HOME(1),
        WORKBENCH(2),
        DISH_HOME(32),
        E_RESTAURANT(3),
        REPORT(4),
        MINE(5),
        TABLE_MANAGE(6),
        PROMOTION(217),
        ACCOUNT_BOOK(230),
        DISH_RECORD(88885),
        DISH_ENTER(10224),
        DISH_CATEGORY_LIST(208),
        PERIOD_MENU(209),
        DISH_SPEC_LIST(211),
        DISH_UNIT_MANAGEMENT(210),
        DISH_METHODS_GROUP_MANAGEMENT(212),
        SIDE_DISH_SELECT(213),
        LUNCH_BOX_MANAGEMENT(227),
        DISH_TAG_LIST(214);

        /**
         * Called on any constant, it scans all values for a matching code and falls back to
         * DEFAULT, so an unknown code such as 7 yields DEFAULT rather than null.
         */
        fun fromCode(i: Int): ServiceType {
            return ServiceType.values().find { it.code == i } ?: DEFAULT
        }
    }

    /**
     * Per-page settings: the page id passed to EventTracker for survey events, the service type
     * that enables the robot and the service lookups, the survey type that enables survey
     * fetching, and whether the smart bubble may show. A null serviceType or surveyType switches
     * that feature off in attach and observeViewModel.
     */
    class SmartSupportConfig(
            private val pageCid: String = "",
            /**
             * 服务类型
             * @see ServiceType
             */
            private var serviceType: Int? = null,
            /**
             * 查询服务类型
             */
            private var surveyType: Int? = null,

            private var showSmartBubble: Boolean? = true
    ) {
        private val floatTag: String = ServiceFloatHelper::class.java.simpleName

        /**
         * Preference key for the custom-service close time; it is set once in init, so a change of
         * merchant after construction does not alter it.
         */
        private var spKey: String

        companion object {
            @JvmStatic
            fun of(pageCid: Int): SmartSupportConfig {
                // HOME, WORKBENCH, REPORT and MINE turn the smart bubble off; the dish sub-pages
                // grouped below share one page id and keep their own code as service type; any
                // other code gets an empty page id and a bubble flag left at true. No branch sets
                // a survey type.
                return when (pageCid) {
                    ServiceType.HOME.code -> SmartSupportConfig("c_eco_ng010001", ServiceType.HOME.code, null, false)

                    ServiceType.WORKBENCH.code -> SmartSupportConfig("c_eco_ng010002", ServiceType.WORKBENCH.code, null, false)

                    ServiceType.DISH_HOME.code -> SmartSupportConfig("c_eco_ng010107", ServiceType.DISH_HOME.code)

                    ServiceType.E_RESTAURANT.code -> SmartSupportConfig("c_eco_ng010003", ServiceType.E_RESTAURANT.code)

                    ServiceType.REPORT.code -> SmartSupportConfig("c_eco_ng010004", ServiceType.REPORT.code, null, false)

                    ServiceType.MINE.code -> SmartSupportConfig("c_eco_ng010005", ServiceType.MINE.code, null, false)

                    ServiceType.PROMOTION.code -> SmartSupportConfig("c_eco_rfn136yy", ServiceType.PROMOTION.code)

                    ServiceType.ACCOUNT_BOOK.code -> SmartSupportConfig("c_eco_lfgb8vm2", ServiceType.ACCOUNT_BOOK.code)

                    ServiceType.DISH_RECORD.code -> SmartSupportConfig("c_eco_lfgb8vm2", ServiceType.DISH_RECORD.code)

                    ServiceType.DISH_CATEGORY_LIST.code,
                    ServiceType.PERIOD_MENU.code,
                    ServiceType.DISH_SPEC_LIST.code,
                    ServiceType.DISH_UNIT_MANAGEMENT.code,
                    ServiceType.DISH_METHODS_GROUP_MANAGEMENT.code,
                    ServiceType.SIDE_DISH_SELECT.code,
                    ServiceType.DISH_ENTER.code,
                    ServiceType.DISH_TAG_LIST.code,
                    ServiceType.LUNCH_BOX_MANAGEMENT.code -> SmartSupportConfig("c_eco_lfgb8vm2", pageCid)

                    else -> SmartSupportConfig(serviceType = pageCid)
                }
            }
        }

        init {
            // Headquarters merchants get the class's simple name plus "_HQ", so a close recorded
            // under one kind of merchant does not suppress the bubble for the other.
            spKey = if (RuntimeEnv.getInstance().currentMerchant?.isHQ == true) {
                "${floatTag}_HQ"
            } else {
                floatTag
            }
        }

        fun getPageCid(): String {
            return pageCid
        }

        fun getSpKey(): String {
            return spKey
        }

        fun getServiceType(): Int? {
            return serviceType
        }

        fun getShowSmartBubble(): Boolean? {
            return showSmartBubble
        }

        fun getSurveyType(): Int? {
            return surveyType
        }
    }


    /**
     * Vertical LinearLayout added to the content view in init; it holds the robot view and any
     * survey views, and all drag offsets and gravity changes are applied to it.
     */
    private lateinit var floatingContainer: LinearLayout
    /**
     * Inflated robot view; it stays null until attach runs with a service type, and every bubble
     * method skips its view work while it is null.
     */
    private var binding: SmartSupportBinding? = null
    private var context: Context? = null
    /**
     * Filled by measureScreen and handed to FloatTouchListener as the drag bounds; screenWidth
     * also positions the container in setBubbleVisible.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    /**
     * Passed to dp2px and subtracted from the display height in measureScreen; being negative, it
     * raises screenHeight when dp2px keeps the sign.
     */
    private var bottomOffsetDp = -20f
    /**
     * Minimum gap in dp between the container's top and its parent's top, enforced by the layout
     * listener in setupDrag; 0 means the top edge itself.
     */
    private var edgeOffset = 0f
    /**
     * Holds the running typing animation so resetBubble can cancel it before the next entry
     * starts.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * The single scheduled playback Runnable; stopRotation removes it from handler, and both play
     * methods call stopRotation first so two rotations never run at once.
     */
    private var pendingTask: Runnable? = null

    /**
     * Entries for the current play, loaded by showSmartBubble; currentIndex points into this list.
     */
    private var entries: List<EntryToastItem> = emptyList()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay between entries: 5000 ms, so three entries in playEntriesOnce show at 0, 5 and 10
     * seconds and the robot collapses at 15.
     */
    private val rotateIntervalMs = 5000L

    /**
     * Position in entries of the next entry to show; both play methods reset it to 0 and tracking
     * reports it as a 1-based position.
     */
    private var currentIndex = 0

    /**
     * Which screen side the robot sits on; loaded from SmartSupportStore in setupDrag and changed
     * through updateAlignment.
     */
    private var isLeftAligned = false

    /**
     * Mirrors expand and collapse and is pushed into FloatTouchListener, including into a freshly
     * created listener in setupDrag.
     */
    private var isCollapsed = false
    /**
     * End margins of the icon in raw pixels for the collapsed and expanded states; shownMarginEnd
     * is not converted from dp.
     */
    private var hiddenMarginEnd = 0
    private val shownMarginEnd = 15

    private var touchListener: FloatTouchListener? = null

    /**
     * Kept so setupDrag can remove the previous top-clamp listener before adding a new one, since
     * each attach with a service type runs setupDrag again.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val tag: String = ServiceFloatHelper::class.java.simpleName

    /**
     * 持有Activity弱引用，避免内存泄漏
     */
    private lateinit var weakActivity: WeakReference<FragmentActivity>

    /**
     * Activity-scoped BusinessViewModel whose LiveData fields carry surveys, service URLs and
     * custom-service data to the observers registered in observeViewModel.
     */
    private lateinit var viewModel: BusinessViewModel

    //构造
    init {
        //未持有activity或与传入的不同时重新绑定
        if (!this::weakActivity.isInitialized || weakActivity.get() == null) {
            // On a new helper the reference is not yet set, so this branch binds act and fetches
            // the view model scoped to that activity; the next branch rebinds when a different
            // activity is held.
            this.weakActivity = WeakReference(act)
            viewModel = ViewModelProviders.of(act).get(BusinessViewModel::class.java)
        } else if (weakActivity.get() != act) {
            this.weakActivity = WeakReference(act)
            viewModel = ViewModelProviders.of(act).get(BusinessViewModel::class.java)
        }
        //生成悬浮窗
        init()
    }

    /**
     * fragment生命周期
     */
    fun attach() {
        ELog.debug(tag, "attach FloatingView called")
        // Clearing first keeps repeated attach calls from stacking a second robot view or old
        // survey views; the robot is re-inflated and re-added only when a service type is set.
        floatingContainer.removeAllViews()
        config.getServiceType()?.let {
            inflateFloatingView()
        }
        // Results come back through the surveysData observer, which inserts each survey view above
        // the robot at index 0.
        config.getSurveyType()?.let {
            viewModel.fetchSurveys(it, false)
        }

    }

    /**
     * fragment生命周期
     */
    fun detach() {
        ELog.debug(tag, "detach FloatingView called")
        // Stops entry rotation and unhooks drag handling; the LiveData observers stay registered
        // because they are bound to the activity's lifecycle, not to attach.
        stopRotation()
        binding?.let { b ->
            b.ngSmartSupportIcon.setOnTouchListener(null)
            b.ngCustomService.setOnTouchListener(null)
            b.ngSmartSupportTip.setOnTouchListener(null)
        }
    }

    /**
     * 生成悬浮窗界面方法
     */
    private fun init() {
        /**
         * 检索一层布局
         */
        val content: FrameLayout = findContentView() ?: return
        // Kept for measureScreen, which reads the window service from it.
        context = content.context

        /**
         * 生成纵向布局
         */
        val container = LinearLayout(content.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
            // Bottom-end placement with a fixed bottom margin; applyGravity later swaps END for
            // START when the robot sits on the left.
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.END
                bottomMargin = ResourceUtils.getDimen(R.dimen.ng_px240)
            }
            // A raised z draws the container over sibling views in the content frame.
            z = 100f // 确保在最上层
        }

        /**
         * 在内容布局上添加悬浮容器
         */
        content.addView(container)
        floatingContainer = container

        // Exposes this container through ServiceFloatManager.entrance; a later helper overwrites
        // it.
        ServiceFloatManager.entrance = FloatEntrance(container)

        // Observers are registered once here, so they outlive detach and attach cycles.
        observeViewModel()
    }

    private fun observeViewModel() {
        // With the activity already gone no observers are registered.
        val act = weakActivity.get() ?: return

        // Each emitted survey list adds one view per survey not closed within the last day; views
        // go in at index 0 so surveys sit above the robot, and added views remain until attach
        // clears the container.
        viewModel.surveysData.observe(act, Observer { surveysRes ->
            surveysRes?.forEach { sr ->
                config.getSurveyType()?.let { type ->
                    createSurveyView(act, type, sr.content)?.let { view ->
                        floatingContainer.addView(view, 0, LinearLayout.LayoutParams(-2, -2))
                    }
                }
            }
        })

        // Service observers exist only for pages with a service type; without one the robot is
        // never inflated, so there is nothing for them to update.
        config.getServiceType()?.let {
            // Opens the URL requested by the avatar click in showCustomService when no cached
            // custom-service URL was available.
            viewModel.serviceUrlData.observe(act, Observer { url ->
                if (null != url) {
                    UrlNavigator.open(act, url)
                }
            })

            // Any change in custom-service data re-runs refreshBubble, which picks the smart
            // bubble or the custom-service bubble from the A/B flag.
            viewModel.customServiceData.observe(act, Observer {
                refreshBubble()
            })
        }

    }

    /**
     * 加载机器人布局
     */
    private fun inflateFloatingView() {
        val act = weakActivity.get() ?: return
        val inflater = act.layoutInflater
        // Inflated without attaching; setupDrag adds the root to floatingContainer at index 0
        // after the saved position is restored.
        binding = SmartSupportBinding.inflate(inflater, floatingContainer, false)
        setupDrag()
    }

    private fun measureScreen() {
        // Requires init to have found the content view, since context is only set there.
        val manager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        manager.defaultDisplay.getSize(point)
        screenWidth = point.x
        // Example: a 1920 px display with a 60 px status bar, where dp2px(-20f) returns -60 px,
        // gives 1920 - 60 + 60 = 1920.
        screenHeight = point.y - DisplayUtils.getStatusBarHeight() - DensityUtils.dp2px(bottomOffsetDp)
    }

    /**
     * 设置悬浮窗口
     * 主要拖动悬浮控制
     *
     */
    private fun setupDrag() {
        val binding = binding ?: return
        measureScreen()

        // 初始化拖动和点击事件处理
        touchListener = FloatTouchListener(floatingContainer, binding.ngSmartSupportContainer, screenWidth, screenHeight, edgeOffset, this@ServiceFloatHelper).apply {
            // Carries the current collapsed state into the new listener, which is created afresh
            // on each setupDrag.
            setCollapsed(isCollapsed)
        }
        // The same listener serves all three views, so a drag that starts on the icon, the avatar
        // or the tip moves the whole container.
        binding.ngSmartSupportIcon.setOnTouchListener(touchListener)
        binding.ngCustomService.setOnTouchListener(touchListener)
        binding.ngSmartSupportTip.setOnTouchListener(touchListener)

        // 获取保存的位置
        val (lastX, lastY) = SmartSupportStore.getDoraPosition()

        // Only the left side needs work here, since init already uses END gravity: gravity moves
        // the container to the left edge and applyAlignment puts the question container on the
        // icon's right.
        isLeftAligned = SmartSupportStore.isShowOnLeft()
        if (isLeftAligned) {
            // 设置重力
            applyGravity()
            // 转换坐标
            applyAlignment()
        }

        // 设置位置
        floatingContainer.translationX = lastX
        // Translation is measured from the gravity edge, so the stored offsets apply relative to
        // whichever side was restored above.
        floatingContainer.translationY = lastY

        // 确保不超出顶部边界
        layoutListener?.let { floatingContainer.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Example: with edgeOffset 0, top 1500 and translationY -1600 the on-screen top is
            // -100, so translationY becomes -1500 and the container's top sits at 0.
            if (floatingContainer.top + floatingContainer.translationY < DensityUtils.dp2px(edgeOffset)) {
                floatingContainer.translationY = (DensityUtils.dp2px(edgeOffset) - floatingContainer.top).toFloat()
            }
        }
        layoutListener = listener
        floatingContainer.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // 添加视图
        floatingContainer.addView(binding.root, 0, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END
        })
    }

    /**
     * fragment生命周期
     * 界面显示与隐藏
     */
    fun setFloatingVisible(visible: Boolean, show: Boolean) {
        // show is forwarded to showBubble as its update flag; hiding only changes the container's
        // visibility.
        if (visible) {
            floatingContainer.visibility = View.VISIBLE
            showBubble(show)
        } else {
            floatingContainer.visibility = View.GONE
        }
    }

    /**
     * 计算气泡的类
     */
    fun showBubble(w: Boolean) {

        // Both bubble containers start hidden, so every early return below leaves neither shown.
        binding?.let {
            it.ngSmartSupportContainer?.visibility = View.GONE
            it.ngCustomServiceContainer?.visibility = View.GONE
        }

        //未登录，注销都不显示
        if (UserCenter.getInstance2().loginToken.isEmpty()) return
        //是否显示智能引导气泡
        if (!(ServiceFloatManager.isGlobalAbtestEnabled() && config.getShowSmartBubble() == true)) {
            // Reached when the A/B flag is off or the page disallows the smart bubble; the
            // custom-service bubble also needs the digital-human tap not taken and the flag off,
            // so with the flag on a page such as HOME shows neither bubble.
            if (!SmartSupportCache.isEnabled) {
                if (!ServiceFloatManager.isGlobalAbtestEnabled()) {
                    //自定义气泡
                    showCustomService(w)
                }
            }
            return
        }
        binding?.let {
            //智能引导气泡
            it.ngSmartSupportContainer?.visibility = View.VISIBLE
        }
        // Expired data is reloaded first and showSmartSupport runs in the load callback; otherwise
        // it runs at once.
        if (ServiceFloatManager.isCacheExpired()) {
            ServiceFloatManager.loadSmartSupportData {
                showSmartSupport(w)
            }

        } else {
            showSmartSupport(w)
        }
    }

    /**
     * 智能引导气泡
     *
     * @param update
     */
    private fun showSmartSupport(update: Boolean) {
        val act = weakActivity.get() ?: return
        binding?.let {
            //应该显示气泡消息
            val item = ServiceFloatManager.pickRandomEntryToast(config.getServiceType() ?: ServiceType.DEFAULT.code)
            //gif动图加载
            ImageLoader.with(act)?.run {
                // Loads the animated icon, showing the static drawable until it is ready.
                load(R.drawable.ng_smart_support_home_gif)
                        .placeholder(R.drawable.ng_smart_support_home)
                        .into(it.ngSmartSupportIcon)
            }

            // Shared by icon and tip: a pending guide is shown once instead of opening the page,
            // and the next tap goes on to tracking and openSmartSupportPage.
            val clickListener = View.OnClickListener {
                if (ClickGuard.isFastClick()) return@OnClickListener
                if (SmartSupportGuide.isPending()) {
                    SmartSupportGuide.getGuide().show(act)
                    SmartSupportGuide.setPending(false)
                    return@OnClickListener
                }
                // Clears the flag that makes showCurrentEntry replace the entry text with the
                // upgrade notice.
                SmartSupportStore.setAiUpgradeTips(false)
                //更新气泡记录时间
                ServiceFloatManager.trackIconClick(config.getServiceType() ?: ServiceType.DEFAULT.code)
                //气泡埋点
                item?.let { entry ->
                    EventTracker.trackClickWithParams(
                            "b_eco_6c8cuurl_mc",
                            "c_eco_p6to3ps6",
                            mapOf(
                                    LogKeys.entryIdKey() to (entry.id ?: -1L),
                                    LogKeys.positionKey() to currentIndex + 1
                            )
                    )
                }
                ServiceFloatManager.openSmartSupportPage(act, config.getServiceType() ?: ServiceType.DEFAULT.code)
            }
            it.ngSmartSupportIcon.setOnClickListener(clickListener)
            it.ngSmartSupportTip.setOnClickListener(clickListener)

            // Expands only for a requested update outside every cooldown, then plays the entries
            // once through showSmartBubble with selected false; otherwise the robot stays a bare
            // icon.
            if (!isInCooldown(config.getServiceType()) && update) {
                expand()
            } else {
                collapse()
            }

            //更新智能引导气泡 = update
            if (update) showSmartBubble(it.ngSmartQuestion, it.ngSmartClose, it.ngSmartQuestionContainer, false)

            //机器人展示埋点
            item?.let { entry ->
                EventTracker.trackViewWithParams(
                        "b_eco_80ukfipq_mv",
                        "c_eco_p6to3ps6",
                        mapOf(
                                LogKeys.entryIdKey() to (entry.id ?: -1L),
                                LogKeys.positionKey() to currentIndex + 1
                        )
                )
            }
        }
    }

    /**
     * 绘制自定义气泡
     *
     * @param w
     */
    fun showCustomService(w: Boolean, showBubble: Boolean? = true) {
        // showBubble defaults to true; passing false hides the custom-service container, but the
        // listeners below are still bound.
        binding?.let {
            it.ngCustomServiceContainer?.visibility = if (showBubble == true) View.VISIBLE else View.GONE
        }
        val act = weakActivity.get() ?: return
        binding?.let { views ->
            //智能数字人入口
            if (DigitalHumanConfig.isEnabled()) {
                // The digital-human entry follows DigitalHumanConfig on every call.
                views.ngDigitalHuman.visibility = View.VISIBLE
            } else {
                views.ngDigitalHuman.visibility = View.GONE
            }
            // The tap hides the container and sets SmartSupportCache.isEnabled, which later makes
            // showBubble skip the custom-service branch and showCustomServiceBubble hide the
            // container.
            views.ngDigitalHuman.setOnClickListener {
                views.ngCustomServiceContainer.visibility = View.GONE
                SmartSupportCache.isEnabled = true
            }
            //人工协助
            views.ngCustomServiceBubble.visibility = View.GONE
            // The stored timestamp makes refreshCustomService skip its fetch for 86,400,000 ms (24
            // hours) under this config's spKey.
            views.ngCustomServiceClose.setOnClickListener {
                //记录关闭时间，一天内不再请求
                SharedPrefs.of("spNameCustomService").putLong3(config.getSpKey(), System.currentTimeMillis())
                views.ngCustomServiceBubble.visibility = View.GONE
            }
            // Opens the first recommended question's URL; nothing happens when there is no
            // question or it has no URL.
            views.ngCustomServiceQuestion.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
                val recommendQuestion = findRecommendQuestion()
                recommendQuestion?.let { question ->
                    question.url?.let { url ->
                        UrlNavigator.open(act, url)
                    }
                }
            }

            // Prefers a URL already held in customServiceData; otherwise it requests one for the
            // service type, and the serviceUrlData observer opens it when it arrives.
            views.ngCustomService.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
                viewModel.customServiceData.value?.let { service ->
                    service.url?.let { url ->
                        UrlNavigator.open(act, url)
                        return@setOnClickListener
                    }
                }
                config.getServiceType()?.let { pos ->
                    viewModel.fetchServiceUrl(pos, false)
                }
            }

            // w asks for fresh custom-service data, subject to the one-day close rule in
            // refreshCustomService.
            if (w) {
                refreshCustomService()
            }
        }
    }

    /**
     * 一天内未关闭过人工协助时重新请求客服信息
     */
    fun refreshCustomService() {
        // A missing record reads as 0, so a bubble that was never closed is always old enough to
        // refetch.
        val lastCloseTime = SharedPrefs.of("spNameCustomService").getLongOrDefault(config.getSpKey(), 0L)
        binding?.let {
            // Hidden up front; showCustomServiceBubble shows it again when customServiceData
            // changes.
            it.ngCustomServiceBubble?.visibility = View.GONE
        }
        // Example: closed at 10:00, at 09:00 the next day 23 hours have passed and nothing is
        // fetched; from 10:00 the fetch runs.
        if (System.currentTimeMillis() - lastCloseTime >= 86400000L) {
            config.getServiceType()?.let { pos ->
                viewModel.fetchServiceUrlAndQuestion(pos, false)
            }
        }
    }

    /**
     * 外部指定气泡视图时展示智能引导气泡
     */
    fun showQuestion(questionView: TextView, closeView: ImageView, questionViewContainer: View) {
        // For views supplied by the caller: with the A/B flag on it loads data first when the
        // cache has expired, then loops entries through showSmartBubbleNow; with the flag off
        // nothing is shown.
        if (ServiceFloatManager.isGlobalAbtestEnabled()) {
            if (ServiceFloatManager.isCacheExpired()) {
                ServiceFloatManager.loadSmartSupportData {
                    showSmartBubbleNow(questionView, closeView, questionViewContainer)
                }
            } else {
                showSmartBubbleNow(questionView, closeView, questionViewContainer)
            }
            return
        }
        SmartSupportCache.isEnabled
    }

    /**
     * 逐条播放气泡，播放完毕后收起
     */
    private fun playEntriesOnce(recommendQuestionView: TextView, toggleCloseView: ImageView, recommendQuestionLayout: View) {
        // Clears any earlier rotation so only this run's Runnable is scheduled.
        stopRotation()
        // No entries means nothing to type, so the robot collapses straight away.
        if (entries.isEmpty()) {
            collapse()
            return
        }
        //子弹播放间隔
        currentIndex = 0
        // Each run shows currentIndex, then advances; once the index passes the last entry, the
        // next run finds it out of range, showCurrentEntry hides the layout, and the robot
        // collapses.
        pendingTask = object : Runnable {
            override fun run() {
                showCurrentEntry(
                        recommendQuestionView,
                        toggleCloseView,
                        recommendQuestionLayout
                )
                // A set upgrade-notice flag also ends the run after the current show.
                if (currentIndex > entries.lastIndex || SmartSupportStore.isAiUpgradeTipsEnabled()) {
                    collapse()
                    stopRotation()
                } else {
                    currentIndex++
                    handler.postDelayed(this, rotateIntervalMs)
                }
            }
        }
        handler.post(pendingTask!!)
    }

    /**
     * 循环播放气泡
     */
    private fun playEntriesLoop(recommendQuestionView: TextView, toggleCloseView: ImageView, recommendQuestionLayout: View) {
        stopRotation()
        currentIndex = 0
        // Read once before scheduling: with the flag set, or with one or no entries, a single
        // entry is typed without rotation.
        val isForcedSms = SmartSupportStore.isAiUpgradeTipsEnabled()

        if (entries.size > 1 && !isForcedSms) {
            //线程绘制子弹
            pendingTask = object : Runnable {
                override fun run() {
                    showCurrentEntry(
                            recommendQuestionView,
                            toggleCloseView,
                            recommendQuestionLayout
                    )
                    // Wraps round: with 3 entries the index goes 0, 1, 2, 0 every 5000 ms until
                    // stopRotation; the isEmpty check avoids a modulo by zero if entries is
                    // replaced with an empty list.
                    currentIndex = if (entries.isEmpty()) 0 else (currentIndex + 1) % entries.size
                    handler.postDelayed(this, rotateIntervalMs)
                }
            }
            handler.post(pendingTask!!)
        } else {
            // Nothing is posted here, so there is nothing for stopRotation to cancel; the first
            // entry is typed once.
            showCurrentEntry(recommendQuestionView,
                    toggleCloseView,
                    recommendQuestionLayout)
        }
    }

    /**
     * Three literal parts with only the middle one tinted NGSmartYellowColor;
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to the part appended after it.
     */
    private fun buildUpgradeNotice(): CharSequence {

        val part1 = "在线客服升级为更智能的 "
        val part2 = "AI助手"
        val part3 = " 有问题随时找我~ "

        val combinedText = SpannableStringBuilder()
        combinedText.append(part1)
        val aiAssistantText = SpannableString(part2)
        aiAssistantText.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.NGSmartYellowColor)),
                0, aiAssistantText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        combinedText.append(aiAssistantText)
        combinedText.append(part3)
        return combinedText
    }

    /**
     * 立即执行弹出方法
     */
    private fun showSmartBubbleNow(recommendQuestionView: TextView, toggleCloseView: ImageView, recommendQuestionLayout: View) {
        // Gives up when the activity is gone; selected true makes showSmartBubble loop the
        // entries.
        weakActivity.get() ?: return
        showSmartBubble(recommendQuestionView, toggleCloseView, recommendQuestionLayout, true)
        //应该显示气泡消息
        val item = ServiceFloatManager.pickRandomEntryToast(config.getServiceType() ?: ServiceType.DEFAULT.code)
        // Tracks one randomly picked entry, with the position taken from currentIndex at call
        // time; after playEntriesLoop has reset it to 0 this reports 1.
        item?.let { entry ->
            EventTracker.trackViewWithParams(
                    "b_eco_80ukfipq_mv",
                    "c_eco_p6to3ps6",
                    mapOf(
                            LogKeys.entryIdKey() to (entry.id ?: -1L),
                            LogKeys.positionKey() to currentIndex + 1
                    )
            )
        }
    }

    /**
     * Shows entries[currentIndex] with a typing animation. It returns at once when either view is
     * not visible, so after a reset that ended without a new animation the layout stays hidden and
     * later posted runs do nothing. An out-of-range index hides the layout, which is how
     * playEntriesOnce ends. The forced upgrade notice replaces the text once and clears its flag,
     * and the entry's id is still recorded as read. Text equal to what was on screen is skipped.
     */
    private fun showCurrentEntry(recommendQuestionView: TextView, toggleCloseView: ImageView, recommendQuestionLayout: View) {
        //首先得是绘制过的
        if (recommendQuestionView.visibility != View.VISIBLE || recommendQuestionLayout.visibility != View.VISIBLE) return
        // Negative or past-the-end index.
        if (currentIndex < 0 || currentIndex >= entries.size) {
            recommendQuestionLayout.visibility = View.GONE
            return
        }
        // Read before resetBubble clears the text, so the equality check below compares against
        // what was on screen.
        val lastShowText = recommendQuestionView.text
        val entry = entries.getOrNull(currentIndex)

        var text: CharSequence = entry?.title ?: ""

        // Cancels any running animation and hides the layout; animateText makes it visible again.
        resetBubble(recommendQuestionView, recommendQuestionLayout)


        val isForcesd = SmartSupportStore.isAiUpgradeTipsEnabled()

        if (!canShowBubble()) return

        // Example: with the flag set, the entry title is replaced by the notice and the flag is
        // cleared, so the next entry shows its own title.
        if (isForcesd) {
            text = buildUpgradeNotice()
            //展示完成提示以后清理
            SmartSupportStore.setAiUpgradeTips(false)
        }

        if (TextUtils.isEmpty(text)) {
            return
        }
        // Equal text leaves the layout hidden as the reset left it.
        if (text == lastShowText) return

        // Recorded under the merchant, account and type key, so loadUnshownEntries leaves it out
        // next time; entries with a null id are never recorded.
        entries.getOrNull(currentIndex)?.id?.let { id ->
            //记录历史记录
            markEntryShown(id, config.getServiceType() ?: ServiceType.DEFAULT.code)
        }

        //播放动画
        animateText(text, recommendQuestionView, toggleCloseView, recommendQuestionLayout)
    }

    /**
     * Sizes the text view to the text, capped at screen width minus ng_px250, shows the layout and
     * reveals the text one character at a time at 50 ms per character. Example: on a 1080 px
     * screen where ng_px250 is 250 px the cap is 830, so a 600 px title gets maxWidth 600, and a
     * 20-character title animates 0 to 20 in 1000 ms. Spanned text is cut with subSequence so its
     * colour span survives; plain text is converted to String.
     */
    private fun animateText(text: CharSequence?, recommendQuestionView: TextView, toggleCloseView: ImageView, recommendQuestionLayout: View) {
        if (text.isNullOrEmpty()) return
        val maxWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimen(R.dimen.ng_px250) // 最大宽度
        val textPaint: TextPaint = recommendQuestionView.paint // 获取 TextView 的 TextPaint
        val textWidth = textPaint.measureText(text.toString()).toInt() // 计算文字宽度
        recommendQuestionView.maxWidth = if (textWidth > maxWidth) maxWidth else textWidth // 对齐文字宽度

        //设置显示文字
        recommendQuestionLayout.visibility = View.VISIBLE

        // 检查是否含有 span
        val needSpans: Boolean = text is Spanned

        // 创建动画
        // 0 ~ text.length 来揭示文字
        val animator: ValueAnimator = ValueAnimator.ofInt(0, text.length)
        animator.addUpdateListener { animation: ValueAnimator ->
            val length = animation.animatedValue as Int
            recommendQuestionView.text = if (needSpans) text.subSequence(0, length) else text.subSequence(0, length).toString()
        }

        // Stored so resetBubble can cancel it before the next entry starts.
        animatorSet = AnimatorSet()
        animatorSet?.play(animator)
        animatorSet?.duration = text.length * 50L // 每字符 50ms，整体时长根据字符长度调整
        animatorSet?.start()
    }

    /**
     * Puts both views back to wrap-content, restores the width cap, clears the text and hides the
     * layout, so each entry starts from an empty, hidden bubble sized to its own text.
     */
    private fun resetBubble(recommendQuestionView: TextView, recommendQuestionLayout: View) {
        animatorSet?.let {
            it.cancel()
            animatorSet = null
        }
        //设置状态，全部变量还原
        val maxWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimen(R.dimen.ng_px250)
        recommendQuestionView.layoutParams = recommendQuestionView.layoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recommendQuestionView.maxWidth = maxWidth
        recommendQuestionView.text = ""
        recommendQuestionView.requestLayout()
        recommendQuestionView.invalidate()
        recommendQuestionLayout.layoutParams = recommendQuestionLayout.layoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recommendQuestionLayout.visibility = View.GONE
        recommendQuestionLayout.requestLayout()
        recommendQuestionLayout.invalidate()
    }

    /**
     * Removes the posted Runnable and forgets it; with nothing scheduled the call does nothing.
     */
    fun stopRotation() {
        pendingTask?.let {
            handler.removeCallbacks(it)
        }
        pendingTask = null
    }

    private fun createSurveyView(act: FragmentActivity,
                                 type: Int,
                                 record: SurveysTO): View? {
        // Close times are stored per survey type as a JSON map from surveyId to the survey record;
        // a null parse result is treated as an empty map.
        val spVO = SharedPrefs.of("spNameSurvey")
        //按id记录关闭时间，关闭后一天内不再显示
        //先获取最新记录
        val records: Map<Long, SurveysTO> = JsonUtils.fromJson<Map<Long, SurveysTO>>(spVO.getString(type.toString()), object : TypeToken<Map<Long, SurveysTO>>() {}.type)
                ?: LinkedHashMap()
        val entryRecord = records[record.surveyId]
        // A survey never closed has closeTime 0 and is shown; one closed 3 hours ago gives an
        // interval below 86,400,000 ms and returns null.
        val interval = System.currentTimeMillis() - (entryRecord?.closeTime ?: 0L)

        //如果时间没到一天那么不显示
        if (interval < 86400000L) return null

        return NGSurveysLayout(act).apply {
            setText(record.title)
            setOnClickListener {
                onSurveyClick(act, record)
            }
            onCloseListener = {
                onSurveyClose(spVO, type, record)
            }
            // The view is logged as seen when it is built, before the observer inserts it.
            EventTracker.trackView("b_eco_udhrnwar_mv", config.getPageCid())
        }
    }

    /**
     * 显示或隐藏气泡
     * @param showBubble
     *
     */
    fun setBubbleVisible(showBubble: Boolean) {
        // Showing needs the A/B flag on and a loaded entry list; otherwise the call does nothing.
        if (showBubble) {
            if (!ServiceFloatManager.isGlobalAbtestEnabled()) return
            if (entries.isEmpty()) return
            binding?.let {
                it.ngSmartQuestionContainer?.visibility = View.VISIBLE
            }
        } else {
            // After the question is hidden the container snaps to its side: x = 0 on the left, or
            // screenWidth - width on the right, e.g. 1080 - 300 = 780, so the narrower robot stays
            // against the edge.
            binding?.let {
                it.ngSmartQuestionContainer?.visibility = View.GONE
            }
            /**
             * 防撑破边
             */
            floatingContainer.x = if (isLeftAligned) 0f else (screenWidth - floatingContainer.width).toFloat()
        }
    }

    /**
     * Hides the question and tip and sets the icon's end margin to hiddenMarginEnd; the flag is
     * passed to touchListener so the listener knows which state the robot is in.
     */
    private fun collapse() {
        // 收起气泡，只显示机器人图标
        isCollapsed = true
        touchListener?.setCollapsed(isCollapsed)
        binding?.let {
            it.ngSmartQuestionContainer.visibility = View.GONE
            it.ngSmartSupportTip.visibility = View.GONE
            val layoutParams = it.ngSmartSupportIcon.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = hiddenMarginEnd
            it.ngSmartSupportIcon.layoutParams = layoutParams
        }
    }

    /**
     * Reverse of collapse, using the 15 px end margin.
     */
    private fun expand() {
        isCollapsed = false
        touchListener?.setCollapsed(isCollapsed)
        binding?.let {
            it.ngSmartQuestionContainer.visibility = View.VISIBLE
            it.ngSmartSupportTip.visibility = View.VISIBLE
            val layoutParams = it.ngSmartSupportIcon.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = shownMarginEnd
            it.ngSmartSupportIcon.layoutParams = layoutParams
        }
    }

    private fun onSurveyClick(activity: FragmentActivity, record: SurveysTO) {
        // Opens the survey's URL and logs the click under this page's id.
        UrlNavigator.open(activity, record.url)
        EventTracker.logClick("b_eco_p1r3pejx_mc", config.getPageCid())
    }

    private fun onSurveyClose(
            spVO: SharedPrefs,
            type: Int,
            record: SurveysTO
    ) {
        // Re-reads the stored map rather than reusing the one from createSurveyView, so closes of
        // other surveys made since then are kept.
        val records: MutableMap<Long, SurveysTO> = JsonUtils.fromJson<MutableMap<Long, SurveysTO>>(spVO.getString(type.toString()), object : TypeToken<Map<Long, SurveysTO>>() {}.type)
                ?: LinkedHashMap()
        record.closeTime = System.currentTimeMillis()
        // Stores the whole record keyed by surveyId, replacing any earlier close of the same
        // survey.
        records[record.surveyId] = record
        spVO.putString(type.toString(), JsonUtils.toJson(records))
        EventTracker.logClick("b_eco_b176ylzv_mc", config.getPageCid())
    }

    private fun onCloseClick(containerView: View, toggleCloseView: View) {

        //防重选中
        if (ClickGuard.isFastClick()) return

        // The close time is recorded per service type in defaultTimes and the map is persisted, so
        // the second check in isInCooldown then hides bubbles for maxAge.
        SmartSupportStore.setAiUpgradeTips(false)
        //记录手动关闭时间
        SmartSupportCache.defaultTimes[config.getServiceType() ?: ServiceType.DEFAULT.code] = System.currentTimeMillis()
        SmartSupportStore.saveQuestionCloseTimes(SmartSupportCache.defaultTimes)

        stopRotation()

        containerView.visibility = View.GONE

        //关闭飘窗消息埋点
        EventTracker.logClick("b_eco_6c8cuurl_mc", "b_eco_ipji4g2p_mc")

        // The robot also collapses to its icon once the bubble is hidden.
        collapse()
    }

    private fun markEntryShown(id: Long, toastType: Int) {
        // Key format merchantNo_accountId_type, e.g. merchant 100, account 7 and type 4 give
        // "100_7_4", so read history is kept apart per account and page.
        val key = "${RuntimeEnv.getInstance().merchantNo}_${UserCenter.getInstance2().accountId}_$toastType"

        //更新该气泡数据记录
        SmartSupportCache.idsByKey.getOrPut(key) { LinkedHashSet() }.add(id)
        // The whole map is persisted after each addition; the LinkedHashSet ignores an id already
        // present.
        SmartSupportStore.saveReadQuestions(SmartSupportCache.idsByKey)
    }

    private fun clearShownEntries(toastType: Int) {
        val key = "${RuntimeEnv.getInstance().merchantNo}_${UserCenter.getInstance2().accountId}_$toastType"

        // Drops the key entirely, so every entry of that type counts as unseen again.
        SmartSupportCache.idsByKey.remove(key)

        SmartSupportStore.saveReadQuestions(SmartSupportCache.idsByKey)
    }

    /**
     * 获取尚未展示过的气泡
     */
    private fun loadUnshownEntries(toastType: Int): List<EntryToastItem> {
        val key = "${RuntimeEnv.getInstance().merchantNo}_${UserCenter.getInstance2().accountId}_$toastType"
        // An entry whose id is null never matches the set, so it is always treated as unseen; a
        // null list from getEntryToasts gives an empty result.
        val shown: Set<Long> = SmartSupportCache.idsByKey[key] ?: emptySet()
        return ServiceFloatManager.getEntryToasts(toastType)?.filter { !shown.contains(it.id) } ?: emptyList()
    }

    private fun refreshBubble() {
        // Runs on every customServiceData change; with the A/B flag on it replays the smart
        // entries on the robot's own views, looping because selected defaults to true.
        if (ServiceFloatManager.isGlobalAbtestEnabled()) {
            binding?.let {
                showSmartBubble(it.ngSmartQuestion, it.ngSmartClose, it.ngSmartQuestionContainer)
            }
        } else {
            showCustomServiceBubble()
        }
    }

    private fun showCustomServiceBubble() {
        binding?.let {
            // After the digital-human tap the custom-service container stays hidden.
            if (SmartSupportCache.isEnabled) {
                it.ngCustomServiceContainer.visibility = View.GONE
                return
            }
            val item = findRecommendQuestion()
            if (item != null) {
                // On MainActivity for a merchant with isPoi set, visibility goes through
                // canShowBubble; elsewhere the bubble shows whenever a recommended question
                // exists.
                if (ActivityTracker3.getCurrentActivity() is MainActivity && RuntimeEnv.getInstance().currentMerchant?.isPoi == true) {
                    if (canShowBubble()) {
                        it.ngCustomServiceBubble.visibility = View.VISIBLE
                    } else {
                        it.ngCustomServiceBubble.visibility = View.GONE
                    }
                } else {
                    it.ngCustomServiceBubble.visibility = View.VISIBLE
                }
                it.ngCustomServiceQuestion.text = item.name
            } else {
                // Without a recommended question a fixed hint shows for 5000 ms and then hides.
                it.ngCustomServiceQuestion.text = ResourceUtils.getString(R.string.ng_kefu_drag_tip)
                it.ngCustomServiceBubble.visibility = View.VISIBLE
                Handler().postDelayed({
                    it.ngCustomServiceBubble.visibility = View.GONE
                }, 5000L)
            }
        }
    }

    private fun showSmartBubble(recommendQuestionView: TextView, toggleCloseView: ImageView, recommendQuestionLayout: View, selected: Boolean? = true) {
        // A cooldown hides the layout before any entry is loaded.
        if (isInCooldown(config.getServiceType())) {
            recommendQuestionLayout.visibility = View.GONE
            return
        }
        recommendQuestionLayout.visibility = View.VISIBLE

        entries = loadUnshownEntries(config.getServiceType() ?: ServiceType.DEFAULT.code)

        // Example: 3 entries all recorded as shown leave nothing unseen, so the record is cleared
        // and all 3 play again.
        if (entries.isEmpty()) {
            //全部展示过则清空记录重新展示
            clearShownEntries(config.getServiceType() ?: ServiceType.DEFAULT.code)
            entries = ServiceFloatManager.getEntryToasts(config.getServiceType() ?: ServiceType.DEFAULT.code) ?: emptyList()
        }
        // Still empty means the type has no entries at all.
        if (entries.isEmpty()) {
            recommendQuestionLayout.visibility = View.GONE
            return
        }
        // selected true loops the entries; false plays them once and then collapses.
        if (selected == true) {
            playEntriesLoop(recommendQuestionView, toggleCloseView, recommendQuestionLayout)
        } else {
            playEntriesOnce(recommendQuestionView, toggleCloseView, recommendQuestionLayout)
        }

        // Read once when the listeners are bound; a tap while it was set opens the page without an
        // entry.
        val hasNotice = SmartSupportStore.isAiUpgradeTipsEnabled()
        recommendQuestionView.setOnClickListener {
            SmartSupportStore.setAiUpgradeTips(false)
            if (ClickGuard.isFastClick()) return@setOnClickListener
            //更新气泡记录时间
            ServiceFloatManager.trackQuestionClick(config.getServiceType() ?: 0)
            val item = if (!hasNotice && entries.isNotEmpty()) {
                // Clamped because playEntriesOnce leaves the index one past the end: with 3
                // entries an index of 3 becomes 2.
                entries.getOrNull(currentIndex.coerceIn(0, entries.lastIndex))
            } else {
                null
            }
            //气泡埋点
            item?.let { entry ->
                EventTracker.trackClickWithParams(
                        "b_eco_9detl60u_mc",
                        "c_eco_p6to3ps6",
                        mapOf(
                                LogKeys.entryIdKey() to (entry.id ?: -1L),
                                LogKeys.positionKey() to currentIndex + 1
                        )
                )
            }
            weakActivity.get()?.let { act ->
                ServiceFloatManager.openSmartSupportPage(act, config.getServiceType() ?: 0, item)
            }
        }

        // onCloseClick hides the given layout and starts the manual-close cooldown.
        toggleCloseView.setOnClickListener {
            onCloseClick(recommendQuestionLayout, it)
        }
    }

    /**
     * 页面冷却、手动关闭冷却、滑动关闭冷却时间内不展示气泡
     */
    private fun isInCooldown(type: Int?): Boolean {
        // Three independent cooldowns, each a timestamp per service type compared with now:
        // cachedTimes against minInterval, defaultTimes (set by onCloseClick) against maxAge, and
        // times against timeout. A missing timestamp counts as 0, so that check passes. Example:
        // with maxAge 60,000 and a close 10,000 ms ago, the second check returns true.
        val pageCloseInterval = System.currentTimeMillis() - (SmartSupportCache.cachedTimes[type] ?: 0L)
        ELog.info(tag, "pageCloseInterval = $pageCloseInterval, serviceType = $type, PAGE_COOLDOWN = ${SmartSupportCache.minInterval}")
        if (pageCloseInterval < SmartSupportCache.minInterval) {
            ELog.info(tag, "${SmartSupportCache.minInterval} \u79d2\u5185\u91cd\u590d\u8fdb\u5165\u9875\u9762\uff0c\u4e0d\u5c55\u793a\u6c14\u6ce1")
            return true
        }
        val closeInterval = System.currentTimeMillis() - (SmartSupportCache.defaultTimes[type] ?: 0L)
        ELog.info(tag, "closeInterval = $closeInterval, serviceType = $type, CLOSE_COOLDOWN = ${SmartSupportCache.maxAge}")
        if (closeInterval < SmartSupportCache.maxAge) {
            ELog.info(tag, "${SmartSupportCache.maxAge} \u79d2\u5185\u624b\u52a8\u5173\u95ed\uff0c\u4e0d\u5c55\u793a\u6c14\u6ce1")
            return true
        }
        val closeTimeOnScroll = System.currentTimeMillis() - (SmartSupportCache.times[type] ?: 0L)
        ELog.info(tag, "closeTimeOnScroll = $closeTimeOnScroll, serviceType = $type, SCROLL_CLOSE_COOLDOWN = ${SmartSupportCache.timeout}")
        if (closeTimeOnScroll < SmartSupportCache.timeout) {
            ELog.info(tag, "${SmartSupportCache.timeout} \u79d2\u5185\u6ed1\u52a8\u5173\u95ed\uff0c\u4e0d\u5c55\u793a\u6c14\u6ce1")
            return true
        }
        return false
    }

    /**
     * Does nothing when the side is unchanged; otherwise it swaps the constraints inside the robot
     * and the container's gravity.
     */
    fun updateAlignment(isLeft: Boolean) {
        if (isLeft != isLeftAligned) {
            isLeftAligned = isLeft
            applyAlignment()
            applyGravity()
        }
    }

    fun applyAlignment() {
        binding?.let {
            // Clones the robot's current constraints, clears the side being left and reconnects:
            // on the left the icon is pinned to parent start with an xn20 margin and the question
            // container runs from the icon's end to parent end, and on the right this is mirrored.
            // The tip is pinned to the icon's edge. Clearing first keeps an old opposite
            // constraint from stretching a view between both sides.
            val updateSet = ConstraintSet()
            updateSet.clone(it.ngSmartSupportContainer)
            val resources = floatingContainer.context.resources
            if (isLeftAligned) {
                updateSet.clear(it.ngSmartQuestionContainer.id, ConstraintSet.END)
                updateSet.clear(it.ngSmartQuestionContainer.id, ConstraintSet.START)
                updateSet.clear(it.ngSmartSupportIcon.id, ConstraintSet.END)
                updateSet.clear(it.ngSmartSupportTip.id, ConstraintSet.END)
                updateSet.connect(it.ngSmartSupportIcon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, resources.getDimensionPixelSize(R.dimen.xn20))
                updateSet.connect(it.ngSmartSupportTip.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                updateSet.connect(it.ngSmartQuestionContainer.id, ConstraintSet.START, it.ngSmartSupportIcon.id, ConstraintSet.END, resources.getDimensionPixelSize(R.dimen.xn5))
                updateSet.connect(it.ngSmartQuestionContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, resources.getDimensionPixelSize(R.dimen.xn5))
            } else {
                updateSet.clear(it.ngSmartQuestionContainer.id, ConstraintSet.END)
                updateSet.clear(it.ngSmartQuestionContainer.id, ConstraintSet.START)
                updateSet.clear(it.ngSmartSupportIcon.id, ConstraintSet.START)
                updateSet.clear(it.ngSmartSupportTip.id, ConstraintSet.START)
                updateSet.connect(it.ngSmartSupportIcon.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, resources.getDimensionPixelSize(R.dimen.xn20))
                updateSet.connect(it.ngSmartSupportTip.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                updateSet.connect(it.ngSmartQuestionContainer.id, ConstraintSet.END, it.ngSmartSupportIcon.id, ConstraintSet.START, resources.getDimensionPixelSize(R.dimen.xn5))
                updateSet.connect(it.ngSmartQuestionContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, resources.getDimensionPixelSize(R.dimen.xn5))
            }
            // Nothing changes on screen until the set is applied to the container it was cloned
            // from.
            updateSet.applyTo(it.ngSmartSupportContainer)
        }
    }

    fun applyGravity() {
        val isLeft = isLeftAligned
        // Only the horizontal part changes; the bottom anchoring and the bottom margin from init
        // stay in the same params object.
        val params = floatingContainer.layoutParams as FrameLayout.LayoutParams
        params.gravity = if (isLeft) {
            Gravity.BOTTOM or Gravity.START
        } else {
            Gravity.BOTTOM or Gravity.END
        }
        floatingContainer.layoutParams = params
    }

    /**
     * 获取Activity的内容布局
     */
    private fun findContentView(): FrameLayout? {
        val id = android.R.id.content //Activity content
        weakActivity.get() ?: return null
        // Returns null when the activity is gone or its content view is not a FrameLayout; init
        // then builds nothing.
        val content = weakActivity.get()?.window?.decorView?.findViewById<View>(id) as? FrameLayout
        return content
    }

    private fun findRecommendQuestion(): RecommendQuestion? {
        // First recommended question of the current custom-service data, or null when there is no
        // data, no list or an empty list.
        return viewModel.customServiceData.value?.recommendQuestions?.getOrNull(0)
    }

    /**
     * 设置判断是否存在气泡
     */
    private fun canShowBubble(): Boolean {
        return true
    }
}

// The views of ng_custom_service_view under the names this helper uses for them.
private val SmartSupportBinding.ngCustomServiceContainer get() = flContent
private val SmartSupportBinding.ngCustomServiceBubble get() = llContainer
private val SmartSupportBinding.ngCustomServiceQuestion get() = tvTitle
private val SmartSupportBinding.ngCustomService get() = ivAvatar
/**
 * Must resolve to a ConstraintLayout, since applyAlignment clones a ConstraintSet from it and
 * applies the set back to it.
 */
private val SmartSupportBinding.ngSmartSupportContainer get() = clBottom
/**
 * Must carry ConstraintLayout.LayoutParams, which collapse and expand cast to before changing its
 * end margin.
 */
private val SmartSupportBinding.ngSmartSupportIcon get() = ivArrow
private val SmartSupportBinding.ngSmartQuestionContainer get() = clTop
private val SmartSupportBinding.ngSmartClose get() = ivBadge
private val SmartSupportBinding.ngSmartQuestion get() = tvSubtitle
private val SmartSupportBinding.ngCustomServiceClose get() = ivClose
private val SmartSupportBinding.ngDigitalHuman get() = ivCall
