/*
 * Renders a hot-message card whose ViewFlipper rotates through one row per HotMessageTO entry.
 * Each row shows an optional icon, a width-limited title, a time, an arrow when a url exists and a
 * red tip for status 1. Each row stores its url as its view tag, and the holder handles taps
 * itself by reporting a click and opening that url.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils
import com.sankuai.ngboss.databinding.HotMessageBinding
import com.sankuai.ngboss.databinding.HotMessageFlipItemBinding
import com.sankuai.ngboss.mainfeature.accountbook.view.setVisible
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO
import com.sankuai.ngboss.mainfeature.router.Router

class HotMessageBinder(mHostView: PageHost) :
        BaseItemViewBinder<HotMessageTO, HotMessageBinder.HotMessageHolder>(mHostView) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HotMessageHolder {
        val binding = HotMessageBinding.inflate(inflater, parent, false)
        return HotMessageHolder(binding)
    }

    override fun onBindViewHolder(holder: HotMessageHolder, item: HotMessageTO) {
        holder.bind(item)
    }

    inner class HotMessageHolder(private val mBinding: HotMessageBinding)
            : RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {

        /**
         * Screen width minus the ng_px326 dimension, computed once per holder and applied as the
         * maximum width of each title.
         */
        private var itemMaxWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.ng_px326)

        override fun onClick(v: View?) {
            v?.let {
                // Rows whose url was null carry no tag, so tapping them does nothing.
                it.tag?.let { tag ->
                    StatisticTracker.reportClick("b_eco_rhfr0n3k_mc", "c_eco_ng010001")
                    Router.open(mHostView, tag as String)
                }
            }
        }

        fun bind(item: HotMessageTO) {

            // When items is null, the flipper keeps whatever rows it already had.
            item.items?.let {
                // Flipping is stopped and all rows are removed first because the holder may be
                // rebound to new data; without this, old rows would stay mixed in with the new
                // ones.
                if (mBinding.viewFlipper.isFlipping) {
                    mBinding.viewFlipper.stopFlipping()
                }
                mBinding.viewFlipper.removeAllViews()
                // Each row is inflated with attach set to true, so it is added to the flipper
                // directly in list order.
                it.forEach { mine ->
                    val itemBinding = HotMessageFlipItemBinding.inflate(LayoutInflater.from(mHostView.getHostActivity()), mBinding.viewFlipper, true)

                    if (mine.icon != null && mine.icon.isNotEmpty()) {
                        itemBinding.ngHomeMessageIcon.setVisible(true)
                        Glide.with(mBinding.root.context).load(mine.icon).b().into(itemBinding.ngHomeMessageIcon)
                    } else {
                        itemBinding.ngHomeMessageIcon.setVisible(false)
                    }
                    itemBinding.ngHomeMessageTitle.text = mine.title ?: ""
                    itemBinding.ngHomeMessageTitle.maxWidth = itemMaxWidth
                    itemBinding.ngHomeMessageTime.text = mine.ctime ?: ""
                    itemBinding.root.tag = mine.url
                    itemBinding.root.setOnClickListener(this)
                    itemBinding.ngHomeArrow.setVisible(mine.url != null && mine.url.isNotEmpty())
                    itemBinding.ngHomeRedTip.setVisible(mine.status == 1) // 1代表显示角标
                }
                // A single row stays still; with two or more rows the flipper advances every 3000
                // ms.
                if (it.size > 1) {
                    mBinding.viewFlipper.flipInterval = 3000
                    mBinding.viewFlipper.startFlipping()
                }
            }
        }
    }
}
