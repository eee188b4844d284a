/*
 * Shows each recommendation entry as a BaseBinding row and turns a tap on it into navigation plus
 * analytics. bindItem stores the entry in the row's view tag, and the click listener set once per
 * holder reads it back, so a row must be bound before its tap is handled. Links that mention BSID
 * are rewritten with the current merchant and login token and opened as a web page; all others go
 * through ActivityRouter.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO

import unnamed.ActivityRouter
import unnamed.Analytics
import unnamed.BaseBinding
import unnamed.BaseView
import unnamed.EcoChannel
import unnamed.WebNavigator

class RecommendItemAdapter(hostView: BaseView) : BaseItemViewBinder<RecommendListTO.RecommendTO, RecommendItemAdapter.RecommendItemViewHolder>(hostView) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(RecommendItemSpacingDecoration())
    }

    override fun bindItem(holder: RecommendItemViewHolder, item: RecommendListTO.RecommendTO) {
        holder.binding.setItem(item)
        // The click handler recovers the entry from this tag, since the holder keeps no reference
        // to its item.
        holder.itemView.tag = item
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecommendItemAdapter.RecommendItemViewHolder {
        return RecommendItemViewHolder(BaseBinding.inflate(inflater, parent, false))
    }

    inner class RecommendItemViewHolder(val binding: BaseBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            Analytics.reportClick("b_eco_ng010005_mc", "c_eco_ng010001")
            val to = v.tag as RecommendListTO.RecommendTO
            // A null redirectUrl ends handling after the click report, so no navigation and no ad
            // event happen.
            to.redirectUrl?.let { redirectUrl ->
                if (redirectUrl.contains("BSID", true)) {
                    val loginToken = RuntimeEnv.getInstance().loginToken
                    val merchantId = RuntimeEnv.getInstance().currentMerchant?.poiId?.toString()

                    var replaceUrl = if (redirectUrl.contains("poiId=1")) {
                        redirectUrl.replace("poiId=1", "poiId=$merchantId", true)
                    } else {
                        redirectUrl
                    }

                    replaceUrl = if (replaceUrl.contains("BSID=1", true)) {
                        replaceUrl.replace("BSID=1", "BSID=$loginToken", true)
                    } else {
                        replaceUrl
                    }
                    WebNavigator.openPage(hostView.hostActivity, replaceUrl)
                } else {
                    ActivityRouter.route(hostView, redirectUrl)
                }

                // The ad event is sent after navigation, and only for entries with an id, which is
                // converted to Long for the ad_id field.
                to.id?.let { adId ->
                    Analytics.reportEvent(
                        EcoChannel.FirstEcoChannel.secondaryId,
                        EcoChannel.FirstEcoChannel.primaryId,
                        mapOf("ad_id" to adId.toLong())
                    )
                }
            }
        }
    }

    companion object
}
