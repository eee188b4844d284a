package com.sankuai.ng.rms.common.kmp.mediapicker.ui.view

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * 预览大图用的可缩放 ImageView：双指缩放、缩放后单指拖动、双击还原。
 * 未缩放时不消费触摸，单击照常交给 OnClickListener（预览页用它切换遮罩）。
 */
class PinchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var currentScale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            currentScale = (currentScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            applyZoom()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            if (currentScale <= MIN_SCALE) return false
            translationX -= distanceX
            translationY -= distanceY
            applyZoom()
            return true
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            reset()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean = performClick()
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    /** 还原为未缩放状态。 */
    fun reset() {
        currentScale = MIN_SCALE
        applyZoom()
    }

    private fun applyZoom() {
        scaleX = currentScale
        scaleY = currentScale
        // 放大后的内容不离开视图边缘；未放大时平移归零
        val maxDx = width * (currentScale - 1f) / 2f
        val maxDy = height * (currentScale - 1f) / 2f
        translationX = translationX.coerceIn(-maxDx, maxDx)
        translationY = translationY.coerceIn(-maxDy, maxDy)
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
