/*
 * Renders one goods entry (PublishItemDetailVO) as a row that contains its own nested list of SKU
 * rows. Each holder creates a private MultiTypeAdapter with SkuItemViewBinder once. Each bind then
 * pushes the item into data binding and replaces the nested adapter's items with that item's
 * skuList.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.GoodsGroupItemBinding
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishItemDetailVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishItemSkuItem
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class GoodsGroupItemViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Assumes the binder was registered for PublishItemDetailVO. Any other item type throws
        // ClassCastException.
        bindViewHolder(holder as GoodsGroupViewHolder, item as PublishItemDetailVO)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsGroupViewHolder {
        val binding = GoodsGroupItemBinding.inflate(inflater, parent, false)
        return GoodsGroupViewHolder(binding)
    }

    protected fun bindViewHolder(holder: GoodsGroupViewHolder, item: PublishItemDetailVO) {
        holder.bind(item)
    }

    inner class GoodsGroupViewHolder(private val binding: GoodsGroupItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        private val skuAdapter: MultiTypeAdapter

        /**
         * Runs once per holder, so the nested adapter and layout manager are reused across rebinds
         * instead of being rebuilt.
         */
        init {
            skuAdapter = MultiTypeAdapter()
            // Nested scrolling is off on the inner SKU list, which is laid out with
            // NoScrollLineLayoutManager.
            binding.skuRecyclerView.setNestedScrollingEnabled(false)
            val recyclerView = binding.skuRecyclerView
            recyclerView.setLayoutManager(NoScrollLineLayoutManager(itemView.getContext(), false))
            skuAdapter.register(PublishItemSkuItem::class.java, SkuItemViewBinder())
            binding.skuRecyclerView.setAdapter(skuAdapter)
        }

        fun bind(item: PublishItemDetailVO) {
            binding.setItem(item)
            binding.executePendingBindings()
            skuAdapter.setItems(item.skuList)
            // Refreshes the whole nested list because its entire SKU list is swapped on every bind
            // of a recycled holder.
            skuAdapter.notifyDataSetChanged()
        }
    }
}
