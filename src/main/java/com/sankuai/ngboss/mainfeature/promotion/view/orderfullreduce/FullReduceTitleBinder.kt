/*
 * Binder that shows a plain String item as a section title row in the full-reduce lists. The
 * holder binds its layout once at creation. Each bind sets the string as the title and executes
 * pending bindings, so the text is in place before layout.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R2
import unnamed.ShowTitleItemBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * 满减的规则详情的标题binder
 *
 */
class FullReduceTitleBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both fragments register this binder for String, so every String in their item lists
        // becomes a title row.
        bindViewHolder(holder as TitleViewHolder, item as String)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        val rootView = inflater.inflate(R2.Layout2.ng_full_reduce_show_title_item, parent, false)
        return TitleViewHolder(rootView)
    }

    protected fun bindViewHolder(holder: TitleViewHolder, type: String) {
        holder.bindType(type)
    }

    /**
     * This holder is a nested class rather than an inner one, because it reads no state from the
     * binder.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = ShowTitleItemBinding.bind(itemView)

        internal fun bindType(type: String) {
            binding.setTitle(type)
            binding.executePendingBindings()
        }
    }
}
