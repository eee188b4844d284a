/*
 * Binds WmMarketGoodsTO entries to takeaway item views that show an optional rounded product icon,
 * the name, an optional styled price and an action button. Taps on the action button go to
 * onItemClickListener, which the owner sets. This binder extends ItemViewBinder directly, so
 * BinderLifecycleAdapter forwards no attach or detach events to it.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.DensityUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.databinding.TakeawayItemBinding
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.RoundedCornersTransformation
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmMarketGoodsTO
import me.drakeet.multitype.ItemViewBinder

class WmMarketGoodsBinder(private val mHostView: PageHost) :
    ItemViewBinder<WmMarketGoodsTO, WmMarketGoodsBinder.WmMarketGoodsHolder>() {

    /**
     * When this is null, taps on the action button are ignored.
     */
    var onItemClickListener: ((WmMarketGoodsTO) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WmMarketGoodsHolder {
        val itemBinding = TakeawayItemBinding.inflate(inflater, parent, false)
        return WmMarketGoodsHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: WmMarketGoodsHolder, item: WmMarketGoodsTO) {
        holder.bind(item)
    }

    inner class WmMarketGoodsHolder(private val itemBinding: TakeawayItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: WmMarketGoodsTO) {
            with(itemBinding.ivProductIcon) {
                // An empty productIcon hides the view without loading anything; otherwise the
                // image loads with a 12 dp corner radius and the view is shown.
                val iconVisible = if (StringUtils.isEmpty(item.productIcon)) {
                    View.GONE
                } else {
                    Glide.with(context)
                        .load(item.productIcon)
                        .transform(com.bumptech.glide.load.resource.bitmap.e(context), RoundedCornersTransformation(context, DensityUtils.dp2px(12f)))
                        .b(R.drawable.ng_home_takeaway_item_default_img)
                        .into(this)
                    View.VISIBLE
                }
                visibility = iconVisible
            }
            itemBinding.tvProductName.text = item.productName

            // Starts as GONE so that a null price hides the view; the text from an earlier bind is
            // then left in place.
            var priceVisible = View.GONE
            itemBinding.tvPrice.apply {
                item.price?.let {
                    // With unitDesc "kg" the suffix is " /kg"; an empty unitDesc adds nothing.
                    val suffix = if (StringUtils.isNotEmpty(item.unitDesc)) " /${item.unitDesc}" else ""
                    val priceStr = item.priceYuanDot
                    val spannable = SpannableStringBuilder(priceStr + suffix)
                    spannable.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.NGInfoColor)), 0, priceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The color covers the whole price string, but the larger size starts at index
                    // 1, so the first character and the suffix keep the view's default size.
                    spannable.setSpan(AbsoluteSizeSpan(ResourceUtils.getDimensionPixelSize(R.dimen.ng_px36)), 1, priceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    text = spannable
                    priceVisible = View.VISIBLE
                }
                visibility = priceVisible
            }

            // The listener is set again on every bind so that it captures the item now shown by
            // this reused holder.
            itemBinding.tvAction.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
        }
    }
}
