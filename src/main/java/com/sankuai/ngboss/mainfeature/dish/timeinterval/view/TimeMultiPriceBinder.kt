/*
 * Binds TimeMultiPriceVO rows for a MultiTypeAdapter list. Each row nests a RecyclerView of
 * MultiPriceVO entries drawn by OtherPriceItemBinder. A holder sets up its nested list once: an
 * inner adapter, nested scrolling off, NoScrollLineLayoutManager and a drawable divider. Each bind
 * then only swaps the inner items. A tap on clickView is passed to onItemClickListener with the
 * holder's current adapter position.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.TimeMultiPriceItemBinding
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO
import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.itemDecoration.ListDividerItemDecoration
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class TimeMultiPriceBinder : ItemViewBinder<TimeMultiPriceVO, TimeMultiPriceBinder.TimeMultiPriceHolder>() {
    /**
     * Receives the row's adapterPosition. This can be RecyclerView.NO_POSITION (-1) if the holder
     * is no longer bound. While the listener is null, taps do nothing.
     */
    var onItemClickListener: ((position: Int) -> Unit)? = null
    override fun onBindViewHolder(holder: TimeMultiPriceHolder, item: TimeMultiPriceVO) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TimeMultiPriceHolder {
        val binding =
            TimeMultiPriceItemBinding.inflate(inflater, parent, false)
        return TimeMultiPriceHolder(binding)
    }

    inner class TimeMultiPriceHolder(private val binding: TimeMultiPriceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * There is one inner adapter per holder, created with it and reused for every item the
         * holder binds.
         */
        private val adapter = MultiTypeAdapter()

        init {
            adapter.register(MultiPriceVO::class.java, OtherPriceItemBinder())

            // Nested scrolling is turned off so the inner list does not take scroll gestures away
            // from the outer list it sits in.
            binding.priceRecyclerView.setNestedScrollingEnabled(false)
            binding.priceRecyclerView.setLayoutManager(
                NoScrollLineLayoutManager(
                    itemView.context,
                    false
                )
            )
            val divider = ListDividerItemDecoration(itemView.context, 1)
            
            val dividerDrawable: Drawable = itemView.context.resources.getDrawable(R.drawable.ng_time_multi_ver_divider)
            divider.setDivider(dividerDrawable)
            binding.priceRecyclerView.addItemDecoration(divider)
            binding.priceRecyclerView.adapter = adapter
            binding.clickView.setOnClickListener{
                onItemClicked(this@TimeMultiPriceBinder, this@TimeMultiPriceHolder,it)
            }
        }


        fun bind(item: TimeMultiPriceVO) {
            binding.item = item
            // This forces the data-binding update to run now rather than on the next frame, so the
            // row shows the new item before it is measured.
            binding.executePendingBindings()
            adapter.items = item.priceList
            // A full refresh is needed because the whole item list is replaced, not edited in
            // place.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The binder and holder are passed in explicitly because this is called from a lambda inside
     * the inner holder class.
     */
    private fun onItemClicked(binder: TimeMultiPriceBinder, holder: TimeMultiPriceHolder, view: View) {
        binder.onItemClickListener?.invoke(holder.adapterPosition)
    }
}
