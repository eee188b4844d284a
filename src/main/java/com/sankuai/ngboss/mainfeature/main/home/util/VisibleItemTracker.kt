/*
 * Calls onShow once for each adapter position that becomes at least half visible, tracking
 * reported positions in a flag array. Construction hooks scroll, child-detach and adapter-data
 * listeners and posts the first check. Scrolling, adapter changes and external calls all end in
 * notifyVisibleItems, which scans the layout manager's visible range; the adapter observer keeps
 * flags aligned with positions as items are inserted, removed or moved.
 */
package com.sankuai.ngboss.mainfeature.main.home.util

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

class VisibleItemTracker(val recyclerView: RecyclerView, private val onShow: (Int) -> Unit) : RecyclerView.OnScrollListener() {

    /**
     * Minimum visible share, in percent, measured along the clipped edge.
     */
    private var threshold = 50
    private val adapter: RecyclerView.Adapter<*>
    /**
     * Indexed by adapter position; true means onShow already fired. Replaced wholesale on reset,
     * insert and remove.
     */
    var exposed: BooleanArray = booleanArrayOf()
    private var dragged: Boolean = false
    private var enabled: Boolean = true

    /**
     * Starts false; only while true do detached children get their flag cleared, so they report
     * again on return.
     */
    var active: Boolean = false

    init {
        // The adapter is captured once here, so it must be set before construction.
        adapter = recyclerView.adapter ?: throw RuntimeException("recyclerview未设置adapter")
        recyclerView.addOnScrollListener(this)
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            override fun onChildViewDetachedFromWindow(view: View) {
                // 当ChildView从window上离开，设置为未曝光
                if (active) {
                    val pos = recyclerView.getChildAdapterPosition(view)
                    if (pos >= 0 && pos < exposed.size) {
                        exposed[pos] = false
                    }
                }
            }
        })
        adapter.registerAdapterDataObserver(AdapterChangeSync())
        // Posted so the array is sized and the first check runs after the constructor returns.
        recyclerView.post { initExposure() }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        dragged = newState == RecyclerView.SCROLL_STATE_DRAGGING
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyVisibleItems()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Since enabled stays true, onScrolled checks only while a drag is in progress; fling
        // settling is covered by the idle check.
        if (!enabled || dragged) {
            notifyVisibleItems()
        }
    }

    /**
     * 曝光逻辑
     */
    fun notifyVisibleItems() {
        val lm = recyclerView.layoutManager ?: return
        val findVisibleRange = findVisibleRange(lm)
        for (i in findVisibleRange.first..findVisibleRange.second) {
            // Skips positions outside the array, including -1 from an unsupported or empty layout
            // manager, and positions already reported.
            if (i !in exposed.indices || exposed[i]) {
                continue
            }
            val childView = lm.findViewByPosition(i)
            if (isMostlyVisible(childView)) {
                exposed[i] = true
                onShow(i)
            }
        }
    }

    private fun findVisibleRange(lm: RecyclerView.LayoutManager): Pair<Int, Int> {
        var start = -1
        var end = -1
        if (lm is LinearLayoutManager) {
            start = lm.findFirstVisibleItemPosition()
            end = lm.findLastVisibleItemPosition()
        } else if (lm is StaggeredGridLayoutManager) {
            val startPositions = IntArray(lm.spanCount)
            val endPositions = IntArray(lm.spanCount)
            lm.findFirstVisibleItemPositions(startPositions)
            lm.findLastVisibleItemPositions(endPositions)
            start = startPositions[0]
            end = endPositions[0]
            var p = 1
            while (p < startPositions.size) {
                if (start > startPositions[p]) {
                    start = startPositions[p]
                }
                p++
            }
            p = 1
            while (p < endPositions.size) {
                if (end < endPositions[p]) {
                    end = endPositions[p]
                }
                p++
            }
        }
        return Pair(start, end)
    }

    private fun isMostlyVisible(view: View?): Boolean {
        if (view == null) {
            return false
        }
        val localVisibleRect = Rect()
        if (view.getLocalVisibleRect(localVisibleRect)) {
            val top = localVisibleRect.top
            val bottom = localVisibleRect.bottom
            val left = localVisibleRect.left
            val right = localVisibleRect.right
            val height = view.height.toDouble()
            val width = view.width.toDouble()
            var pass = 1.0
            // Only the first clipped edge found, checking left, right, top, then bottom, decides;
            // e.g. height 200 with top clipped at 120 gives 80/200 = 40 percent, below 50.
            if (left != 0) {
                pass = (width - left.toDouble()) / width
            } else if (right != view.width) {
                pass = right.toDouble() / width
            } else if (top != 0) {
                pass = (height - top.toDouble()) / height
            } else if (bottom != view.height) {
                pass = bottom.toDouble() / height
            }
            pass *= 100.0
            return pass >= threshold.toDouble()
        }
        return false
    }

    private fun initExposure() {
        exposed = BooleanArray(adapter.itemCount)
        notifyVisibleItems()
    }

    private inner class AdapterChangeSync : RecyclerView.AdapterDataObserver() {
        /**
         * A full data change resizes and clears every flag, so all visible items report again.
         */
        override fun onChanged() {
            initExposure()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            exposed.fill(false, positionStart, positionStart + itemCount)
            notifyVisibleItems()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (fromPosition == toPosition) return
            // 逐位相邻交换，把起始位置的曝光状态移动到目标位置
            var i = fromPosition
            val range = if (toPosition > fromPosition) (fromPosition..toPosition) else (fromPosition downTo toPosition)
            for (k in range) {
                val temp = exposed[i]
                exposed[i] = exposed[k]
                exposed[k] = temp
                i = k
            }
            notifyVisibleItems()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // New positions start unreported; e.g. inserting 2 at 1 into 5 flags keeps index 0 and
            // shifts old 1..4 to 3..6.
            val newExposed = BooleanArray(exposed.size + itemCount)
            exposed.copyInto(newExposed, 0, 0, positionStart)
            exposed.copyInto(newExposed, positionStart + itemCount, positionStart, exposed.size)
            exposed = newExposed
            notifyVisibleItems()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // Drops the removed flags and closes the gap so later flags keep tracking their items.
            val newExposed = BooleanArray(exposed.size - itemCount)
            exposed.copyInto(newExposed, 0, 0, positionStart)
            exposed.copyInto(newExposed, positionStart, positionStart + itemCount, exposed.size)
            exposed = newExposed
            notifyVisibleItems()
        }
    }
}
