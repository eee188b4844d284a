/*
 * Renders section title rows. Only the row whose text equals the ng_food_info_title string shows
 * an arrow. Tapping that arrow records a tracking event and starts FoodInformationTabFragment.
 * When the binder is attached to a RecyclerView, it adds an item decoration that pads title rows
 * only.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.common.utils.ResourceHelper
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.TitleItemBinding
import com.sankuai.ngboss.mainfeature.main.foodinformation.view.FoodInformationTabFragment
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeStateHolder

class TitleItemViewBinder(mHostView: PageHost) : BaseItemViewBinder(mHostView) {

    /**
     * Resolved once when the binder is built and compared to each item's text by string equality.
     */
    private val title = ResourceUtils.getString(R.string.ng_food_info_title)

    /**
     * Used for the left, right and bottom offsets of title rows.
     */
    private val itemPadding = ResourceHelper.getResources().getDimensionPixelOffset(R.dimen.ng_px20)

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(TitleItemBinding.inflate(inflater, parent, false))
    }

    override fun bindItem(holder: TitleViewHolder, item: HomeStateHolder) {
        holder.binding.title.text = item.text

        // Set on every bind, so a recycled row does not keep an arrow from a different title.
        holder.binding.arrow.visibility = if (title == item.text) View.VISIBLE else View.GONE

        // The listener is attached on every row; the repeated check limits the action to the
        // matching title.
        holder.binding.arrow.setOnClickListener { v: View ->
            if (title == item.text) {
                StatisticTracker.track("b_eco_4wsy57ik_mc", "c_eco_ng010001")
                hostView.startPage(FoodInformationTabFragment::class.java, null)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The decoration sees every child of the whole list, so it checks the holder type; rows of
        // other types get zero offsets.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildViewHolder(view) is TitleViewHolder) {
                    outRect.left = itemPadding
                    outRect.right = itemPadding
                    // The top gap uses a larger dimension than the other three sides.
                    outRect.top = ResourceHelper.getResources().getDimensionPixelOffset(R.dimen.ng_px30)
                    outRect.bottom = itemPadding
                }
            }
        })
    }

    inner class TitleViewHolder(val binding: TitleItemBinding) : RecyclerView.ViewHolder(binding.root)
}
