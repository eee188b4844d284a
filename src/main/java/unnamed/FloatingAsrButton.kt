package unnamed

import android.app.Activity
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.meituan.android.knb.listener.OnLoginListener
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils
import com.sankuai.ngboss.mainfeature.base.smartsupport.EntryToastItem
import com.sankuai.ngboss.mainfeature.base.smartsupport.FloatEntrance
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatManager
import java.lang.ref.WeakReference

/**
 * The smart-assistant float of a page: a round button at the screen edge that opens smart support,
 * with a question tip above it picked from the page's cached entry toasts. The button can be
 * dragged; it snaps to the nearer side and its side and height are remembered (FloatingDragListener).
 * It shows only while the smart-support entrance is switched on. In ANDROID_TAB_ONLY mode nothing
 * is attached: only the tip views the host hands to showSmartQuestionTip are filled.
 */
class FloatingAsrButton @JvmOverloads constructor(
        activity: Activity,
        /** The page settings; a new config takes effect with the next setFloatingVisible or tip call. */
        var config: FloatingConfig,
        private val mode: FloatingMode = FloatingMode.FLOATING
) {

    /** Where the float lives: attached over the page content, or only as the host tab's tip views. */
    enum class FloatingMode { FLOATING, ANDROID_TAB_ONLY }

    /** The smart-support page codes of the pages that carry the float. */
    enum class PageId(val code: Int) {
        HIDDEN(-1),
        DEFAULT(0),
        HOME(1),
        WORKBENCH(2),
        REPORT(4),
        MINE(5),
        DISH_HOME(32),
        PROMOTION(217),
        ACCOUNT_BOOK(230);

        companion object {
            /**
             * The page code of a main-screen tab id (TabRegistry.TabType): home, report, workbench
             * and mine have their own codes, every other tab gets DEFAULT.
             */
            @JvmStatic
            fun getCodeByTypeFromInt(type: Int): Int = when (type) {
                TabRegistry.TabType.HOME.id -> HOME.code
                TabRegistry.TabType.REPORT.id -> REPORT.code
                TabRegistry.TabType.WORK.id -> WORKBENCH.code
                TabRegistry.TabType.USER_CENTER.id -> MINE.code
                else -> DEFAULT.code
            }
        }
    }

    /**
     * The float settings of one page: its page code, whether the float is enabled there (codes
     * below DEFAULT turn it off) and whether the question tip shows beside the button.
     */
    class FloatingConfig(val pageId: Int, val enabled: Boolean, val showBubble: Boolean) {
        companion object {
            /** The settings of the page with this code; the tab pages show no tip beside the button. */
            @JvmStatic
            fun forPage(code: Int): FloatingConfig = FloatingConfig(code, code >= PageId.DEFAULT.code,
                    code != PageId.HOME.code && code != PageId.WORKBENCH.code
                            && code != PageId.REPORT.code && code != PageId.MINE.code)
        }
    }

    private val activityRef = WeakReference(activity)
    private var container: LinearLayout? = null
    private var button: ImageView? = null
    private var tipLayout: View? = null
    private var tipText: TextView? = null
    private var dragListener: FloatingDragListener? = null
    private var entrance: FloatEntrance? = null
    /** The tip container last handed in by showSmartQuestionTip (ANDROID_TAB_ONLY hosts). */
    private var hostTip: View? = null
    /** The entry toast the attached tip shows; a click on the tip sends it as the question. */
    private var currentTip: EntryToastItem? = null

    /**
     * Inflates the float into the page content, docked bottom-end (or on the remembered side and
     * height) and hidden until setFloatingVisible. Repeat calls and ANDROID_TAB_ONLY do nothing.
     */
    fun attachView() {
        if (mode == FloatingMode.ANDROID_TAB_ONLY || container != null) return
        val act = activityRef.get() ?: return
        val content = act.findViewById<FrameLayout>(android.R.id.content) ?: return
        val root = LayoutInflater.from(act).inflate(R.layout.ng_floating_asr_button, content, false) as LinearLayout
        content.addView(root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END).apply {
            bottomMargin = act.resources.getDimensionPixelSize(R.dimen.ng_px240)
        })
        // Raised so the float draws above the page's own views.
        root.z = 100f
        root.visibility = View.GONE
        container = root
        tipLayout = root.findViewById(R.id.ng_asr_tip)
        tipText = root.findViewById<TextView>(R.id.ng_asr_tip_text).apply {
            setOnClickListener { openSmartSupport(currentTip) }
        }
        root.findViewById<View>(R.id.ng_asr_tip_close).setOnClickListener { hideTip() }
        val size = Point()
        (act.getSystemService(Activity.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
        val listener = FloatingDragListener(root, size.x, size.y - DisplayUtils.getStatusBarHeight(), 0f, this)
        listener.setAttached(true)
        dragListener = listener
        button = root.findViewById<ImageView>(R.id.ng_asr_button).apply {
            setOnTouchListener(listener)
            setOnClickListener { openSmartSupport(null) }
        }
        setLeftSide(SmartSupportPreferences.INSTANCE.isShowOnLeft())
        root.translationY = SmartSupportPreferences.INSTANCE.getDoraPosition().second
        entrance = FloatEntrance(root)
    }

    /**
     * Shows or hides the attached float. It shows only while the entrance is switched on, and then
     * follows later entrance answers. The question tip is picked again, with refresh from freshly
     * loaded toasts when the cache is stale.
     */
    fun setFloatingVisible(visible: Boolean, refresh: Boolean) {
        val root = container ?: return
        if (visible) {
            ServiceFloatManager.entrance = entrance
            root.visibility = if (ServiceFloatManager.isEntranceVisible()) View.VISIBLE else View.GONE
            dragListener?.slideBackIn()
            showFloatingContent(refresh)
        } else {
            // Only this float's own registration is dropped, so a float of another page stays.
            if (ServiceFloatManager.entrance === entrance) ServiceFloatManager.entrance = null
            root.visibility = View.GONE
            hideTip()
        }
    }

    /**
     * Fills the attached tip with a question of the page, or hides it when the entrance is off,
     * the page shows no tip or no question is cached. With refresh, stale toasts are loaded first.
     */
    fun showFloatingContent(refresh: Boolean) {
        val text = tipText ?: return
        val layout = tipLayout ?: return
        if (!ServiceFloatManager.isEntranceVisible() || !config.showBubble) {
            layout.visibility = View.GONE
            return
        }
        if (refresh && ServiceFloatManager.isCacheExpired()) {
            ServiceFloatManager.loadSmartSupportData(OnLoginListener.CallBack { showFloatingContent(false) })
            return
        }
        currentTip = fillTip(text, layout)
    }

    /**
     * Fills the host's tip views (ANDROID_TAB_ONLY) with a question of the page and shows them; the
     * host handles their clicks. Nothing shows while the entrance is off or no question is cached.
     */
    fun showSmartQuestionTip(questionView: TextView, closeView: ImageView, tipContainer: View) {
        hostTip = tipContainer
        if (!ServiceFloatManager.isEntranceVisible()) {
            tipContainer.visibility = View.GONE
            return
        }
        closeView.visibility = View.VISIBLE
        if (ServiceFloatManager.isCacheExpired()) {
            ServiceFloatManager.loadSmartSupportData(OnLoginListener.CallBack { fillTip(questionView, tipContainer) })
        } else {
            fillTip(questionView, tipContainer)
        }
    }

    /** Puts a random cached question of the page into the view and shows the tip, or hides it. */
    private fun fillTip(questionView: TextView, tip: View): EntryToastItem? {
        val item = ServiceFloatManager.pickRandomEntryToast(config.pageId)
        questionView.text = item?.msg
        tip.visibility = if (item?.msg.isNullOrEmpty()) View.GONE else View.VISIBLE
        return item
    }

    /** Hides the question tip, both the attached one and the host's. */
    fun hideTip() {
        tipLayout?.visibility = View.GONE
        hostTip?.visibility = View.GONE
        currentTip = null
    }

    /** Opens smart support for the page, with the tip's question when one was clicked. */
    private fun openSmartSupport(item: EntryToastItem?) {
        val act = activityRef.get() ?: return
        if (item == null) {
            ServiceFloatManager.trackIconClick(config.pageId)
        } else {
            ServiceFloatManager.trackQuestionClick(config.pageId)
        }
        hideTip()
        ServiceFloatManager.openSmartSupportPage(act, config.pageId, item)
    }

    /**
     * The page with this code was scrolled: its tip is hidden and the button slides half off the
     * screen edge until it is touched again.
     */
    fun onPageDismissed(typeCode: Int) {
        if (typeCode != config.pageId) return
        hideTip()
        dragListener?.scheduleSlideOut()
    }

    /** Ends a press on the button when the page pauses, so no long press fires in the background. */
    fun pauseAsr() {
        stopAsr()
    }

    /** Cancels a press in progress on the button (also when a slid-out button is dragged). */
    fun stopAsr() {
        button?.apply {
            cancelLongPress()
            isPressed = false
        }
    }

    /** A touch went down on the float at these bounds: the tip is hidden while it is handled. */
    fun notifyDragEnded(x: Float, y: Float, width: Int, height: Int) {
        ELog.debug(TAG, "touch down at $x,$y size ${width}x$height")
        hideTip()
    }

    /**
     * The float came to rest at these bounds (a click, or the end of the snap to the side): a
     * slid-out button comes back and the page's tip shows again.
     */
    fun notifyDragStarted(x: Float, y: Float, width: Int, height: Int) {
        ELog.debug(TAG, "float at rest at $x,$y size ${width}x$height")
        dragListener?.slideBackIn()
        showFloatingContent(false)
    }

    /** The touch was cancelled at these bounds: handled like coming to rest. */
    fun notifyDragMoved(x: Float, y: Float, width: Int, height: Int) {
        notifyDragStarted(x, y, width, height)
    }

    /** Docks the float on the left or right edge: its gravity and the tip's alignment follow. */
    fun setLeftSide(left: Boolean) {
        val root = container ?: return
        val side = if (left) Gravity.START else Gravity.END
        root.gravity = side
        (root.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = Gravity.BOTTOM or side
            root.layoutParams = it
        }
    }

    /** Tilts the button by these degrees while it is slid half off the edge (0 when back). */
    fun rotateButton(degrees: Float) {
        button?.rotation = degrees
    }

    /** Removes the float from the page and drops its listeners and entrance registration. */
    fun release() {
        dragListener?.setAttached(false)
        if (ServiceFloatManager.entrance === entrance) ServiceFloatManager.entrance = null
        button?.setOnTouchListener(null)
        hideTip()
        container?.let { (it.parent as? FrameLayout)?.removeView(it) }
        container = null
        dragListener = null
        hostTip = null
    }

    private companion object {
        const val TAG = "FloatingAsrButton"
    }
}
