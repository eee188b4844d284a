/*
 * Renders a list of store rows from items and, while items holds fewer stores than totalItemCount,
 * adds one trailing load-more row that plays an animation. getItemCount and getItemViewType test
 * the same condition, so the extra row always sits at position items.size. Callers load a fresh
 * list with replaceItems or add the next page with appendItems, and each call redraws the whole
 * list. A tap on a store row passes its PoiItemBinderVO to onItemClickListener.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.common.utils.ResourceHelper
import com.sankuai.ng.commonutils.StringUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.NgLoginPoiItemBinding
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.PoiItemBinderVO
import com.sankuai.ngboss.ui.utils.ClickDebouncer

/**
 * Shows the store list; a tapped row reports its PoiItemBinderVO through onItemClickListener.
 */
class ChooseStoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_COMMON = 0
        private const val ITEM_TYPE_LOADING = 1
    }

    var onItemClickListener: ((PoiItemBinderVO) -> Unit)? = null
    /**
     * Expected total number of stores. It stays 0 unless a caller sets it, and at 0 the load-more
     * row never appears.
     */
    var totalItemCount: Int = 0

    val items = mutableListOf<PoiItemBinderVO>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_COMMON -> StoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ng_login_poi_item, parent, false))
            ITEM_TYPE_LOADING -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ng_load_more_item, parent, false))
            else -> StoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ng_login_poi_item, parent, false))
        }
    }

    /**
     * With 20 stores held and a total of 50 this returns 21, the extra row being the footer. An
     * empty list returns 0, so the footer never shows alone.
     */
    override fun getItemCount(): Int = if (items.size != 0 && items.size < totalItemCount) items.size + 1 else items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            // The casts hold because onCreateViewHolder builds a StoreViewHolder or a
            // LoadingViewHolder for the same view type.
            ITEM_TYPE_COMMON -> (holder as StoreViewHolder).bindItem(items[position])
            ITEM_TYPE_LOADING -> (holder as LoadingViewHolder).startLoadingAnimation()
        }
    }

    // The position right after the last store is the load-more footer while more stores remain
    override fun getItemViewType(position: Int): Int {
        return if (items.size != 0 && position == items.size && items.size < totalItemCount) {
            ITEM_TYPE_LOADING
        } else {
            ITEM_TYPE_COMMON
        }
    }

    inner class StoreViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private var binding: NgLoginPoiItemBinding = NgLoginPoiItemBinding.bind(view)

        fun bindItem(item: PoiItemBinderVO) {
            binding.ivSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // Highlight the search keyword inside the store name
            if (!StringUtils.isEmpty(item.searchText) && item.name.contains(item.searchText)) {
                val searchText = item.searchText
                val colorSpan = ForegroundColorSpan(ResourceHelper.getColor(R.color.NGLinkColor))
                // indexOf finds only the first match, so with name "ABxAB" and search "AB" only
                // characters 0 to 2 are colored.
                val indexStart = item.name.indexOf(searchText)
                val indexEnd = indexStart + searchText.length
                val ss = SpannableStringBuilder(item.name)
                ss.setSpan(colorSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvPoiName.text = ss
            } else {
                binding.tvPoiName.text = item.name
            }

            binding.tvPoiNum.text = ResourceUtils.getString(R.string.ng_user_center_poi_num, item.merchantNo)

            if (com.sankuai.ngboss.baselibrary.utils.StringUtils.isEmpty(item.orgCode)) {
                binding.tvOrgCode.visibility = View.GONE
            } else {
                binding.tvOrgCode.text = ResourceUtils.getString(R.string.ng_user_center_org_code, item.orgCode)
                binding.tvOrgCode.visibility = View.VISIBLE
            }

            // The listener is set again on each bind and captures the current item, so a recycled
            // holder reports the store it now shows.
            binding.llPoiContainer.setOnClickListener {
                // Taps that ClickDebouncer reports as too fast are dropped, so the listener does
                // not fire twice for one quick double tap.
                if (!ClickDebouncer.isFastClick(1000)) {
                    onItemClickListener?.invoke(item)
                }
            }
        }
    }

    fun appendItems(dataList: List<PoiItemBinderVO>) {
        items.addAll(dataList)
        // A full refresh is needed because appending can also remove or keep the footer row, and
        // that changes the item count.
        notifyDataSetChanged()
    }

    fun replaceItems(dataList: List<PoiItemBinderVO>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }
}
