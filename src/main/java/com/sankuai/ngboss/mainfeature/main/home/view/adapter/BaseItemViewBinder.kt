/*
 * Base for home-page item binders: it holds the host view for subclasses that open routes or
 * dialogs, gives open no-op attach and detach hooks, and reads adapter items by index.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.HostView
import me.drakeet.multitype.ItemViewBinder

/**
 * Home页面展示所有内容的adapter
 */
abstract class BaseItemViewBinder<T, VH : RecyclerView.ViewHolder>(private val hostView: HostView) : ItemViewBinder<T, VH>() {

    /**
     * Empty by default; a subclass overrides it to add decorations or listeners to the list.
     */
    open fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    open fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }

    protected fun getHostView(): HostView {
        return hostView
    }

    @Suppress("UNCHECKED_CAST")
    protected fun getItem(index: Int): T? {
        if (index < 0 || index >= adapter.itemCount) return null
        return try {
            // A null item makes !! throw; the catch logs it and returns null.
            adapter.items[index]!! as T
        } catch (e: Exception) {
            ELog.e(TAG, "class cast exception ", e)
            null
        }
    }

    companion object {
        private const val TAG = "BaseItemViewBinder"
    }
}
