/*
 * Renders BigHqBinderVO rows in a MultiType list and turns two kinds of tap into actions. Binding
 * shows the selection marker, the name with the first search match highlighted, the group number
 * and the org code when present. A debounced tap on the row goes to itemClickListener. A tap on
 * the detail area opens PoiListFragment through hostView and passes it the row's name, merchant
 * number and tenant id.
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
import com.sankuai.ngboss.databinding.NgLoginBigHqItemBinding
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.BigHqBinderVO
import com.sankuai.ngboss.ui.utils.ClickDebouncer
import me.drakeet.multitype.ItemViewBinder
import unnamed.BaseView

/**
 * hostView is used only by openDetail, to start the detail page.
 */
class StoreItemBinder(
    private val hostView: BaseView
) : ItemViewBinder<BigHqBinderVO, StoreItemBinder.StoreViewHolder>() {

    /**
     * Receives the bound item on a row tap that passes the debounce check; while null, row taps do
     * nothing.
     */
    var itemClickListener: ((BigHqBinderVO) -> Unit)? = null

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): StoreViewHolder {
        return createStoreViewHolder(layoutInflater, viewGroup)
    }

    protected fun createStoreViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): StoreViewHolder {
        val root = LayoutInflater.from(viewGroup.context).inflate(R.layout.ng_login_big_hq_item, viewGroup, false)
        val vh = StoreViewHolder(root)
        return vh
    }

    override fun onBindViewHolder(viewHolder: StoreViewHolder, storeItem: BigHqBinderVO) {
        bindStoreViewHolder(viewHolder, storeItem)
    }

    protected fun bindStoreViewHolder(viewHolder: StoreViewHolder, storeItemVo: BigHqBinderVO) {
        viewHolder.bind(storeItemVo)
    }

    inner class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = NgLoginBigHqItemBinding.bind(view)

        fun bind(vo: BigHqBinderVO) {

            binding.selectedIndicator.visibility = if (vo.isSelected) View.VISIBLE else View.GONE

            // 搜索颜色高亮
            if (!StringUtils.isEmpty(vo.searchText) && vo.name.contains(vo.searchText ?: "")) {
                // The contains check ensures indexOf is not -1. For example, with name "East
                // Store" and search text "Store", start is 5 and end is 10, so only that first
                // match is colored.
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

            // Visibility is set in both branches because a recycled holder may still carry GONE
            // from a row without an org code.
            if (BaseStringUtils.isEmpty(vo.orgCode)) {
                binding.orgCodeText.visibility = View.GONE
            } else {
                binding.orgCodeText.text = ResourceUtils.getString(R.string.ng_user_center_org_code, vo.orgCode)
                binding.orgCodeText.visibility = View.VISIBLE
            }

            // Both listeners are replaced on every bind so that each closure holds the item now
            // shown, not an earlier one.
            binding.itemLayout.setOnClickListener {
                if (ClickDebouncer.isFastClick(1000)) {
                    return@setOnClickListener
                }
                itemClickListener?.invoke(vo)
            }

            // Detail taps are not debounced, unlike row taps.
            binding.detailLayout.setOnClickListener {
                openDetail(vo)
            }

        }
    }

    /**
     * The page is started with null arguments, so the title, head-office merchant number and
     * tenant id reach it only through the setters called on the returned instance.
     */
    private fun openDetail(vo: BigHqBinderVO) {
        val page = hostView.startPage(
            PoiListFragment::class.java,
            null
        )
        page.pageTitle = vo.name
        page.setHqMerchantNo(vo.merchantNo)
        page.setTenantId(vo.tenantId)
    }
}
