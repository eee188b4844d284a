/*
 * Forwards RecyclerView attach and detach events from a MultiTypeAdapter to every registered
 * binder that is a BaseItemViewBinder, so that those binders can act on the RecyclerView itself;
 * binders of any other type are skipped.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 为MultiTypeAdapter添加ItemViewBinder生命周期方法
 */
class BinderLifecycleAdapter : MultiTypeAdapter() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The base adapter handles the event before any binder sees it, and detach keeps the same
        // order.
        super.onAttachedToRecyclerView(recyclerView)
        val count = typePool.size()
        for (i in 0 until count) {
            val binder = typePool.getItemViewBinder(i)
            if (binder is BaseItemViewBinder<*, *>) {
                binder.onAttachedToRecyclerView(recyclerView)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        val count = typePool.size()
        for (i in 0 until count) {
            val binder = typePool.getItemViewBinder(i)
            if (binder is BaseItemViewBinder<*, *>) {
                binder.onDetachedFromRecyclerView(recyclerView)
            }
        }
    }
}
