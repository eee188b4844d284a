/*
 * Binds metric cards that show a value, an optional info icon and up to two comparison rows (tb
 * and hb), each with a signed change text. bindHolder reads the comparison display mode from
 * preferences into the shared compareMode field, and then bindCompareRow reads that field, so the
 * mode must be set before either row is bound. Rows without text are hidden by the two visibility
 * helpers, each driven by its own stored preference. Taps report a statistic and then go to
 * itemClickListener or show a toast; taps on the info icon go to clickListener with the item's
 * outCode.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.AppUtils
import com.sankuai.ngboss.baselibrary.utils.DeviceUtils
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.databinding.ItemMetricsBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.util.MetricDescriptions

class MetricsDelegate(hostView: PageHost, private val moduleName: String) : BaseItemViewBinder<Element, MetricsDelegate.MetricsViewHolder>(hostView) {
    /**
     * Holds the mode for the item being bound. It is overwritten on every bind, so a changed
     * preference takes effect on the next bind.
     */
    private var compareMode: Int? = null
    private val textSizeLarge = AppUtils.getInstance().resources.getDimension(R.dimen.ng_px48)
    private val textSizeSmall = AppUtils.getInstance().resources.getDimension(R.dimen.ng_px24)
    /**
     * The value getInt returns when a preference key was never saved.
     */
    private val defaultCompareValue = -1

    /**
     * Must be assigned before any info icon is tapped, otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: ClickListener

    /**
     * Must be assigned before an authorized item that has a url is tapped.
     */
    lateinit var itemClickListener: (Element) -> Unit

    interface ClickListener {
        fun onClick(code: Int)
    }

    inner class MetricsViewHolder(val binding: ItemMetricsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): MetricsViewHolder {
        val binding = ItemMetricsBinding.inflate(inflater, parent, false)
        val holder = MetricsViewHolder(binding)
        holder.binding.root.setOnClickListener {
            // The item is resolved at tap time by holder position; NO_POSITION yields null and the
            // tap is ignored.
            val item = adapter.items.getOrNull(holder.adapterPosition)
            if (item is Element) {
                val bid = item.bid
                if (bid != null) {
                    // 数据统计
                    StatisticTracker.report(bid, "c_eco_ng010001", mapOf(
                        "menu_code" to item.code.toString(),
                        "module_name" to moduleName
                    ))
                }

                // 打开界面
                if (item.authorized == true) {
                    // An authorized item without a url shows a toast instead of calling
                    // itemClickListener.
                    if (item.url == null) {
                        hostView.showToast("请打开电脑网页端的店铺助手查看详情")
                    } else {
                        itemClickListener(item)
                    }
                } else {
                    hostView.showToast(ResourceUtils.getString(R.string.ng_no_permission))
                }
            }
        }
        return holder
    }

    override fun bindHolder(holder: MetricsViewHolder, item: Element) {
        holder.binding.item = item
        // The icon shows only when MetricDescriptions has an entry for this outCode.
        holder.binding.ivOutCode.visibility = if (MetricDescriptions.getDescriptions().containsKey(item.outCode)) View.VISIBLE else View.GONE
        // The listener is reset on each bind so that it captures the item currently bound, not one
        // from a recycled position.
        holder.binding.ivOutCode.setOnClickListener {
            clickListener.onClick(item.outCode)
        }
        // With no saved value, the default is 1 on a pad and 2 otherwise. Mode 2 shows arrow icons
        // in place of the plus or minus sign.
        compareMode = PreferenceStore.getInstance().getInt("sp_key_comparison_Delta", defaultCompareValue)
        if (compareMode == defaultCompareValue) {
            // 未保存设置时按设备类型取默认值
            compareMode = if (DeviceUtils.isPad()) 1 else 2
        }
        val metrics = item.metrics
        // A row is bound only when its text is non-empty; otherwise the helper decides between
        // INVISIBLE, which keeps the row's space, and GONE.
        if (metrics != null && StringUtils.isNotEmpty(metrics.tbCompareText)) {
            bindCompareRow(
                holder.binding.llCompareContainer,
                holder.binding.tvCompareText,
                metrics.tbCompareText,
                holder.binding.tvCompareResult,
                metrics.tbCompareResult,
                holder.binding.ivTbUp,
                holder.binding.ivTbDown
            )
        } else {
            // This branch also runs when metrics is null.
            updateCompareVisibility(holder.binding)
        }

        if (metrics != null && StringUtils.isNotEmpty(metrics.hbCompareText)) {
            bindCompareRow(
                holder.binding.llRingCompareContainer,
                holder.binding.tvRingCompareText,
                metrics.hbCompareText,
                holder.binding.tvRingCompareResult,
                metrics.hbCompareResult,
                holder.binding.ivHbUp,
                holder.binding.ivHbDown
            )
        } else {
            updateRingVisibility(holder.binding)
        }

        if (item.authorized == true) {
            holder.binding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLarge)
            holder.binding.tvValue.setTextColor(ResourceUtils.getColor(R.color.NGTitleColor))
        } else {
            holder.binding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall)
            holder.binding.tvValue.setTextColor(ResourceUtils.getColor(R.color.NGDisableTextColor))
        }
        // A null or empty description is shown as "--".
        if (item.description.isNullOrEmpty()) {
            holder.binding.tvValue.text = "--"
        } else {
            holder.binding.tvValue.text = item.description
        }
        holder.binding.executePendingBindings()
    }

    /**
     * An unsaved preference or a value of 1 keeps the row's space as INVISIBLE, and any other
     * value collapses it with GONE.
     */
    private fun updateCompareVisibility(binding: ItemMetricsBinding) {
        val comparePref = PreferenceStore.getInstance().getInt("sp_key_comparable_metric", defaultCompareValue)
        binding.llCompareContainer.visibility = if (comparePref == defaultCompareValue || comparePref == 1) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Unlike the other setting, an unsaved value defaults by device: 2 on a pad and 1 elsewhere.
     * For example, a phone with nothing stored gets 1, so the row is INVISIBLE.
     */
    private fun updateRingVisibility(binding: ItemMetricsBinding) {
        val ringPref = PreferenceStore.getInstance().getInt("sp_key_chain_relative_ratio", defaultCompareValue).let {
            if (it == -1) {
                if (DeviceUtils.isPad()) 2 else 1
            } else it
        }
        binding.llRingCompareContainer.visibility = if (ringPref == 1) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Shared by both comparison rows, which differ only in the views and texts passed in. The sign
     * in valueText chooses the color and icon, and compareMode chooses whether the sign is shown
     * as text or as an icon.
     */
    private fun bindCompareRow(
        layout: LinearLayout,
        titleView: TextView,
        titleText: String?,
        valueView: TextView,
        valueText: String?,
        upIcon: ImageView,
        downIcon: ImageView
    ) {
        // The row is made visible again because a recycled holder may have hidden it earlier.
        layout.visibility = View.VISIBLE
        titleView.text = titleText
        val text = valueText ?: ""
        if (StringUtils.isNotEmpty(text)) {
            valueView.text = text
            // "+" is checked before "-", so a text containing both is treated as an increase.
            if (text.contains("+")) {
                downIcon.visibility = View.GONE
                valueView.setTextColor(ResourceUtils.getColor(R.color.color_f5222d))
                // For example "+12.5%" in mode 2 becomes "12.5%" with the up icon. In any other
                // mode it stays "+12.5%" and both icons are hidden.
                if (compareMode != 2) {
                    upIcon.visibility = View.GONE
                } else {
                    valueView.text = text.replace("+", "")
                    upIcon.visibility = View.VISIBLE
                }
            } else if (text.contains("-")) {
                upIcon.visibility = View.GONE
                valueView.setTextColor(ResourceUtils.getColor(R.color.color_00b100))
                if (compareMode != 2) {
                    downIcon.visibility = View.GONE
                } else {
                    valueView.text = text.replace("-", "")
                    downIcon.visibility = View.VISIBLE
                }
            } else {
                // A non-empty text with no sign is shown as it is, without icons, in the gray link
                // color.
                upIcon.visibility = View.GONE
                downIcon.visibility = View.GONE
                valueView.setTextColor(ResourceUtils.getColor(R.color.NGLinkGrayColor))
            }
        } else {
            // A null or empty value shows "--" in the subtitle color, with no icons.
            upIcon.visibility = View.GONE
            downIcon.visibility = View.GONE
            valueView.setTextColor(ResourceUtils.getColor(R.color.NGSubTitleColor))
            valueView.text = "--"
        }
    }
}
