package com.sankuai.ngboss.mainfeature.main.home.view.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * 垂直 LinearLayoutManager：记住每个已布局条目的高度，computeVerticalScrollOffset 返回真实的像素滚动距离
 * （第一个可见条目之上各条目的高度之和，加上它被滑出的部分），而不是按条目数估算的值。
 */
class OffsetLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val heights = HashMap<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            heights[getPosition(child)] = child.height
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            heights[getPosition(child)] = child.height
        }
        return scrolled
    }

    /**
     * Items above the first visible one that were never laid out count as 0 px.
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val first = findFirstVisibleItemPosition()
        val firstView = findViewByPosition(first) ?: return 0
        var offset = -firstView.top
        for (i in 0 until first) {
            offset += heights[i] ?: 0
        }
        return offset
    }
}
