/*
 * Binds one Nth-item promotion rule row in a multitype list, where the user picks the rule type
 * and the dish rule in bottom wheel dialogs and types a rate or an amount. bind reads item.rule to
 * set the value input mode, labels and version tag, then wires click handlers. A rule-type pick
 * goes to the view model, while dish rule and switch changes are written straight into the rule
 * object. The mode field is read on every bind and decides the checked state and whether the rule
 * type can be changed.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils.DecimalInputFilter
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionNthDiscountViewModel
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType

/**
 * 菜品促销 - 第N份优惠
 */
class PromotionNthDiscountAdapter(
    val hostView: BaseView,
    val viewmodel: PromotionNthDiscountViewModel
) : ItemViewBinder<NthPromotionRule, PromotionNthDiscountAdapter.NthDiscountViewHolder>() {

    /**
     * Defaults to ADD. It is read only inside bind, so a change shows on a row only after that row
     * is bound again.
     */
    var mode: Int = EditMode.ADD.code

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NthDiscountViewHolder {
        return NthDiscountViewHolder(NthDiscountHeaderBinding.inflate(inflater, parent, false))
    }

    /**
     * A payload rebind only refreshes the title's visibility. The full bind, with its input modes
     * and listeners, runs only when no payload is given.
     */
    override fun onBindViewHolder(holder: NthDiscountViewHolder, item: NthPromotionRule, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            // Reads the campaign from campaignLiveData, so a missing campaign or channel list
            // hides the title. The full bind reads getCurrentCampaign instead.
            val showTitle =
                viewmodel.campaignLiveData?.value?.channelList?.contains(2)
                    ?: false
            holder.mBinder.titleView.visibility = if (showTitle) View.VISIBLE else View.GONE
        }
    }

    override fun onBindViewHolder(holder: NthDiscountViewHolder, item: NthPromotionRule) {
        holder.bind(item)
    }

    /**
     * Writes the dish-rule pick into the rule object and refreshes the row's own views in place,
     * without a rebind.
     */
    inner class DishRuleSelectionCallback(
        private val rule: NthPromotionRule,
        private val holder: NthDiscountViewHolder
    ) : ItemSelectListener<DishPurchaseType> {
        override fun onSelected(datas: ArrayList<DishPurchaseType>, dialog: Dialog) {
            // Only the first selected item counts. Any choice other than SAME_DISH sets the dish
            // rule type to false.
            rule.setDishRuleType(datas[0] == DishPurchaseType.SAME_DISH)
            holder.mBinder.questionLine.setText(rule.getDishRuleStr())
            holder.mBinder.questionLine.setDescription(rule.getNthDescription())
            // The switch line and its divider share one visibility, and both hide whenever
            // sameGoods() is true.
            holder.mBinder.switchLine.visibility = if (rule.sameGoods()) View.GONE else View.VISIBLE
            holder.mBinder.divider.visibility = if (rule.sameGoods()) View.GONE else View.VISIBLE
            dialog.dismiss()
            Analytics3.reportClick(
                "b_eco_bo9788cn_mc",
                "c_eco_uhwwnyhe"
            )
        }

        override fun onCancel() {

        }
    }

    inner class NthDiscountViewHolder(val mBinder: NthDiscountHeaderBinding) :
        RecyclerView.ViewHolder(mBinder.root) {

        /**
         * These listeners are attached once per holder, not per bind, so they stay for every rule
         * the recycled holder later shows.
         */
        init {
            mBinder.nameInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 输入内容为 "0" 时清空
                    if (s.toString() == "0") {
                        mBinder.nameInput.setText("")
                    }
                }

            })
            mBinder.switchLine.setQuestionMarkListener { v ->
                ActivityRouter.openUrl(
                    hostView, "erpbosspro://erp.example/webview?url=http://link.example/twdwJGoz"
                )
            }
        }

        /**
         * One filter per holder, reused each time the row switches into amount mode: two decimals,
         * capped at 99999.99.
         */
        private var priceFilter = DecimalInputFilter().apply {
            setDecimalDigits(2)
            setMaxValue(99999.99)
        }

        /**
         * Filters are replaced, not appended. This keeps a recycled holder from carrying the other
         * mode's filter, so the price filter is dropped before percentage input is set up.
         */
        private fun applyPriceInputMode(isPercentageMode: Boolean) {
            if (isPercentageMode) {
                mBinder.valueInput.filters = arrayOf<InputFilter>()
                mBinder.valueInput.inputType = InputType.TYPE_CLASS_NUMBER
                // Two whole digits and no decimals: a rate of 0 to 99.
                EditTextInputUtils.setDecimalInput(mBinder.valueInput, 2, 0)
            } else {
                mBinder.valueInput.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                mBinder.valueInput.filters = arrayOf<InputFilter>(priceFilter)
            }
        }

        private fun showNthDiscountDialog() {
            val dialog = WheelBottomDialog<NthGoodsPromotionType>(itemView.context)
            val dataSource = NthDiscountRuleOptions()
            dialog.setTitle("第N份优惠规则")
            dialog.setDataSource(dataSource, false, 0)
            // The preselected option comes from the type title currently shown in singleLine, not
            // from the bound item.
            val selectedIndex =
                NthGoodsPromotionType.fromTitle(mBinder.singleLine.text.toString()).index
            dialog.setSelectedIndex(selectedIndex)
            dialog.setListener(object : ItemSelectListener<NthGoodsPromotionType> {
                override fun onSelected(
                    datas: java.util.ArrayList<NthGoodsPromotionType>,
                    dialog: Dialog
                ) {
                    // Only the view model and the version tag are updated here. The input mode and
                    // the labels change only when bind runs for the new rule.
                    val selectedType = datas[0]
                    trackRuleSelected(selectedType)
                    viewmodel.changePromotionType(selectedType.code)
                    updateVersionTag(selectedType)
                    dialog.dismiss()
                }

                override fun onCancel() {

                }

            })
            dialog.show()
        }

        /**
         * Sends one click event per rule type, and all three share the page id for the
         * GOODS_NTH_DISCOUNT promotion type.
         */
        private fun trackRuleSelected(selectedType: NthGoodsPromotionType) {
            val baseInfo =
                StoreCampaignBaseFragment.getPageCidForType(PromotionType.GOODS_NTH_DISCOUNT.code)
            when (selectedType) {
                NthGoodsPromotionType.NTH_DISCOUNT -> Analytics3.reportClick(
                    "b_eco_n72hp5sx_mc",
                    baseInfo
                )

                NthGoodsPromotionType.NTH_REDUCE -> Analytics3.reportClick(
                    "b_eco_qui13t8f_mc",
                    baseInfo
                )

                NthGoodsPromotionType.NTH_SPECIAL -> Analytics3.reportClick(
                    "b_eco_3ll40spa_mc",
                    baseInfo
                )
            }
        }

        private fun showDishRuleDialog(rule: NthPromotionRule) {
            val dialog = WheelBottomDialog<DishPurchaseType>(itemView.context)
            val dataSource = DishRuleDialogContent()
            dialog.setTitle("菜品规则")
            // The wheel starts at index 0 when getDishRule() is true, and at 1 otherwise.
            dialog.setDataSource(dataSource, false, if (rule.getDishRule()) 0 else 1)
            dialog.setSelectedIndex(if (rule.getDishRule()) 0 else 1)
            dialog.setListener(DishRuleSelectionCallback(rule, this))
            dialog.show()
        }

        /**
         * Only NTH_REDUCE and NTH_SPECIAL can get a clickable version tag, and only while
         * hasValidUrl is false for NTH_PROMOTION. Every other case clears the callback, so a
         * recycled row keeps no stale handler.
         */
        private fun updateVersionTag(selectedType: NthGoodsPromotionType) {
            when (selectedType) {
                NthGoodsPromotionType.NTH_REDUCE,
                NthGoodsPromotionType.NTH_SPECIAL,
                    -> {
                    if (!VersionManager.getSharedInstance()
                            .hasValidUrl(StoreFeatureSwitch.NTH_PROMOTION)
                    ) {
                        mBinder.singleLine.setVersionTagClickCallback {
                            VersionManager.getSharedInstance().checkAndNotify(
                                itemView.context as BaseView,
                                StoreFeatureSwitch.NTH_PROMOTION
                            )
                        }
                    } else {
                        mBinder.singleLine.setVersionTagClickCallback(null)
                    }
                }

                else -> {
                    mBinder.singleLine.setVersionTagClickCallback(null)
                }
            }
        }


        fun bind(item: NthPromotionRule) {
            // A rule code that matches none of the three types leaves the input mode, labels and
            // version tag as the previous bind left them.
            when (item.rule) {
                NthGoodsPromotionType.NTH_DISCOUNT.code -> {
                    applyPriceInputMode(true)
                    updateVersionTag(NthGoodsPromotionType.NTH_DISCOUNT)
                    mBinder.hintView.text = "其中一份的折扣率为"
                    mBinder.unitView.text =
                        "%"
                }

                NthGoodsPromotionType.NTH_REDUCE.code -> {
                    applyPriceInputMode(false)
                    updateVersionTag(NthGoodsPromotionType.NTH_REDUCE)
                    mBinder.hintView.text =
                        "其中一份减"
                    mBinder.unitView.text = "元"
                }

                NthGoodsPromotionType.NTH_SPECIAL.code -> {
                    applyPriceInputMode(false)
                    updateVersionTag(NthGoodsPromotionType.NTH_SPECIAL)
                    mBinder.hintView.text =
                        "其中一份指定价格为"
                    mBinder.unitView.text = "元"
                }
            }
            // The name input limit is applied again on every bind, together with the watcher set
            // up in init that clears a lone 0.
            EditTextInputUtils.setDecimalInput(mBinder.nameInput, 1, 99999)

            mBinder.setState(item)

            // Checked in ADD and COPY modes. In any other mode the value passed is false.
            mBinder.setChecked(mode == EditMode.ADD.code || mode == EditMode.COPY.code)

            mBinder.questionLine.setOnClickListener {
                showDishRuleDialog(item)
            }

            // The rule-type picker is wired only in ADD or COPY mode, so other modes cannot change
            // the rule type from this row.
            if (mode == EditMode.ADD.code || mode == EditMode.COPY.code) {
                mBinder.singleLine.setOnClickListener {
                    showNthDiscountDialog()
                }
            }

            val showTitle =
                viewmodel.getCurrentCampaign().channelList?.contains(2)
                    ?: false
            mBinder.titleView.visibility = if (showTitle) View.VISIBLE else View.GONE

            // The switch writes calRule straight into the bound item. The view model is not
            // involved.
            mBinder.switchLine.setOnCheckChangedListener { compoundButton, check ->
                item.calRule = check
            }

            // Applies the pending data-binding changes, such as setState and setChecked, right
            // away rather than on the next frame.
            mBinder.executePendingBindings()
        }

    }

}
