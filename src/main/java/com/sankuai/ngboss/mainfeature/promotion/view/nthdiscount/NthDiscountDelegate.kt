/*
 * Edits one nth-discount rule row in a multi-type list. The view holder sets up its input guards
 * once when it is created. Each full bind then picks the value input's mode and labels from the
 * item's rule code, copies the item into the data binding and wires the pickers. The dish-rule
 * choice is written straight into the item and its views, while a new rule code goes to the shared
 * view model instead. Set operateType before rows bind, since it decides whether the fields and
 * the rule picker can be edited.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.HostView
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.ItemNthDiscountRuleBinding
import com.sankuai.ngboss.mainfeature.main.version.VersionConfigManager
import com.sankuai.ngboss.mainfeature.main.version.VersionFeature
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseCampaignFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.CampaignType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.NthRuleType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.RuleType
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.RuleTypeWheelAdapter
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionNthDiscountViewModel
import com.sankuai.ngboss.mainfeature.router.Router
import com.sankuai.ngboss.ui.utils.TextInputUtils
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener
import me.drakeet.multitype.ItemViewBinder

class NthDiscountDelegate(val hostView: HostView,
                          val viewModel: PromotionNthDiscountViewModel) :
    ItemViewBinder<NthDiscountItem, NthDiscountDelegate.NthDiscountViewHolder>() {

    /**
     * Defaults to adding. Only ADD and COPY make the row editable and give the rule field a click
     * listener.
     */
    var operateType = OperateType.ADD.code

    inner class NthDiscountViewHolder(val binding: ItemNthDiscountRuleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Made once per holder and reused each time the value input switches to money mode, so the
         * limits set in init stay in place.
         */
        private val priceFilter = NgPriceUtils.PriceInputFilter()

        init {
            binding.nthThresholdInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Together with the 1 to 99999 range filter set in bind, this keeps the threshold
                // from resting at zero; the field reads empty instead.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // a lone "0" is cleared
                    if (s.toString() == "0") {
                        binding.nthThresholdInput.setText("")
                    }
                }

            })
            // Money values are limited to two decimal places and a maximum of 99999.99 for the
            // life of this holder.
            priceFilter.setDecimalDigits(2)
            priceFilter.setMaxValue(99999.99)
            // The question mark beside the calculation-rule switch opens a help page through the
            // host's router.
            binding.calRuleView.setQuestionMarkListener {
                Router.open(hostView, "erpbosspro://erp.example/webview?url=http://link.example/twdwJGoz")
            }
        }

        fun bind(item: NthDiscountItem) {
            // The input mode and labels are chosen from item.rule. A code outside the three known
            // rules matches no branch, so those views keep whatever an earlier bind left.
            when {
                item.rule == NthRuleType.NTH_DISCOUNT.code -> {
                    setPriceInputMode(true)
                    bindVersionTagCallback(NthRuleType.NTH_DISCOUNT)
                    binding.nthValueLabel.text = "其中一份的折扣率为"
                    binding.nthValueUnit.text = "%"
                }
                item.rule == NthRuleType.NTH_REDUCE.code -> {
                    setPriceInputMode(false)
                    bindVersionTagCallback(NthRuleType.NTH_REDUCE)
                    binding.nthValueLabel.text = "其中一份减"
                    binding.nthValueUnit.text = "元"
                }
                item.rule == NthRuleType.NTH_SPECIAL.code -> {
                    setPriceInputMode(false)
                    bindVersionTagCallback(NthRuleType.NTH_SPECIAL)
                    binding.nthValueLabel.text = "其中一份指定价格为"
                    binding.nthValueUnit.text = "元"
                }
            }
            // Applied on every bind, because the holder may be recycled from another row. Limits
            // the threshold to whole numbers from 1 to 99999.
            TextInputUtils.setNumberRangeFilter(binding.nthThresholdInput, 1, 99999)
            binding.setItem(item)

            // The editable flag and the rule picker click both depend on operateType, but the
            // dish-rule picker is wired in every mode.
            binding.setEditable(operateType == OperateType.ADD.code || operateType == OperateType.COPY.code)
            binding.dishRuleView.setOnClickListener { showDishRuleDialog(item) }
            if (operateType == OperateType.ADD.code || operateType == OperateType.COPY.code) {
                binding.ruleView.setOnClickListener { showRuleDialog() }
            }
            // Reads the campaign's channel list on each full bind. A null list counts as not
            // containing 2, so the tip is hidden.
            val isSupport = viewModel.getCampaign().channelList?.contains(2) ?: false
            binding.channelTipView.visibility = if (isSupport) View.VISIBLE else View.GONE
            // The switch writes straight into the item, so the item holds the current
            // calculation-rule choice, not the view.
            binding.calRuleView.setOnCheckChangedListener { _, isChecked ->
                item.calRule = isChecked
            }
            // Applies pending binding updates now, so the row shows this item's values before it
            // is laid out rather than a frame later.
            binding.executePendingBindings()
        }

        /**
         * Discount mode takes whole percentages from 0 to 99. The filter array is emptied first so
         * the price filter from an earlier money-mode bind does not linger. Money mode allows
         * decimals and uses only the shared price filter.
         */
        private fun setPriceInputMode(isDiscount: Boolean) {
            if (isDiscount) {
                binding.nthValueInput.filters = arrayOf()
                binding.nthValueInput.inputType = InputType.TYPE_CLASS_NUMBER
                TextInputUtils.setNumberRangeFilter(binding.nthValueInput, 0, 99)
            } else {
                binding.nthValueInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                binding.nthValueInput.filters = arrayOf<InputFilter>(priceFilter)
            }
        }

        private fun showDishRuleDialog(item: NthDiscountItem) {
            val dialog = WheelBottomDialog<RuleType>(itemView.context)
            val adapter = RuleTypeWheelAdapter()
            dialog.setWheelTitle("菜品规则")
            // The wheel opens at index 0 when item.dishRule is true and at index 1 otherwise.
            dialog.setDataSource(adapter, false, if (item.dishRule) 0 else 1)
            dialog.setSelectedIndices(intArrayOf(if (item.dishRule) 0 else 1))
            dialog.setWheelConfirmListener(object : WheelConfirmListener<RuleType> {
                override fun onConfirm(datas: ArrayList<RuleType>, dialog: Dialog) {
                    // The choice is written into the item first, so the text, description and
                    // sameGoods() checks below read the updated state. The calculation-rule switch
                    // and its divider are hidden when sameGoods() is true.
                    item.setDishRuleType(datas[0] == RuleType.SAME_DISH)
                    binding.dishRuleView.setText(item.dishRuleStr)
                    binding.dishRuleView.setDescription(item.nthDescription)
                    binding.calRuleView.visibility = if (item.sameGoods()) View.GONE else View.VISIBLE
                    binding.calRuleDivider.visibility = if (item.sameGoods()) View.GONE else View.VISIBLE
                    dialog.dismiss()
                    StatisticTracker.click("b_eco_bo9788cn_mc", "c_eco_uhwwnyhe")
                }

                override fun onCancel() {
                }

            })
            dialog.show()
        }

        private fun showRuleDialog() {
            val dialog = WheelBottomDialog<NthRuleType>(itemView.context)
            val adapter = NthRuleWheelAdapter()
            dialog.setWheelTitle("第N份优惠规则")
            dialog.setDataSource(adapter, false, 0)
            // The starting position comes from parsing the rule field's current text back into a
            // rule type, so the wheel opens on the rule that is shown.
            dialog.setSelectedIndices(intArrayOf(NthRuleType.fromText(binding.ruleView.text.toString()).index))
            dialog.setWheelConfirmListener(object : WheelConfirmListener<NthRuleType> {
                override fun onConfirm(datas: ArrayList<NthRuleType>, dialog: Dialog) {
                    val rule = datas[0]
                    trackRuleClick(rule)
                    // The item is not changed here. The new rule code goes to the view model, and
                    // only the version tag callback is refreshed on this holder.
                    viewModel.changeRule(rule.code)
                    bindVersionTagCallback(rule)
                    dialog.dismiss()
                }

                override fun onCancel() {}

            })
            dialog.show()
        }

        /**
         * Sends one click event for each known rule, under the page id of the nth-discount
         * campaign; any other rule value sends nothing.
         */
        private fun trackRuleClick(rule: NthRuleType) {
            val pageCid = BaseCampaignFragment.getPageCid(CampaignType.GOODS_NTH_DISCOUNT.code)
            when (rule) {
                NthRuleType.NTH_DISCOUNT -> StatisticTracker.click("b_eco_n72hp5sx_mc", pageCid)
                NthRuleType.NTH_REDUCE -> StatisticTracker.click("b_eco_qui13t8f_mc", pageCid)
                NthRuleType.NTH_SPECIAL -> StatisticTracker.click("b_eco_3ll40spa_mc", pageCid)
                else -> {}
            }
        }

        /**
         * Only the reduce and special rules can get a version tag callback, and only when no
         * replacement URL is configured for the nth-promotion feature. Every other case clears the
         * callback, so a recycled row does not keep an old one. The callback casts the item view's
         * context to HostView, which throws if that context is not one.
         */
        private fun bindVersionTagCallback(rule: NthRuleType) {
            if (rule == NthRuleType.NTH_REDUCE || rule == NthRuleType.NTH_SPECIAL) {
                if (!VersionConfigManager.getInstance().hasReplacementUrl(VersionFeature.NTH_PROMOTION)) {
                    binding.ruleView.setVersionTagClickCallback {
                        VersionConfigManager.getInstance().redirectToReplacement(itemView.context as HostView, VersionFeature.NTH_PROMOTION)
                    }
                } else {
                    binding.ruleView.setVersionTagClickCallback(null)
                }
            } else {
                binding.ruleView.setVersionTagClickCallback(null)
            }
        }
    }

    override fun onBindViewHolder(holder: NthDiscountViewHolder, item: NthDiscountItem) {
        holder.bind(item)
    }

    /**
     * With payloads, only the channel tip is refreshed, and it reads the view model's campaign
     * data value rather than getCampaign(). A null value or a null channel list hides the tip.
     * Without payloads the method falls back to a full bind.
     */
    override fun onBindViewHolder(holder: NthDiscountViewHolder, item: NthDiscountItem, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            val contains = viewModel?.getCampaignData()?.value?.channelList?.contains(2) ?: false
            holder.binding.channelTipView.visibility = if (contains) View.VISIBLE else View.GONE
        }
    }

    /**
     * Inflates without attaching to the parent, since the RecyclerView attaches the holder's root
     * view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NthDiscountViewHolder {
        val binding = ItemNthDiscountRuleBinding.inflate(inflater, parent, false)
        return NthDiscountViewHolder(binding)
    }

}
