/*
 * Shows the type row of a full-reduce rule from a GoodsFullReduceTypeVO and reports taps to an
 * optional listener. Each holder wraps a FullReduceTypeViewBinding. bind sets the view object on
 * the binding and attaches a click handler to the single-line view.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.FullReduceTypeViewBinding
import unnamed.GoodsFullReduceTypeVO
import me.drakeet.multitype.ItemViewBinder

class FullReduceTypeViewBinder : ItemViewBinder<GoodsFullReduceTypeVO, FullReduceTypeViewBinder.TypeViewHolder>() {

    /**
     * Null until setCallback is called; taps before that are ignored.
     */
    private var callback: TypeClickListener? = null

    /**
     * Returns this so it can be chained when the binder is registered.
     */
    fun setCallback(callback: TypeClickListener): FullReduceTypeViewBinder {
        this.callback = callback
        return this
    }

    override fun onBindViewHolder(holder: TypeViewHolder, item: GoodsFullReduceTypeVO) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): TypeViewHolder {
        return createViewHolder(inflater, group)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TypeViewHolder {
        val binding = FullReduceTypeViewBinding.inflate(inflater, parent, false)
        return TypeViewHolder(binding)
    }

    protected fun bindItem(holder: TypeViewHolder, item: GoodsFullReduceTypeVO) {
        holder.bind(item)
    }

    inner class TypeViewHolder(
            private val binding: FullReduceTypeViewBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(fullReduceType: GoodsFullReduceTypeVO) {
            binding.setViewData(fullReduceType)
            // The listener is set again on each bind and reads callback when clicked, so it always
            // uses the binder's latest listener.
            binding.singleLine.setOnClickListener {
                callback?.onTypeClick()
            }
        }
    }

    interface TypeClickListener  {
        fun onTypeClick()
    }
}
