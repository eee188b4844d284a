/*
 * Shows menu entries as grid or list cells and handles taps on them. A tap looks up the current
 * item by holder position, reports a statistic when the item has a bid, then either routes to the
 * item's url or shows a toast. Binding sets the item on the data binding and styles the name as
 * enabled or disabled from the same authorized flag the click handler checks. moduleName is fixed
 * per delegate and is sent with every report.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.AppUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.ItemMenuBinding2
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.router.Router

class MenuItemDelegate(hostView: PageHost, private val moduleName: String) : BaseItemViewBinder<Element, MenuItemDelegate.MenuItemViewHolder>(hostView) {

    /**
     * Both sizes are read once, in pixels, when the delegate is built, and are later applied with
     * COMPLEX_UNIT_PX so they are not scaled again.
     */
    private val textSizeLarge = AppUtils.getInstance().resources.getDimension(R.dimen.ng_px48)
    private val textSizeSmall = AppUtils.getInstance().resources.getDimension(R.dimen.ng_px24)

    inner class MenuItemViewHolder(val binding: ItemMenuBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): MenuItemViewHolder {
        val binding = ItemMenuBinding2.inflate(inflater, parent, false)
        val holder = MenuItemViewHolder(binding)
        holder.binding.root.setOnClickListener {
            // The item is read at tap time rather than captured at creation, so a recycled holder
            // acts on its current row; a position of NO_POSITION makes getOrNull return null and
            // the tap does nothing.
            val item = adapter.items.getOrNull(holder.adapterPosition)
            if (item is Element) {
                // 数据统计
                val bid = item.bid
                // The report is sent before the permission check, so taps on unauthorized entries
                // are counted too.
                if (bid != null) {
                    StatisticTracker.report(bid, "c_eco_ng010001", mapOf(
                            "menu_code" to item.code.toString(),
                            "module_name" to moduleName
                    ))
                }

                // 打开界面
                if (item.authorized == true) {
                    // Only an authorized value of exactly true gets here, and null counts as not
                    // authorized. Without a url the user gets a toast instead of navigation.
                    item.url?.let { url ->
                        Router.navigate(hostView, url)
                    } ?: run {
                        hostView.showToast("请打开电脑网页端的店铺助手查看详情")
                    }
                } else {
                    hostView.showToast(ResourceUtils.getString(R.string.ng_no_permission))
                }
            }
        }
        return holder
    }

    override fun bindHolder(holder: MenuItemViewHolder, item: Element) {
        holder.binding.item = item
        // Both branches set size and color, because a recycled holder may still carry the style of
        // its previous item.
        if (item.authorized == true) {
            holder.binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLarge)
            holder.binding.tvName.setTextColor(ResourceUtils.getColor(R.color.NGTitleColor))
        } else {
            holder.binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall)
            holder.binding.tvName.setTextColor(ResourceUtils.getColor(R.color.NGDisableTextColor))
        }
        holder.binding.executePendingBindings()
    }
}
