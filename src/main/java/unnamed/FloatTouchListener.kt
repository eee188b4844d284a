package unnamed

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.sankuai.ngboss.baselibrary.utils.DensityUtils
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper
import java.lang.ref.WeakReference

/**
 * 智能客服悬浮窗的拖动处理：拖动时在屏幕内移动容器，松手后吸附到较近的一侧并保存位置。
 * A touch that moves less than 10 px is left to the views' click listeners.
 */
class FloatTouchListener(
        private val container: LinearLayout,
        private val supportContainer: View,
        private val screenWidth: Int,
        private val screenHeight: Int,
        private val edgeOffsetDp: Float,
        helper: ServiceFloatHelper
) : View.OnTouchListener {

    private val helperRef = WeakReference(helper)
    private var collapsed = false
    private var downRawX = 0f
    private var downRawY = 0f
    private var clickCandidate = true

    /**
     * Collapsed, only the robot icon shows, so the side is chosen from the smart-support
     * container's centre instead of the whole container's.
     */
    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event ?: return false
        val helper = helperRef.get() ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                clickCandidate = true
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - downRawX
                val deltaY = event.rawY - downRawY
                if (!clickCandidate || Math.abs(deltaX) > 10f || Math.abs(deltaY) > 10f) {
                    clickCandidate = false
                    // The container is kept inside the screen: below the top edge offset and
                    // above screenHeight.
                    val newX = (container.left + container.translationX + deltaX)
                            .coerceIn(0f, (screenWidth - container.width).coerceAtLeast(0).toFloat())
                    val top = DensityUtils.dp2px(edgeOffsetDp).toFloat()
                    val newY = (container.top + container.translationY + deltaY)
                            .coerceIn(top, (screenHeight - container.height).toFloat().coerceAtLeast(top))
                    container.translationX = newX - container.left
                    container.translationY = newY - container.top
                    downRawX = event.rawX
                    downRawY = event.rawY
                }
                return !clickCandidate
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (clickCandidate) return false
                val anchor = if (collapsed) supportContainer else container
                val centerX = container.x + (if (collapsed) supportContainer.x else 0f) + anchor.width / 2f
                val onLeft = centerX < screenWidth / 2f
                // Gravity puts the container on the chosen side, so the horizontal translation is
                // dropped; only the vertical position is saved.
                container.translationX = 0f
                helper.updateAlignment(onLeft)
                SmartSupportPreferences.INSTANCE.saveDoraPosition(0f, container.translationY)
                SmartSupportPreferences.INSTANCE.setShowOnLeft(onLeft)
                return true
            }
        }
        return false
    }
}
