/*
 * Binds FoodInformation entries to inflated item views in a multi-type list. Each holder fills a
 * title, a description line and a rounded cover image, and opens the entry's url when tapped. When
 * the adapter is attached to a RecyclerView, the binder also registers item offsets that apply
 * only to its own holders. The drawables and pixel sizes are read once per binder and shared by
 * all of its holders.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.sankuai.ng.common.utils.ResourceHelper
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.FoodInformationItemBinding
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformation
import com.sankuai.ngboss.mainfeature.main.foodinformation.util.RoundedCornerTransformation
import com.sankuai.ngboss.mainfeature.router.Router

class FoodInformationBinder(mHostView: PageHost) :
        BaseItemViewBinder<FoodInformation, FoodInformationBinder.FoodInformationHolder>(mHostView) {

    private val horizontalPadding = ResourceHelper.getResources().getDimensionPixelOffset(R.dimen.ng_px20)
    /**
     * Used below as the corner radius passed to RoundedCornerTransformation, not as a spacing
     * between items.
     */
    private val verticalSpacing = ResourceHelper.getResources().getDimensionPixelOffset(R.dimen.ng_px8).toFloat()
    private val placeholderDrawable = ResourceUtils.getDrawable(R.drawable.ng_image_loading_place_holder)
    private val errorDrawable = ResourceUtils.getDrawable(R.drawable.ng_image_load_fail)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FoodInformationHolder {
        val itemBinding = FoodInformationItemBinding.inflate(inflater, parent, false)
        return FoodInformationHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: FoodInformationHolder, item: FoodInformation) {
        holder.bind(item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        recyclerView.a(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val holder = parent.b(view)
                // This check leaves other item types in the same list with zero offsets. Matching
                // items get horizontalPadding on the left, right and bottom and nothing on top, so
                // stacked items are separated by one padding.
                if (holder is FoodInformationHolder) {
                    outRect.left = horizontalPadding
                    outRect.right = horizontalPadding
                    outRect.top = 0
                    outRect.bottom = horizontalPadding
                }
            }
        })
    }

    inner class FoodInformationHolder(private val mBinding: FoodInformationItemBinding)
        : RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {

        /**
         * Kept so that onClick reads the url of the entry bound last, because the holder is reused
         * for other entries as the list scrolls.
         */
        private var item: FoodInformation? = null

        fun bind(item: FoodInformation) {
            this.item = item

            mBinding.tvTitle.text = item.title ?: ""
            // With desc "A" and displayReadNum 120 the line reads "A | 120 查看"; with a null desc
            // only "120 查看" is shown.
            item.desc?.let {
                mBinding.tvDesc.text = "$it | ${item.displayReadNum} 查看"
            } ?: run {
                mBinding.tvDesc.text = "${item.displayReadNum} 查看"
            }

            item.coverImgUrl.let {
                Glide.with(mBinding.root.context).load(it)
                        .a(placeholderDrawable)
                        .b(errorDrawable)
                        .transform(RoundedCornerTransformation(mBinding.root.context, verticalSpacing))
                        .into(mBinding.ivCover)
            }

            mBinding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The click is reported with fixed identifiers before navigation starts.
            StatisticTracker.reportClick("b_eco_2kfs038h_mc", "c_eco_ng010001")
            Router.open(mHostView, item?.url)
        }
    }
}
