/*
 * A RecyclerView with long-press dragging of items. A GestureDetector starts a drag when the
 * listener allows it. Touch events are then intercepted and turned into onDragMove calls as the
 * finger crosses items, and up or cancel ends the drag through endDrag. Near the top or bottom
 * edge a slow smooth scroll moves the list during a drag. A scroll listener keeps the scrolling
 * flag set until a long-press timeout after scrolling stops, so a long press while or just after
 * the list moves does not start a drag.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.support.annotation.MainThread
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ColorCompat
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.DisplayUtils
import unnamed.LogUtils4

class GestureRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    /**
     * Runs on the main dispatcher; its coroutines are cancelled on detach.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val gestureDetector: GestureDetector

    var gestureListener: DragListener? = null

    /**
     * Set only by the long-press handler and cleared only in endDrag.
     */
    var dragging = false
        private set
    var scrolling = false
        private set
    /**
     * Hold the adapter positions of the dragged item at drag start and of the item currently under
     * the finger; both are -1 when no drag is active.
     */
    private var startPosition = -1
    private var currentPosition = -1

    /**
     * Bounds of the item last reported by onDragMove, used to skip lookups while the finger stays
     * inside it. Cleared on any scroll because items move under the finger.
     */
    private var hoveredRect: Rect? = null

    init {
        addOnScrollListener(ScrollStateListener())

        startPosition = -1
        currentPosition = -1

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                // Long presses during a drag, while scrolling, or not over a child are ignored.
                if (dragging || scrolling) return

                val focusView = findChildViewUnder(e.x, e.y) ?: return
                val position = getChildAdapterPosition(focusView)
                if (gestureListener?.canStartDrag(focusView, position) == true) {
                    startPosition = position
                    currentPosition = position
                    dragging = true
                    vibrate()
                }
            }
        })
    }

    private fun vibrate() {
        val vibrator = ColorCompat.getSystemService(context, Vibrator::class.java) ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A one-shot 100 ms vibration; older versions use the duration-only call.
            val vibrationEffect = VibrationEffect.createOneShot(100, 2)
            vibrator.vibrate(vibrationEffect)
        } else {
            vibrator.vibrate(100)
        }
    }

    @MainThread
    fun endDrag() {
        if (!dragging) return
        dragging = false
        // Stops any edge auto-scroll before reporting the end.
        stopScroll()

        // 结束拖拽
        val vh = findViewHolderForAdapterPosition(currentPosition)
        // The holder is null when currentPosition is no longer laid out, so onDragEnd can receive
        // a null view.
        val view = vh?.itemView
        gestureListener?.onDragEnd(view, currentPosition, startPosition)
        startPosition = -1
        currentPosition = -1
        hoveredRect = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This cancels the pending job that would clear scrolling, so the flag is reset directly.
        scope.coroutineContext.cancelChildren()
        scrolling = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        LogUtils4.log(
            "GestureRecyclerView", "onInterceptTouchEvent " + ev
        )

        if (ev == null) return super.onInterceptTouchEvent(ev)

        if (gestureDetector.onTouchEvent(ev)) return true
        // During a drag, move, up and cancel events are taken from children so that this view's
        // onTouchEvent handles them.
        if (dragging) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) return super.onTouchEvent(e)

        if (!dragging) return super.onTouchEvent(e)

        // 拖拽中
        val threshold = DisplayUtils.dpToPx(1f, context)
        // The edge zone spans 60 times dpToPx(1f) from the top and bottom. Inside it each move
        // restarts the auto-scroll, and elsewhere scrolling stops.
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (e.y <= threshold * 60) {
                    autoScroll(false)
                } else if (e.y >= height - threshold * 60) {
                    autoScroll(true)
                } else {
                    stopScroll()
                }

                // 移动中
                val hoveredRect = hoveredRect
                // While the finger stays inside the last reported item, nothing else is done.
                if (hoveredRect != null && (hoveredRect.left <= e.x && e.x <= hoveredRect.right) &&
                    (hoveredRect.top <= e.y && e.y <= hoveredRect.bottom)
                ) {
                    // 仍在当前条目内滑动
                    return true
                }

                val focusView = findChildViewUnder(e.x, e.y)
                if (focusView != null) {
                    val newPosition = getChildAdapterPosition(focusView)
                    // hoveredRect is stored only when the position changes, so while the finger is
                    // still over the start item each move repeats the child lookup.
                    if (newPosition != currentPosition) {
                        // 移动列表
                        currentPosition = newPosition
                        this.hoveredRect =
                            Rect(focusView.left, focusView.top, focusView.right, focusView.bottom)
                        gestureListener?.onDragMove(focusView, newPosition, startPosition)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endDrag()
        }
        // Every event is consumed during a drag without reaching RecyclerView's own touch
        // handling, so the list does not scroll by touch.
        return true
    }

    private fun autoScroll(isAutoScrollDown: Boolean) {
        val itemCount = adapter?.itemCount ?: return
        // speed is milliseconds per pixel: if dpToPx(1f) returns 3, it is 5 * 3 / 16.666666 ≈ 0.9
        // ms per pixel. A new scroller is created on each edge move and replaces the running one
        // in startSmoothScroll.
        val scroller = EdgeAutoScroller(
            isAutoScrollDown,
            itemCount,
            5 * DisplayUtils.dpToPx(1f, context) / 16.666666f,
            context
        )
        layoutManager?.startSmoothScroll(scroller)
    }

    interface DragListener {
        fun canStartDrag(view: View, position: Int): Boolean
        fun onDragMove(view: View, position: Int, startPosition: Int)
        fun onDragEnd(view: View?, currentPosition: Int, startPosition: Int)
    }

    private inner class ScrollStateListener : RecyclerView.OnScrollListener() {
        private var scrollJob: Job? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            hoveredRect = null
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            LogUtils4.log(
                "GestureRecyclerView", "onScrollStateChanged " + newState
            )
            if (newState == SCROLL_STATE_IDLE) {
                // On idle, scrolling stays true for one long-press timeout; any new scroll state
                // before then cancels the job and keeps the flag set.
                scrollJob = scope.launch {
                    try {
                        delay(ViewConfiguration.getLongPressTimeout().toLong())
                        scrolling = false
                    } finally {
                        scrollJob = null
                    }
                }
            } else {
                scrollJob?.cancel()
                scrolling = true
            }
        }
    }

    private class EdgeAutoScroller(isAutoScrollDown: Boolean, itemCount: Int, private val speed: Float, context: Context?) :
        LinearSmoothScroller(context) {
        init {
            // Targets position 0 when scrolling up and itemCount when scrolling down, so the
            // scroll runs toward that end until it is replaced or stopped.
            setTargetPosition(if (!isAutoScrollDown) 0 else itemCount)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return speed
        }
    }

    companion object
}
