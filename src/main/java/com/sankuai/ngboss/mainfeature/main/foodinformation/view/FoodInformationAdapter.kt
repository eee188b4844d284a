/*
 * Item binder for one food information entry in a RecyclerView. onBindViewHolder casts the holder
 * and item, then the holder's bind fills the title and read count. It loads the cover through
 * Glide with 8f rounded corners and sets a click listener. The listener records a tracking event
 * and opens the entry's url through Router, using the host page passed to the constructor.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.databinding.FoodInformationItemBinding
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformation
import com.sankuai.ngboss.mainfeature.main.foodinformation.util.RoundedCornerTransformation
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder
import com.sankuai.ngboss.mainfeature.router.Router

class FoodInformationAdapter(mHostView: PageHost) : BaseItemViewBinder(mHostView) {

    override fun onCreateViewHolder(from: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(from, parent) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The casts rely on the adapter registering this binder only for FoodInformation items.
        bindViewHolder(holder as FoodInformationViewHolder, item as FoodInformation)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FoodInformationViewHolder {
        val binding = FoodInformationItemBinding.inflate(inflater, parent, false)
        return FoodInformationViewHolder(binding)
    }

    protected fun bindViewHolder(holder: FoodInformationViewHolder, item: FoodInformation) {
        holder.bind(item)
    }

    /**
     * ViewHolder，负责资讯条目View的绘制
     */
    inner class FoodInformationViewHolder(private val mBinding: FoodInformationItemBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun bind(foodInformation: FoodInformation) {
            val title = foodInformation.title;
            // A null title is shown as an empty string.
            mBinding.titleView.setText(title ?: "")
            // The read count text is getDisplayReadNum followed by " 查看", for example "120 查看".
            mBinding.readNumView.text = ("${foodInformation.getDisplayReadNum()} 查看")

            //加载封面图
            val coverImgUrl = foodInformation.coverImgUrl
            // With no cover URL the request is still made, so coverView drops the previous image.
            coverImgUrl.let {
                // A new transformation is built on every bind, but its cache key depends only on
                // the class and the rounded radius 8. All items therefore share Glide cache
                // entries.
                Glide.with(mBinding.root.context)
                        .load(coverImgUrl)
                        .placeholder(mBinding.root.context.resources.getDrawable(R.drawable.ng_image_loading_place_holder))
                        .error(mBinding.root.context.resources.getDrawable(R.drawable.ng_image_load_fail))
                        .transform(RoundedCornerTransformation(mBinding.root.context, 8f))
                        .into(mBinding.coverView)
            }
            // The listener is replaced on each bind, so a recycled holder opens the url of its
            // current item.
            mBinding.container.setOnClickListener { view ->
                //进入指定url，非空但为空白时不跳转
                var url = foodInformation.url
                // A null url passes this test and goes to tracking and Router.openUrl. Only a
                // non-null blank url, such as "  ", is skipped.
                if(url == null || url.isNotBlank()) {
                    // The click event carries the same cid that FoodInformationTabFragment returns
                    // from getPageCid.
                    StatisticTracker.trackClick("b_eco_j8gje8r0_mc","c_eco_2zjly1s1")
                    Router.openUrl(getHostView(), url)
                }
            }
        }
    }
}
