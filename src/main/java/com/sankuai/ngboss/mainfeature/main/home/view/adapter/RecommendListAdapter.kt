/*
 * Binds recommendation items into RecyclerView rows and opens each item's redirect link when the
 * row is tapped. The item is stored on the row's view tag during binding, and the click handler
 * reads it back from there. Links containing BSID get the current store id and login token filled
 * in and open in the web container through the host activity. All other links go through Router
 * with the page host. Both the adapter's own decoration and the click handling reach the adapter's
 * hostView, so rows only work while bound by this adapter.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.common.utils.ResourceHelper
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.statistics.StatisticsKeys
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.databinding.RecommendItemBinding
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO
import com.sankuai.ngboss.mainfeature.router.Router

/**
 * Rows use the RecommendViewHolder type, and the spacing decoration recognises rows by that type.
 */
class RecommendListAdapter(mHostView: PageHost) : BaseItemViewBinder(mHostView) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The casts assume the binder is registered only for RecommendTO items; any other item
        // type throws ClassCastException here.
        bindRecommend(holder as RecommendViewHolder, item as RecommendListTO.RecommendTO)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecommendViewHolder {
        val binding = RecommendItemBinding.inflate(inflater, parent, false)
        return RecommendViewHolder(binding)
    }

    protected fun bindRecommend(holder: RecommendViewHolder, item: RecommendListTO.RecommendTO) {
        holder.binding.setItem(item)
        // onClick reads the item back from this tag, so the tag must be set before the row can be
        // tapped.
        holder.itemView.tag = item
        // Applies the new item immediately, so a recycled row never shows the previous item's data
        // for a frame.
        holder.binding.executePendingBindings()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The decoration is added on each attach, and it spaces only recommendation rows.
        recyclerView.addItemDecoration(RecommendSpacingDecoration())
    }

    companion object {
    }

    inner class RecommendViewHolder(bindingArg: RecommendItemBinding) : RecyclerView.ViewHolder(bindingArg.root),
        View.OnClickListener {

        val binding: RecommendItemBinding

        init {
            binding = bindingArg
            // The holder is its own listener, so the whole row is clickable.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            StatisticTracker.track(
                "b_eco_ng010005_mc",
                "c_eco_ng010001")
            // The item comes from the tag set in bindRecommend rather than from an adapter
            // position.
            val item = v.tag as RecommendListTO.RecommendTO
            var redirectUrl = item.redirectUrl
            if (redirectUrl != null) {
                // The check ignores case, so "bsid" also routes the link to the web container.
                if (redirectUrl.contains("BSID", true) == true) {
                    // 需要登录态的链接：替换其中的门店 id 与 BSID 占位参数
                    val bsid = RuntimeEnv.getInstance().loginToken
                    val merchant = RuntimeEnv.getInstance().currentMerchant
                    val poiId = merchant?.poiId?.toString()
                    // The presence check is case-sensitive while the replacement ignores case. For
                    // example, with store id 123, "?poiId=1&BSID=1" becomes "?poiId=123&BSID="
                    // followed by the login token.
                    if (redirectUrl.contains("poiId=1")) {
                        redirectUrl = redirectUrl.replace("poiId=1", "poiId=$poiId", true)
                    }
                    if (redirectUrl.contains("BSID=1", true)) {
                        redirectUrl = redirectUrl.replace("BSID=1", "BSID=$bsid", true)
                    }
                    KnbNavigator.openUrl(this@RecommendListAdapter.hostView.getHostActivity(), redirectUrl)
                } else {
                    // Links without BSID are handed to Router unchanged.
                    Router.navigate(this@RecommendListAdapter.hostView, redirectUrl)
                }
                // The ad click is tracked after navigation and only when the item has an id. A
                // null redirectUrl skips both navigation and this tracking, though the first click
                // event is still sent.
                val adId = item.id?.toLong()

                if (adId != null) {
                    StatisticTracker.track(
                        StatisticsKeys.RecommendAd.bid(),
                        StatisticsKeys.RecommendAd.cid(),
                        mapOf("ad_id" to adId)
                    )
                }
            }
        }
    }

    class RecommendSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Views held by other holder types keep their offsets untouched.
            if (parent.getChildViewHolder(view) is RecommendViewHolder) {
                outRect.left = ResourceHelper.getResources().getDimensionPixelOffset(R.dimen.ng_px20)
                outRect.right = ResourceHelper.getResources().getDimensionPixelOffset(R.dimen.ng_px20)
                outRect.top = 0
                // Rows get ng_px20 spacing on the left, right and bottom and none on top, so the
                // gap between two rows is a single ng_px20.
                outRect.bottom = ResourceHelper.getResources().getDimensionPixelOffset(R.dimen.ng_px20)
            }
        }
    }
}
