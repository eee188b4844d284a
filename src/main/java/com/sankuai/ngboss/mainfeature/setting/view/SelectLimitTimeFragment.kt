/*
 * Shows a page where the user picks a rule for limiting deposit refunds and, for one rule, enters
 * a day count. The setting arrives as JSON in the "deposit" argument and is bound to the layout
 * together with the fragment itself. applyRefundRule updates the rule and the keyboard.
 * confirmSelection checks the day count, hands the edited setting to the listener given through
 * setListener, and closes the page.
 */
package com.sankuai.ngboss.mainfeature.setting.view

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils
import com.sankuai.ngboss.databinding.NgStoreLimitTimeFragmentBinding
import com.sankuai.ngboss.mainfeature.setting.model.Businesses

class SelectLimitTimeFragment : BaseTitleBarFragment<BaseViewModel>() {
    private lateinit var binding: NgStoreLimitTimeFragmentBinding
    private var listener: OnConfirmListener? = null
    /**
     * Starts as an empty setting and is replaced by the parsed argument in initViews. This same
     * object is edited and passed to the listener.
     */
    private var depositSetting: Businesses.DepositSettingTO = Businesses.DepositSettingTO()
    interface OnConfirmListener {
        fun onConfirm(depositSettingTO: Businesses.DepositSettingTO)
    }

    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }



    companion object {
        private const val REFUND_RULE_LIMIT = 2
    }

    override fun onInitContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = NgStoreLimitTimeFragmentBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        initViews()
        return binding.root
    }

    private fun initViews() {
        setTitle(getString(R.string.ng_setting_select_limit_refund_deposit_time))
        arguments?.let {
            // Parsed only when arguments exist. Without them, the default empty setting is edited.
            depositSetting = JsonUtils2.fromJson(it.getString("deposit"), Businesses.DepositSettingTO::class.java)

        }
        binding.setFragment(this)

        binding.setDepositSetting(depositSetting)

        // Set to zero decimal digits and a maximum of 999 for the day-count field.
        val priceFilter = NgPriceUtils.DecimalInputFilter().apply {
            setDecimalDigits(0)
            setMaxValue(999.0)
        }
        binding.ngLimitRefundDepositDays.filters = arrayOf(priceFilter)

    }

    override fun obtainViewModel(): BaseViewModel = ViewModelProviders.of(this).get(BaseViewModel::class.java)

    fun applyRefundRule(rule: Int) {
        depositSetting.limitRefundDepositRule = rule
        // Rebinding the same object lets the layout reflect the new rule.
        binding.setDepositSetting(depositSetting)
        if (rule == REFUND_RULE_LIMIT) {
            // This rule needs a day count, so focus the input with the cursor at the end
            NgKeyboardUtils.showSoftInputForView(binding.ngLimitRefundDepositDays)
            binding.ngLimitRefundDepositDays.setSelection(binding.ngLimitRefundDepositDays.text.length)
        } else {
            NgKeyboardUtils.hideSoftInputFromView(binding.ngLimitRefundDepositDays)
        }
    }

    fun confirmSelection() {
        // The literal 2 equals REFUND_RULE_LIMIT. That rule is refused without a day count, while
        // other rules pass whatever the days value is.
        if (depositSetting.limitRefundDepositRule == 2
                && depositSetting.limitRefundDepositDays == null) {
            showToast("请输入天数")
            return
        }
        // If no listener was set, the page still closes and the choice is dropped.
        listener?.onConfirm(depositSetting)
        NgKeyboardUtils.hideSoftInputFromView(binding.ngLimitRefundDepositDays)
        finishPage()
    }
}
