/*
 * Shows the first element of a Component as a single summary card with a title, an amount and a
 * description. Clicking the card records a tracking event and opens the element's url. The holder
 * is its own data-binding handler, so the layout calls its onClick. bind stores url, code and name
 * in holder fields, and onClick reads them later. The card is hidden unless the element has a
 * non-blank url, settleAmt and description.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.databinding.SmartDetailItemBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.router.Router
import com.sankuai.ngboss.mainfeature.setRightDrawableRes

class SmartDetailItemViewBinder(hostView: PageHost) : BaseItemViewBinder(hostView) {
    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): SmartDetailViewHolder {
        return SmartDetailViewHolder(SmartDetailItemBinding.inflate(inflater, parent, false))
    }

    override fun bindItem(holder: SmartDetailViewHolder, item: Component) {
        holder.bind(item)
    }

    inner class SmartDetailViewHolder(val binding: SmartDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These hold values from a bind that showed the card; while url is null, a click does
         * nothing.
         */
        private var url: String? = null
        private var name:String = ""
        private var code: Int? = 0

        init {
            // Lets layout expressions route clicks to onClick on this holder.
            binding.handler = this
            binding.ngHomeSingleSmartDetail.setRightDrawableRes(R.drawable.ng_ic_jiantou_yellow,R.dimen.ng_px24)
        }

        fun onClick(v: View) {
            // With no url, neither tracking nor navigation happens.
            url?.let {
                StatisticTracker.track("b_eco_ed4kbgzc_mc", "c_eco_ng010001", mapOf(
                        "menu_code" to code.toString(),
                        "module_name" to name
                ))
                Router.openUrl(hostView, it)
            }
        }

        fun bind(item: Component) {
            name = item.name.toString()
            // Only the first element is used; a null or empty list leaves element null, and the
            // card is hidden.
            val element = item.elements?.takeIf {
                !it.isEmpty()
            }?.get(0)
            if (element != null) {
                // All three fields must be non-blank, or the whole card is hidden.
                if ((StringUtils.isNotBlank(element.url)
                                && StringUtils.isNotBlank(element.settleAmt)
                                && StringUtils.isNotBlank(element.description))) {
                    // Falls back to a fixed title string when the element's name is null or empty.
                    binding.title.text = if (element.name.isNullOrEmpty()) ResourceUtils.getString(R.string.ng_home_single_smart_title) else element.name
                    binding.amount.text = element.settleAmt
                    binding.description.text = element.description
                    url = element.url
                    code = element.code
                    // Visibility is set in every branch, so a recycled holder always reflects the
                    // current item.
                    itemView.visibility = View.VISIBLE
                } else {
                    itemView.visibility = View.GONE
                }
            } else {
                itemView.visibility = View.GONE
            }
        }
    }
}
