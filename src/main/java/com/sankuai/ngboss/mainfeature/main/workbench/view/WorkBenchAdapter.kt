/*
 * Extends MultiTypeAdapter so that, when it is attached to a RecyclerView, each registered binder
 * that is a BaseItemViewBinder is told about the attachment as well. Binders of other types are
 * skipped.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view

import android.support.v7.widget.RecyclerView
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class WorkBenchAdapter : MultiTypeAdapter() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 通知已注册的binder挂载到RecyclerView
        for (i in 0 until typePool.size()) {
            val binder = typePool.getItemViewBinder(i)
            if (binder is BaseItemViewBinder<*, *>) {
                binder.onAttachedToRecyclerView(recyclerView)
            }
        }
    }
}
