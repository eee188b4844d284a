/*
 * Renders head-office rows in a MultiType list. Each holder shows a selection marker, an arrow for
 * the expanded state, the name with the first match of the search text highlighted, the group
 * number and an org code when one is present. Taps leave through two listener properties that the
 * host sets: one for the arrow and one, debounced, for the whole row. The listeners are read when
 * a tap happens, not at bind time, so setting them after binding still takes effect.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.common.utils.ResourceHelper
import com.sankuai.ng.commonutils.StringUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.StringUtils as BaseStringUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.NgLoginHqItemBinding
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.HqItemBinderVO
import com.sankuai.ngboss.ui.utils.ClickDebouncer
import me.drakeet.multitype.ItemViewBinder

class HqItemBinder() : ItemViewBinder<HqItemBinderVO, HqItemBinder.HqViewHolder>() {

    /**
     * Receives the bound item when the row is tapped; while null, row taps do nothing.
     */
    var itemClickListener: ((HqItemBinderVO) -> Unit)? = null

    /**
     * Receives the bound item when the arrow is tapped; unlike row taps, arrow taps are not
     * debounced.
     */
    var arrowClickListener: ((HqItemBinderVO) -> Unit)? = null

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): HqViewHolder {
        return createHqViewHolder(layoutInflater, viewGroup)
    }

    protected fun createHqViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): HqViewHolder {
        val root = LayoutInflater.from(viewGroup.context).inflate(R.layout.ng_login_hq_item, viewGroup, false)
        val vh = HqViewHolder(root)
        return vh
    }

    override fun onBindViewHolder(viewHolder: HqViewHolder, hqItem: HqItemBinderVO) {
        bindHqViewHolder(viewHolder, hqItem)
    }

    protected fun bindHqViewHolder(viewHolder: HqViewHolder, hqVo: HqItemBinderVO) {
        viewHolder.bind(hqVo)
    }

    inner class HqViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = NgLoginHqItemBinding.bind(view)

        fun bind(vo: HqItemBinderVO) {

            binding.selectedIndicator.visibility = if (vo.isSelected) View.VISIBLE else View.GONE

            binding.arrowImage.setImageResource(if (vo.isExpand) R.drawable.ng_arrow_down else R.drawable.ng_arrow_right)

            // 搜索颜色高亮
            if (!StringUtils.isEmpty(vo.searchText) && vo.name.contains(vo.searchText ?: "")) {
                // The contains check ensures indexOf is not -1, and only the first match is
                // colored. For example, with name "Alpha Store" and search text "Store", start is
                // 6 and end is 11, so characters 6 to 10 get the link color.
                vo.searchText?.run {
                    val highlight = ForegroundColorSpan(ResourceHelper.getColor(R.color.NGLinkColor))
                    val start = vo.name.indexOf(this)
                    val end = start + this.length
                    val sbuilder = SpannableStringBuilder(vo.name).apply {
                        setSpan(highlight, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.nameText.text = sbuilder
                }
            } else {
                binding.nameText.text = vo.name
            }

            binding.merchantNoText.text = "集团号: ${vo.merchantNo}"

            // Visibility is set in both branches because holders are recycled, and a row without
            // an org code may have left GONE on this view.
            if (BaseStringUtils.isEmpty(vo.orgCode)) {
                binding.orgCodeText.visibility = View.GONE
            } else {
                binding.orgCodeText.text = ResourceUtils.getString(R.string.ng_user_center_org_code, vo.orgCode)
                binding.orgCodeText.visibility = View.VISIBLE
            }

            // Listeners are replaced on every bind so that each closure captures the item now
            // shown, not one from an earlier use of a recycled holder.
            binding.arrowImage.setOnClickListener {
                arrowClickListener?.invoke(vo)
            }

            binding.itemLayout.setOnClickListener {
                // Taps that ClickDebouncer.isFastClick(1000) reports as too quick are dropped
                // before the listener runs.
                if (ClickDebouncer.isFastClick(1000)) {
                    return@setOnClickListener
                }
                itemClickListener?.invoke(vo)
            }
        }
    }
}
