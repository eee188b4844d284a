/*
 * Binds a PurchaseLimitTO to a row with a two-label buy-free type selector, a more icon and a
 * limit line, and turns taps into the optional callbacks set by the owner. The show flag is fixed
 * at construction and hides the selector and more view in every holder. Holders are inner, so
 * their listeners read the callback fields at click time and callbacks set after binding still
 * fire.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.PurchaseLimitBinding
import com.sankuai.ngboss.mainfeature.main.version.VersionFeature
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeType
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO
import me.drakeet.multitype.ItemViewBinder

internal class PurchaseLimitViewBinder(val show: Boolean) : ItemViewBinder<PurchaseLimitTO, PurchaseLimitViewBinder.PurchaseLimitViewHolder>() {
    /**
     * Receives the position of the label whose selection changed, as reported by the labels
     * widget.
     */
    var onSelectChange: ((Int) -> Unit)? = null
    var onMoreClick: (() -> Unit)? = null
    var onLimitTypeChange: ((VersionFeature) -> Unit)? = null
    var onLimitClick: (() -> Unit)? = null

    inner class PurchaseLimitViewHolder(private val binding: PurchaseLimitBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Labels are set once per holder, not on each bind, because they do not depend on the
            // item.
            binding.labels.setLabels(listOf("买赠任选", "买赠同品"))
            binding.selectView.visibility = if (show) View.VISIBLE else View.GONE
            binding.moreView.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun bind(item: PurchaseLimitTO) {
            binding.item = item
            // Gives the layout access to this holder and its methods.
            binding.holder = this
            // The click listeners are reassigned on each bind, replacing the ones left on a
            // recycled view.
            binding.limitLine.setOnClickListener {
                onLimitClick?.invoke()
            }
            // A null buy-free type preselects the code of GoodsBuyFreeType.DIFF.
            binding.labels.setSelects(item.goodsBuyFreeType ?: GoodsBuyFreeType.DIFF.code)
            binding.labels.setOnLabelSelectChangeListener { label, data, isSelect, position ->
                onSelectChange?.invoke(position)
            }
            binding.moreIcon.setOnClickListener {
                onMoreClick?.invoke()
            }
        }

        fun dispatchPromotionLimit() {
            onLimitTypeChange?.invoke(VersionFeature.PROMOTION_LIMIT)
        }
    }

    override fun onBindViewHolder(holder: PurchaseLimitViewHolder,
                                  item: PurchaseLimitTO) {
        bindViewHolder(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    group: ViewGroup): PurchaseLimitViewHolder {
        return createViewHolder(inflater, group)
    }

    protected fun createViewHolder(inflater: LayoutInflater,
                                   parent: ViewGroup): PurchaseLimitViewHolder {
        return PurchaseLimitViewHolder(PurchaseLimitBinding.inflate(inflater, parent, false))
    }

    protected fun bindViewHolder(holder: PurchaseLimitViewHolder,
                                 item: PurchaseLimitTO) {
        holder.bind(item)
    }

}
