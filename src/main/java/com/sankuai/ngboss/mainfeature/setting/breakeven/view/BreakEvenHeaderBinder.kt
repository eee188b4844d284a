/*
 * Renders the header row of the break-even settings list. The user chooses between a recommended
 * gross margin and a manually typed one, and the row also shows any tip message and summaries of
 * the synced ledger expenses and the custom fees. bind first fills the views from the
 * BreakEvenHeaderVO and then wires the clicks. updateSelection is the one place that records the
 * choice in recommendSelected and swaps which widgets are visible. It runs at the end of bindViews
 * to restore the stored choice, and again on each tap. A typed manual rate is written straight
 * into the VO's inputRate. Taps on the ledger and add-fee texts go to clickListener.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.view

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.commonutils.CollectionUtils2
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.BreakEvenSettingsHeadItemBinding
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenHeaderVO
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.SuggestType
import me.drakeet.multitype.ItemViewBinder

class BreakEvenHeaderBinder : ItemViewBinder<BreakEvenHeaderVO, BreakEvenHeaderBinder.BreakEvenHeaderViewHolder>() {
    /**
     * Gets the tapped view from either bookExpenseNameText or addManualFeeText, so the caller has
     * to tell the two apart by the view.
     */
    var clickListener: ((View) -> Unit)? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BreakEvenHeaderViewHolder {
        val binding = BreakEvenSettingsHeadItemBinding.inflate(inflater, parent, false)
        return BreakEvenHeaderViewHolder(binding)

    }

    override fun onBindViewHolder(holder: BreakEvenHeaderViewHolder, item: BreakEvenHeaderVO) {
        holder.itemView.tag = item;
        holder.bind(item)
    }

    inner class BreakEvenHeaderViewHolder(private val binding: BreakEvenSettingsHeadItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BreakEvenHeaderVO) {
            bindViews(binding, item)
            bindClickListeners(binding, item)
        }

        @SuppressLint("SetTextI18n")
        fun bindViews(binding: BreakEvenSettingsHeadItemBinding, item: BreakEvenHeaderVO) {
            // When recommend is disabled, its title uses the disabled color and taps on
            // billingRecommendLayout are ignored.
            val recommendEnabled = item.recommendEnabled
            val recommendTitleColor = if (recommendEnabled) {
                R.color.NGTitleColor;
            } else {
                R.color.NGDisableTextColor
            }
            binding.recommendText.setTextColor(ResourceUtils.getColor(recommendTitleColor));

            // A missing config becomes -1, which matches neither type, so no tip is shown. A value
            // of 1 shows the message under the recommend option and 2 shows it under manual input.
            val toastPosition = item.suggestBreakEvenConfig?.toastPosition ?: -1
            if (toastPosition == SuggestType.RECOMMEND.value) {
                binding.billingRecommendTipText.setVisibility(View.VISIBLE)
                binding.billingRecommendTipText.setText(item.suggestBreakEvenConfig?.toastMsg)

            } else if (toastPosition == SuggestType.MANUAL.value) {
                binding.manualInputTipText.setVisibility(View.VISIBLE)
                binding.manualInputTipText.setText(item.suggestBreakEvenConfig?.toastMsg)
            }
            //推荐毛利率
            val suggestMarginRate = item.suggestBreakEvenConfig?.suggestMarginRate ?: 0
            // A null config gives 0. The rate is run through calcPercent with 100 and formatPrice,
            // then shown with a trailing " %".
            val formatPrice = NgPriceUtils.formatPrice(NgPriceUtils.calcPercent(suggestMarginRate, 100).toString())
            binding.suggestMarginRateText.text = "$formatPrice %"
            //手动输入的毛利率
            NgPriceUtils.setDecimalInputFilter(binding.grossProfitInput, 99.99, 2);
            // A null inputRate clears the field. Otherwise the stored value goes through
            // multiplyRate with 100 for display.
            item.inputRate?.let {
                binding.grossProfitInput.setText(NgPriceUtils.formatPrice(NgPriceUtils.multiplyRate(it, 100).toString()))
            } ?: binding.grossProfitInput.setText(null)
            binding.grossProfitInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Stores the parseToFen result as a string, or null if the Editable is null.
                    item.inputRate = s?.let { NgPriceUtils.parseToFen(it.toString(), 1).toString() }
                }
            })
            //是否显示推荐毛利更新成本
            binding.billingUpdateLayout.visibility =
                if (item.recommendEnabled) View.VISIBLE else View.GONE;
            //门店记账本同步名称
            binding.bookExpenseListText.text =
                item.bookExpenseList.joinToString(prefix = "", postfix = "", separator = "/") { "${it.itemName}" }
            // With no ledger expenses the action reads "添加" and the title has no count. With three
            // expenses the action reads "编辑" and the title becomes "从记账本同步(3项)".
            if (CollectionUtils2.isEmpty(item.bookExpenseList)) {
                binding.bookExpenseNameText.text = "添加"
                binding.bookExpenseListTitleText.text = "从记账本同步";
                binding.bookExpenseListText.visibility = View.GONE;
            } else {
                binding.bookExpenseNameText.text = "编辑"
                binding.bookExpenseListTitleText.text = "从记账本同步(${item.bookExpenseList.size}项)";
                binding.bookExpenseListText.visibility = View.VISIBLE;
            }
            // A null or non-positive manualSize shows the plain title. A manualSize of 2 gives
            // "自定义费用(2项)".
            item.manualSize?.let {
                if (it > 0) {
                    binding.manualListTitleText.text = "自定义费用(${it}项)"
                } else {
                    binding.manualListTitleText.text = "自定义费用"
                }
            } ?: { binding.manualListTitleText.text = "自定义费用" }.invoke()
            // Runs last, so the billingUpdateLayout visibility it sets replaces the one set above
            // from recommendEnabled.
            updateSelection(item.recommendSelected, item)
        }

        private fun bindClickListeners(binding: BreakEvenSettingsHeadItemBinding, vo: BreakEvenHeaderVO) {
            binding.billingRecommendLayout.setOnClickListener {
                if (vo.recommendEnabled) {
                    StatisticTracker.track(
                        "b_eco_gbohvtki_mc", "c_eco_rok9j4wg"
                    )
                    // Only reached when recommend is enabled. The manual layout below has no such
                    // check.
                    updateSelection(true, vo)
                }
            }
            binding.manualInputLayout.setOnClickListener {
                StatisticTracker.track(
                    "b_eco_a1ad75z7_mc", "c_eco_rok9j4wg"
                )
                updateSelection(false, vo);
            }
            // Forwards the clicked view only if it is non-null.
            binding.bookExpenseNameText.setOnClickListener { view -> view?.let { clickListener?.invoke(it) } }
            binding.addManualFeeText.setOnClickListener { view -> view?.let { clickListener?.invoke(it) } }
        }


        /**
         * Keeps the two option layouts mutually selected. true shows the suggested rate, its hint,
         * the update layout and the divider, and hides the manual input and percent sign. false
         * does the reverse and also hides the hint.
         */
        private fun updateSelection(selected: Boolean, vo: BreakEvenHeaderVO) {
            vo.recommendSelected = selected
            binding.billingRecommendLayout.isSelected = selected;
            binding.manualInputLayout.isSelected = !selected;
            val suggestMarginRate = vo.suggestBreakEvenConfig?.suggestMarginRate ?: 0
            if (selected) {
                binding.suggestMarginRateText.visibility = View.VISIBLE
                binding.grossProfitInput.visibility = View.GONE
                binding.nepPercentText.visibility = View.GONE
                binding.nepSuggestText.visibility = View.VISIBLE
                // The bounds are inclusive, so 4000 and 7000 both get the assist-colored hint.
                // 3999 or 7001, as well as the 0 used for a missing config, get the tip string in
                // link color.
                if (suggestMarginRate in 4000..7000) {
                    binding.nepSuggestText.text =
                        ResourceUtils.getString(R.string.ng_break_even_recommend_gross_profit)
                    binding.nepSuggestText.setTextColor(ResourceUtils.getColor(R.color.NGAssistTextColor));
                } else {
                    binding.nepSuggestText.setTextColor(ResourceUtils.getColor(R.color.NGLinkColor));
                    binding.nepSuggestText.text =
                        ResourceUtils.getString(R.string.ng_break_even_recommend_gross_profit_tip)
                }
                binding.billingUpdateLayout.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.suggestMarginRateText.visibility = View.GONE
                binding.grossProfitInput.visibility = View.VISIBLE
                binding.nepPercentText.visibility = View.VISIBLE
                binding.billingUpdateLayout.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.nepSuggestText.visibility = View.GONE
            }

        }


    }


}
