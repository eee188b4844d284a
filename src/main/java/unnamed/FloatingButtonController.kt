/*
 * Drives the assistant floating button as a state machine over isExpanded and isHalfHidden,
 * reacting to touch, long-press, click, page and View callbacks and making every visual change
 * through uiPort. Public entry points return early once onDestroy has run. Transitions that could
 * invalidate an in-flight text animation bump epoch first, so View callbacks carrying an older
 * epoch are ignored. Three jobs on a main-dispatcher scope time the next carousel item, the
 * collapse to half-hidden and the voice-guide timeout. refreshAssistantData runs fetchEntrance
 * then fetchAssistantList, guarded by requestVersion, and leaves a preloaded list for the next
 * onInit.
 */
package unnamed

import com.sankuai.ng.rms.assistant.kmp.data.model.AssistantEntranceResponse
import com.sankuai.ng.rms.assistant.kmp.data.model.EntryToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * FloatingButtonController
 *
 * 管理AI助手浮动按钮的状态：展开/收拢、滑出半隐藏、语音引导、消息轮播与自动收拢计时。
 *
 * 所有 UI 操作通过 [AssistantUiPort] 执行。
 *
 * ## Epoch 过时守卫
 *
 * [epoch] 全局纪元号，在状态切换入口自增。Controller 调用 showOnlineText 时带上当前 epoch，
 * View 回调 [onTextDisplayed] 时携带该快照，与当前 epoch 不匹配的回调被丢弃。
 */
class FloatingButtonController(private val uiPort: AssistantUiPort) {

    // region 依赖注入
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** 数据仓库 */
    private val repository = AssistantRepository()
    // endregion

    // region 停靠与页面
    /** 当前停靠侧 */
    private var dockSide: Side = Side.RIGHT

    /** 当前页面编码（用于频次判断） */
    private var pageCode: Int = 0
    // endregion

    // region 可变状态

    /** 语音引导会话 */
    private var voiceSession: ToggleLatch? = null

    /** 是否展开展示文本 */
    private var isExpanded = false

    /** 是否已滑出半隐藏 */
    private var isHalfHidden = false

    /** 文本轮播：当前索引 */
    private var currentTextIndex = 0
    // endregion

    // region Job 引用（安全取消）
    private var autoCollapseJob: Job? = null
    /**
     * Holds the pending delay before the next carousel item; cancelCarouselJob cancels and clears
     * it.
     */
    private var carouselJob: Job? = null
    /**
     * Holds the 60 s voice-guide timeout; only startVoiceGuide sets it, and restartCarousel or
     * onDestroy cancel it.
     */
    private var voiceGuideJob: Job? = null
    // endregion

    // region 状态标志
    private var isDestroyed = false

    /** 请求版本号（用于丢弃过期响应） */
    private var requestVersion = 0L

    /** 全局 epoch，每个状态进入入口自增，Controller 快照传给 View，不匹配则 View 丢弃 */
    private var epoch = 0L

    /** 未读消息轮播项列表 */
    private var carouselItems: List<EntryToast> = emptyList()

    /** 入口配置，fetchEntrance 成功时缓存 */
    private var entranceResponse: AssistantEntranceResponse? = null

    /** 是否展示提示问题（false 时收拢为小按钮） */
    private var showTips = true
    // endregion

    // region 初始化

    /**
     * 浮动按钮初始化：恢复停靠侧、加载轮播数据，启动语音引导或按频次展示，并刷新数据。
     */
    fun onInit() {
        if (isDestroyed) return
        // Timers and queued carousel steps from an earlier run are stopped before state is reset,
        // so an old job cannot collapse or advance the freshly initialised button.
        cancelAutoCollapse()
        cancelCarouselJob()

        // 恢复停靠侧
        val isLeft = AssistantStorage.isFloatingButtonAttachLeft()
        dockSide = if (isLeft) Side.LEFT else Side.RIGHT
        // Initialisation always starts expanded, fully visible and at the first carousel item.
        isExpanded = true
        isHalfHidden = false
        currentTextIndex = 0

        // View 初始化在 Controller 内部完成
        uiPort.applyFloatingButtonFrame(isLeft, 150.0)

        // 从 Storage 恢复数据
        AssistantDataHolder.loadFromStorage()

        // 优先使用 fetchAssistantList 预加载的列表，否则从缓存读取
        val fromPendingToasts = pendingFromStoreResult != null
        // pendingFromStoreResult is non-null only after a fetchAssistantList that passed its
        // expiry and version checks. It is used once and cleared on the next line, so a later
        // onInit reads storage again. Both sources depend on pageCode, so setPageCode must be
        // called with a nonzero code before onInit, or the list is empty.
        carouselItems = pendingFromStoreResult ?: loadCarouselItems()
        pendingFromStoreResult = null
        Logger.debug(TAG, "onInit: page=$pageCode, source=${if (fromPendingToasts) "pending" else "storage"}, carouselCount=${carouselItems.size}")

        // The latch is seeded from the stored upgrade-tips flag; restartCarousel calls
        // markUpgradeTipsShown once the latch opens.
        val session = ToggleLatch(AssistantStorage.isUpgradeTipsShown())
        // tryClose 成功时播放语音引导，否则按频次展示轮播
        voiceSession = session
        // If tryClose returns true, the voice guide takes the text slot and the carousel waits for
        // restartCarousel or the timeout. Otherwise the carousel starts at once under the
        // frequency rules.
        if (session.tryClose()) {
            startVoiceGuide()
        } else {
            tryShowByFrequency()
        }

        // 同步入口数据和文本列表
        refreshAssistantData()
    }

    /**
     * 设置当前页面编码。
     */
    fun setPageCode(pageCode: Int) {
        if (isDestroyed) return
        this.pageCode = pageCode
    }

    /**
     * 设置是否展示提示问题。
     */
    fun setShowTips(showTips: Boolean) {
        if (isDestroyed) return
        this.showTips = showTips
    }

    // endregion

    // region 拖拽吸附

    /**
     * Handle touch CANCEL — apply dock side (single branch) + resume carousel.
     *
     * @param nx normalized X (0.0 ~ 1.0) of the button center on the host screen
     * @param ny normalized Y (0.0 ~ 1.0) of the button center (only logged)
     */
    fun onTouchCancel(nx: Double, ny: Double) {
        if (isDestroyed) return
        // The split is at half the normalized width: nx 0.49 docks left, and nx 0.5 docks right.
        val isLeft = nx < 0.5
        dockSide = if (isLeft) Side.LEFT else Side.RIGHT
        // Persisting the side lets the next onInit restore it.
        AssistantStorage.setFloatingButtonAttachLeft(isLeft)
        Logger.debug(TAG, "onTouchCancel: nx=$nx, ny=$ny, isLeft=$isLeft")
        uiPort.setAssistantDockSide(isLeft)
        // Restarts whatever onTouchDown cancelled.
        resumeAfterDrag()
    }

    /**
     * 触摸按下回调，View 拖拽开始时调用
     *
     * 使进行中的回调过期（epoch +1）、取消计时与轮播 job、隐藏文本，并退出半隐藏状态。
     */
    fun onTouchDown(nx: Double, ny: Double) {
        if (isDestroyed) return
        bumpEpoch()   // 过期守卫：丢弃进行中的 showText 回调
        Logger.debug(TAG, "onTouchDown: nx=$nx, ny=$ny")
        // Both jobs are cancelled so that neither an auto-collapse nor a queued next item fires
        // during the drag.
        cancelAutoCollapse()
        cancelCarouselJob()
        uiPort.hideOnlineText()
        // 按下时退出半隐藏状态
        if (isHalfHidden) {
            // isExpanded is left unchanged, so on release resumeAfterDrag continues the carousel
            // if the button is expanded, or restarts the collapse timer if it is small.
            isHalfHidden = false
        }
    }

    /**
     * 处理触摸抬起事件 — 停靠计算（单分支）+ 恢复轮播。
     *
     * @param nx 按钮中心点归一化 X 坐标（0.0~1.0）；小于 0.5 判定为左侧
     * @param ny 按钮中心点归一化 Y 坐标（0.0~1.0），仅用于日志
     */
    fun onTouchUp(nx: Double, ny: Double) {
        if (isDestroyed) return
        // Runs the same docking and resume steps as onTouchCancel, so a drag ends the same way
        // whether it is released or cancelled.
        val isLeft = nx < 0.5
        dockSide = if (isLeft) Side.LEFT else Side.RIGHT
        AssistantStorage.setFloatingButtonAttachLeft(isLeft)
        Logger.debug(TAG, "onTouchUp: nx=$nx, ny=$ny, isLeft=$isLeft")
        uiPort.setAssistantDockSide(isLeft)
        resumeAfterDrag()
    }
    // endregion

    // region 长按说话交互

    /**
     * 长按说话按下：取消计时与轮播，显示问候区并开始语音输入。
     */
    fun onLongPress() {
        if (isDestroyed) return
        // The bump makes any pending text-animation callback stale, so it cannot schedule the next
        // item while the greeting is shown.
        bumpEpoch()
        Logger.debug(TAG, "onLongPress")
        cancelAutoCollapse()
        cancelCarouselJob()
        uiPort.hideOnlineText()
        uiPort.showGreetingArea("你好，我是智能助手", "长按说话，松开发送")
        uiPort.showFloatingButtonVoiceInput()
    }

    /**
     * 长按说话按钮松开：停止语音输入、隐藏问候区，随后按对话框关闭流程恢复。
     */
    fun onLongPressUp() {
        if (isDestroyed) return
        Logger.debug(TAG, "onLongPressUp")
        uiPort.stopFloatingButtonVoiceInput()
        uiPort.hideGreetingArea()
        // Delegates, so releasing the button and dismissing the dialog restore the button the same
        // way.
        onLongPressDialogDismissed()
    }

    /**
     * 长按对话框关闭：隐藏问候区；语音引导进行中时不处理，
     * 否则展开时显示下一条或启动收拢计时器。
     */
    fun onLongPressDialogDismissed() {
        if (isDestroyed) return
        Logger.debug(TAG, "onLongPressDialogDismissed: isExpanded=$isExpanded, isHalfHidden=$isHalfHidden")
        uiPort.hideGreetingArea()
        // 语音引导进行中，由 startVoiceGuide 的超时接管
        if (voiceSession?.isPending() == true) return
        // When expanded and visible, the interrupted item counts as done. With 3 items and
        // currentTextIndex 1, item 2 is shown; with index 2, the timer starts. When small, only
        // the timer restarts. When half-hidden, nothing is rescheduled.
        if (isExpanded && !isHalfHidden) {
            val nextIndex = currentTextIndex + 1
            if (nextIndex < carouselItems.size) {
                currentTextIndex = nextIndex
                showTextAt(nextIndex)
            } else {
                startAutoCollapseTimer()
            }
        } else if (!isHalfHidden) {
            startAutoCollapseTimer()
        }
    }
    // endregion

    // region 点击交互

    /**
     * 收拢按钮点击：语音引导进行中时结束引导，否则记录手动关闭并收拢为小按钮。
     */
    fun onCollapseClick() {
        if (isDestroyed) return
        // 语音引导进行中：结束引导
        if (voiceSession?.isPending() == true) {
            // During the voice guide, the click only ends the guide, and no manual-close time is
            // recorded. restartCarousel then chooses between showing tips and collapsing.
            restartCarousel()
            return
        }
        AssistantDataHolder.recordManualClosed(pageCode, ClockHelper.currentMillis())
        bumpEpoch()
        Logger.debug(TAG, "onCollapseClick")
        cancelAutoCollapse()
        cancelCarouselJob()
        isExpanded = false
        isHalfHidden = false
        currentTextIndex = 0
        uiPort.collapseToSmall()
        // The timer also runs after a manual collapse, so the small button slides to half-hidden 5
        // s later unless another event cancels it.
        startAutoCollapseTimer()
    }

    /**
     * 处理问题点击事件，标记已读。
     *
     * @param id 被点击的问题 ID
     */
    fun onQuestionClick(id: Long) {
        if (isDestroyed) return
        // -1 is the id of the synthetic voice-guide item built in startVoiceGuide, so that item is
        // never marked read.
        if (id != -1L) AssistantDataHolder.markAsRead(id, pageCode)
    }

    /**
     * 处理问题项关闭事件。
     *
     * @param id 被关闭的问题 ID
     */
    fun onQuestionClosed(id: Long) {
        if (isDestroyed) return
        // The same -1 id is excluded here.
        if (id != -1L) AssistantDataHolder.recordQuestionClick(id)
    }

    /**
     * 处理语音识别结果。
     *
     * @param text 识别的文本
     * @param code 识别结果编码
     */
    fun onAsrResult(text: String, code: Int) {
        if (isDestroyed) return
        // Only the code and text length are logged; the result changes no button state.
        Logger.debug(TAG, "asr-onAsrResult: result received, code=$code, textLength=${text.length}")
    }
    // endregion

    // region 页面生命周期

    /**
     * 页面恢复显示时调用，重启轮播。
     */
    fun onResume() {
        if (isDestroyed) return
        // Takes effect only when the voice latch opens; otherwise the current state is left as it
        // is.
        restartCarousel()
    }
    // endregion

    // region 文本轮播动画监听

    /**
     * 文本显示完成回调（View → Controller 通知）。
     *
     * 携带 showOnlineText 时的 epoch 快照，与当前 epoch 不匹配的回调被丢弃。
     *
     *  - 语音引导进行中：不推进轮播
     *  - 轮播中：3 秒后显示下一条；无更多文本时启动收拢计时器
     *
     * @param index 完成的文本索引
     * @param displayEpoch 回调关联的 epoch 快照，与当前 epoch 不匹配时丢弃
     */
    fun onTextDisplayed(index: Int, displayEpoch: Long): Boolean {
        if (isDestroyed) return false
        // epoch 匹配：丢弃带着过期 epoch 的回调
        if (displayEpoch != epoch) {
            Logger.debug(TAG, "onTextDisplayed: ignore stale callback. epoch=$displayEpoch, currentEpoch=$epoch")
            return false
        }
        Logger.info(TAG, "carousel-onTextDisplayed: animation completed, index=$index, epoch=$displayEpoch")
        // 语音引导进行中时不推进轮播
        if (voiceSession?.isPending() == true) {
            // Returns true to report the callback as accepted, but nothing advances; the guide's
            // timeout or restartCarousel moves on from here.
            return true
        }
        // Syncs the index to the item the View actually finished, so resumeAfterDrag and dialog
        // dismissal continue from it.
        currentTextIndex = index
        val nextIndex = index + 1
        // With 3 items, finishing index 0 or 1 queues the next item 3 s later. Finishing index 2
        // starts the 5 s collapse timer, so the button goes half-hidden about 5 s after the last
        // text completes.
        if (nextIndex < carouselItems.size) {
            carouselJob = scope.launch {
                delay(CAROUSEL_DELAY_MS)
                Logger.info(TAG, "carousel-onTextDisplayed: schedule next, index=$nextIndex")
                currentTextIndex = nextIndex
                showTextAt(nextIndex)
            }
        } else {
            Logger.info(TAG, "carousel-onTextDisplayed: completed, start auto-collapse timer")
            startAutoCollapseTimer()
        }
        return true
    }

    /**
     * 滑出半隐藏时点击回调，由 View 在检测到滑出半隐藏后点击时调用。
     */
    fun onSlideOutClick() {
        if (isDestroyed) return
        Logger.debug(TAG, "onHalfHiddenClick")
        // Only this flag is cleared; isExpanded stays false from the collapse timer, so a later
        // resumeAfterDrag treats the button as small.
        isHalfHidden = false
        uiPort.animateSlideInThenShow()
        // Re-arms the timer, so without further interaction the button returns to half-hidden 5 s
        // after sliding back in.
        startAutoCollapseTimer()
    }
    // endregion

    // region 数据加载

    /**
     * Fetch entrance config and cache it in entranceResponse.
     */
    private suspend fun fetchEntrance() {
        val resp = repository.fetchAiAssistantEntrance()
        Logger.info(TAG, "fetchAiAssistantEntrance: resp=$resp")
        // A null response keeps the previously cached entrance config.
        if (resp != null) {
            entranceResponse = resp
        }
    }

    private suspend fun fetchAssistantList(version: Long) {
        // While cached data is valid, the network call is skipped and no preloaded list is
        // produced, so onInit falls back to storage.
        if (!AssistantDataHolder.isDataExpired()) {
            Logger.debug(TAG, "fetchAiAssistantList: cache valid, skip")
            return
        }

        val resp = repository.fetchAiAssistantList()
        Logger.info(TAG, "fetchAiAssistantList: responseReceived=$resp, requestVersion=$version")
        if (resp == null) return

        // Each refreshAssistantData call increments requestVersion. If two calls overlap, the
        // first response carries version 1 while the field is 2, so only the latest response is
        // stored.
        if (version != requestVersion) {
            Logger.debug(TAG, "fetchAiAssistantList: stale response ignored. version=$version")
            return
        }

        val newRefreshTime = ClockHelper.currentMillis()
        val pageToasts = mutableMapOf<String, MutableList<EntryToast>>()
        // Toasts are grouped by their from value; a missing value is grouped under the empty key,
        // and a null list yields an empty map.
        resp.entryToastList?.forEach { toast ->
            val fromCode = toast.from ?: ""
            pageToasts.getOrPut(fromCode) { mutableListOf() }.add(toast)
        }

        val pageRefreshInterval = mutableMapOf<Int, String>()
        resp.entryConfig?.forEach { config ->
            val pageCode = config.pageCode
            // Configs without a pageName are skipped first; those without a pageCode are then
            // dropped.
            val refreshInterval = config.pageName ?: return@forEach
            if (pageCode != null) {
                pageRefreshInterval[pageCode] = refreshInterval
            }
        }

        // The in-memory holder and the storage receive the same timestamp and maps.
        AssistantDataHolder.updateConfig(
            lastRefreshTime = newRefreshTime,
            pageToasts = pageToasts,
            pageRefreshInterval = pageRefreshInterval,
            pagePauseCD = resp.pagePauseCD,
            questionCloseCooldown = resp.questionCloseCD,
            questionCloseOnScrollCooldown = resp.questionCloseOnScrollCD
        )
        AssistantStorage.saveRefreshConfig(newRefreshTime, pageToasts, pageRefreshInterval)

        // 缓存数据后预加载轮播列表，供下次 onInit 使用
        pendingFromStoreResult = loadCarouselItems()
    }

    /** fetchAssistantList 预加载的轮播列表，onInit 时优先使用 */
    private var pendingFromStoreResult: List<EntryToast>? = null

    /**
     * 从数据仓库加载轮播列表。
     *
     * 使用 [pageCode] 读取未读问题并过滤无效项。
     * Side effect: 在日志中记录候选项目数。
     *
     * @return 有效的问题列表（标题非空、ID 有效）
     */
    private fun loadCarouselItems(): List<EntryToast> {
        val code = pageCode
        // A pageCode of 0 means no real code has been set, so no unread questions are read.
        if (code == 0) {
            Logger.debug(TAG, "loadCarouselItems: pageCode not set")
            return emptyList()
        }
        val allUnread = AssistantDataHolder.getUnreadQuestions(code)
        // The two filters are complementary; the invalid list exists only for the log count.
        val invalidTitle = allUnread.filter { it.title.isNullOrEmpty() || it.id == null }
        // Requiring both title and id here matters because showTextAt returns early when either is
        // null, which would stall the carousel.
        val valid = allUnread.filter { !it.title.isNullOrEmpty() && it.id != null }
        Logger.debug(TAG, "carousel candidates: page=$pageCode, unread=${allUnread.size}, invalid=${invalidTitle.size}, available=${valid.size}")
        return valid
    }
    // endregion

    // region 定时器

    /**
     * 启动自动收拢计时器，5秒后自动滑出半隐藏。
     */
    private fun startAutoCollapseTimer() {
        if (isDestroyed) return
        // Cancelling first keeps at most one collapse job alive, so each restart pushes the
        // deadline to 5 s from now.
        cancelAutoCollapse()
        autoCollapseJob = scope.launch {
            delay(AUTO_COLLAPSE_DELAY_MS)
            Logger.debug(TAG, "autoCollapseTimer: enter half-hidden. side=$dockSide")
            // 进入 slide_out 状态
            isExpanded = false
            // Once half-hidden, resumeAfterDrag and onLongPressDialogDismissed reschedule nothing
            // until onSlideOutClick or onInit clears the flag.
            isHalfHidden = true
            // View 侧启动滑出动画
            uiPort.animateSlideOutTo(dockSide)
        }
    }
    // endregion

    // region 轮播控制

    /**
     * 停止轮播并收拢按钮（外部打断场景）
     */
    fun stopCarouselAndCollapse() {
        if (isDestroyed) return
        // Unlike onCollapseClick, this path skips the voice-latch check, records no manual close
        // and hides the text before collapsing.
        bumpEpoch()
        Logger.debug(TAG, "stopCarouselAndCollapse")
        cancelCarouselJob()
        cancelAutoCollapse()
        isExpanded = false
        isHalfHidden = false
        currentTextIndex = 0
        uiPort.hideOnlineText()
        uiPort.collapseToSmall()
        startAutoCollapseTimer()
    }

    /**
     * 页面返回时重启轮播
     */
    fun onReturnToPage() {
        if (isDestroyed) return
        restartCarousel()
    }

    /**
     * 结束语音引导会话并重启轮播逻辑。
     *
     * 条件：voiceSession.tryOpen() 成功。
     */
    private fun restartCarousel() {
        val session = voiceSession
        // Runs only when a latch exists and tryOpen succeeds; before onInit, or when tryOpen
        // fails, the call does nothing.
        if (session != null && session.tryOpen()) {
            cancelVoiceGuideJob()
            bumpEpoch()
            // The next onInit then seeds the latch with true.
            AssistantStorage.markUpgradeTipsShown()
            uiPort.hideOnlineText()
            uiPort.setAssistantDockSide(dockSide == Side.LEFT)
            // 展示提示：按频次轮播；否则收拢为小按钮
            if (showTips) {
                currentTextIndex = 0
                tryShowByFrequency()
            } else {
                isExpanded = false
                uiPort.collapseToSmall()
                startAutoCollapseTimer()
            }
        }
    }
    // endregion

    // region 语音引导

    /**
     * 启动语音引导。
     *
     * 显示引导文本，超时(60s)后仍在引导中则继续常规问题轮播或收拢。
     */
    private fun startVoiceGuide() {
        // The guide text gets a fresh epoch; its onTextDisplayed callback is accepted but does not
        // advance the carousel while the latch is pending.
        bumpEpoch()
        Logger.debug(TAG, "onNextText: source=voiceGuide, epoch=$epoch, index=0, questionId=-1, charIntervalMs=$VOICE_TEXT_DELAY_MS")
        uiPort.showOnlineText(epoch, 0, EntryToast(
            -1L,
            "长按直接语音对话",
            "长按直接语音对话",
            null,
            null
        ), VOICE_TEXT_DELAY_MS)
        // Any earlier timeout is cancelled, so only one 60 s timeout is pending.
        cancelVoiceGuideJob()
        voiceGuideJob = scope.launch {
            delay(VOICE_GUIDE_TIMEOUT_MS)
            val session = voiceSession
            // Acts only if the latch is still pending after 60 s. It calls reset rather than
            // restartCarousel, so markUpgradeTipsShown is not called on this path.
            if (session != null && session.isPending()) {
                voiceSession?.reset()
                // Invalidates the guide text's pending callback before the carousel reuses the
                // text slot.
                bumpEpoch()
                uiPort.hideOnlineText()
                if (showTips) {
                    Logger.debug(TAG, "voiceGuideTimeout: continue with normal questions")
                    currentTextIndex = 0
                    tryShowByFrequency()
                } else {
                    Logger.debug(TAG, "voiceGuideTimeout: collapse for current page session")
                    isExpanded = false
                    uiPort.collapseToSmall()
                    startAutoCollapseTimer()
                }
            }
        }
    }
    // endregion

    // region 频次控制

    /**
     * 尝试显示轮播，频次限制封装。
     *
     * Side effect: 内部调用 showTextAt 或 startAutoCollapseTimer，状态转移已包含。
     * 日志：记录 Category "frequency show" 或 "frequency skip"。
     */
    private fun tryShowByFrequency() {
        val now = ClockHelper.currentMillis()
        // 处于冷却期时跳过展示
        val canShowRandom = carouselItems.isNotEmpty() && !AssistantDataHolder.shouldSkipBubble(pageCode, now)
        if (canShowRandom) {
            Logger.debug(TAG, "frequency show: page=$pageCode, candidates=${carouselItems.size}")
            // Always starts at index 0; later items are reached through onTextDisplayed.
            showTextAt(0)
        } else {
            val reason = if (carouselItems.isEmpty()) "no_candidates" else "cooldown"
            Logger.info(TAG, "frequency skip: page=$pageCode, reason=$reason, candidates=${carouselItems.size}")
            startAutoCollapseTimer()
        }
    }
    // endregion

    // region 辅助方法

    /**
     * 记录页面暂停时间
     */
    fun recordPageEnter() {
        if (isDestroyed) return
        // Stores the current time as the pause time for the current pageCode.
        AssistantDataHolder.recordPagePaused(pageCode, ClockHelper.currentMillis())
    }

    /**
     * 记录滚动收拢时间
     */
    fun recordPageExit() {
        if (isDestroyed) return
        // Stores the current time as the scroll-collapse time for the current pageCode.
        AssistantDataHolder.recordScrollCollapsed(pageCode, ClockHelper.currentMillis())
    }

    /**
     * 拖拽交互时取消的 carousel 资源恢复入口。
     *
     * 由 onTouchCancel 和 onTouchUp 调用。
     */
    private fun resumeAfterDrag() {
        Logger.debug(TAG, "resumeAfterDrag: isExpanded=$isExpanded, isHalfHidden=$isHalfHidden, currentTextIndex=$currentTextIndex")
        // 滑出半隐藏时不恢复轮播
        if (isHalfHidden) {
            Logger.debug(TAG, "resumeAfterDrag: skipped because isHalfHidden=true")
            return
        }
        if (!isExpanded) {
            // 小按钮状态：恢复收拢计时器
            Logger.debug(TAG, "resumeAfterDrag: small circle; restart auto-collapse timer")
            startAutoCollapseTimer()
        } else {
            // 展开状态：显示下一条或启动收拢计时器
            val nextIndex = currentTextIndex + 1
            Logger.debug(TAG, "resumeAfterDrag: nextIndex=$nextIndex, carouselItems.size=${carouselItems.size}")
            if (nextIndex < carouselItems.size) {
                Logger.debug(TAG, "resumeAfterDrag: show next text. index=$nextIndex")
                currentTextIndex = nextIndex
                showTextAt(nextIndex)
            } else {
                Logger.debug(TAG, "resumeAfterDrag: all texts displayed; start auto-collapse timer")
                startAutoCollapseTimer()
            }
        }
    }

    private fun bumpEpoch() {
        // Never reset, so an old snapshot cannot match the current epoch again.
        epoch++
    }

    private fun showTextAt(index: Int) {
        // A missing index, id or title makes this a no-op that neither bumps epoch nor starts a
        // timer.
        val current = carouselItems.getOrNull(index) ?: return
        val questionId = current.id ?: return
        val content = current.title ?: return
        // Bumping right before showOnlineText gives this item a snapshot no earlier callback
        // shares.
        bumpEpoch()
        Logger.debug(TAG, "onNextText: source=carousel, epoch=$epoch, index=$index, questionId=$questionId, text=$content, charIntervalMs=$CAROUSEL_TEXT_DELAY_MS")
        uiPort.showOnlineText(
            epoch = epoch,
            index = index,
            item = current,
            durationMs = CAROUSEL_TEXT_DELAY_MS
        )
    }

    /** 刷新入口配置与问题列表 */
    fun refreshAssistantData() {
        if (isDestroyed) return
        // The version is captured before launch; fetchAssistantList compares it with the field
        // after its network call returns.
        requestVersion++
        val reqVersion = requestVersion
        scope.launch {
            // Runs in sequence: the list fetch starts only after the entrance fetch returns.
            fetchEntrance()
            fetchAssistantList(reqVersion)
        }
    }

    private fun cancelCarouselJob() {
        carouselJob?.cancel()
        carouselJob = null
    }

    private fun cancelAutoCollapse() {
        autoCollapseJob?.cancel()
        autoCollapseJob = null
    }

    private fun cancelVoiceGuideJob() {
        voiceGuideJob?.cancel()
        voiceGuideJob = null
    }

    /**
     * 释放资源，防回调在 Controller 销毁后触发。
     */
    fun onDestroy() {
        // Repeated calls are ignored; the epoch bump makes any callback still in flight return
        // false.
        if (isDestroyed) return
        isDestroyed = true
        bumpEpoch()
        cancelAutoCollapse()
        cancelCarouselJob()
        cancelVoiceGuideJob()
        // Cancelling the SupervisorJob stops every coroutine launched from scope, including a
        // refresh still waiting on the network. The scope cannot run new work afterwards.
        scope.coroutineContext[Job]?.cancel()
    }
    // endregion

    companion object {
        private const val TAG = "FloatingButtonController"

        // region 时间常量（毫秒）

        /** 自动收拢延迟 */
        private const val AUTO_COLLAPSE_DELAY_MS = 5_000L

        /** 轮播文本逐字显示间隔 */
        private const val CAROUSEL_TEXT_DELAY_MS = 80

        /** 轮播项间延迟 */
        private const val CAROUSEL_DELAY_MS = 3_000L

        /** 语音引导文本逐字显示间隔 */
        private const val VOICE_TEXT_DELAY_MS = 80

        /** 语音引导超时时间 */
        private const val VOICE_GUIDE_TIMEOUT_MS = 60_000L
    }
}
