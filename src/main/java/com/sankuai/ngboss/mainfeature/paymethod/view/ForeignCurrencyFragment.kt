/*
 * Edits or creates a foreign-currency payment method for the store given by the "operatedpoiId"
 * argument. An "ADD" argument equal to "ADD" selects add mode, which creates an empty payment;
 * otherwise the detail is queried. Each payDetail value rebinds the switches, the rate and the
 * unit label, and installs the save handler. The currency picker opens whenever foreignConcurrency
 * emits, and on close it copies the chosen item into the payment. Saving validates the fields,
 * writes them into the payment object held in payDetail.value, then submits it in add mode or
 * saves it in edit mode.
 */
package com.sankuai.ngboss.mainfeature.paymethod.view

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.R
import unnamed.DialogBuilder
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.StringUtils2
import com.sankuai.ngboss.databinding.ForeignCurrencyBinding
import unnamed.ConnectionController2
import unnamed.SelectFilterFragment
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum
import unnamed.VersionManager
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO
import com.sankuai.ngboss.mainfeature.paymethod.model.CurrencyItem
import com.sankuai.ngboss.mainfeature.paymethod.model.ForeignConcurrencyTO
import com.sankuai.ngboss.mainfeature.paymethod.model.IncomeRule
import com.sankuai.ngboss.mainfeature.paymethod.viewmodel.ForeignCurrencyViewModel
import unnamed.CommandCallback

import java.math.BigDecimal

/**
 * 外币结算方式编辑页
 */
class ForeignCurrencyFragment : BaseStateFragment<ForeignCurrencyViewModel>() {

    lateinit var binding: ForeignCurrencyBinding
    /**
     * Public read, private write; set once from the arguments when the view is created and used by
     * the save in edit mode.
     */
    var payMethodId: Int? = null
        private set
    private var poiId: Int = 0
    private var listener: PayMethodPropertyFragment.SuccessListener? = null
    // 允许输入的最大汇率
    private val maxRate = 99999
    fun setListener(listener: PayMethodPropertyFragment.SuccessListener?) {
        this.listener = listener
    }

    override fun obtainViewModel(): ForeignCurrencyViewModel {
        return createViewModel()
    }
    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Must run before initViews and the observers below, since all of them touch binding.
        binding = ForeignCurrencyBinding.inflate(inflater, container, false)

        val bundle = arguments
        poiId = bundle?.getInt("operatedpoiId") ?: 0
        // Bundle.getInt already returns 0 for a missing key, so the elvis only applies when
        // arguments is null.
        payMethodId = bundle?.getInt("paymethodId") ?: 0
        // Registers the picker observer, rate filters and version tip before payDetail is
        // observed.
        initViews()
        //加载结算方式详情
        viewModel.payDetail.observe(this, Observer { payDetailTO: PayDetailTO? ->
            if (payDetailTO == null) {
                return@Observer
            }
            // Runs on every payDetail emission, so the save click listener is replaced each time
            // rather than stacked.
            bindPayDetailView(payDetailTO)
            binding.setPayDetailTO(payDetailTO)
        })
        binding.setFragment(this)
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        val arguments = arguments
        // The mode rule: only the exact string "ADD" means add mode; the same test is repeated in
        // bindPayDetailView and isAddMode.
        if (StringUtils2.equals(arguments?.getString("ADD"), "ADD")) {
            setTitle("新增结算方式")
            viewModel.createPayment()
        } else {
            setTitle("编辑结算方式")
            viewModel.queryPayDetail(1, poiId, arguments?.getInt("paymethodId")?:0, arguments?.getIntegerArrayList("paymethodIdS"), 1)
        }
    }

    protected fun createViewModel(): ForeignCurrencyViewModel {
        // Scoped to this fragment, so repeated calls return the same instance for its lifetime.
        return ViewModelProviders.of(this).get(ForeignCurrencyViewModel::class.java)
    }

    fun initViews() {
        binding.ngPayMethodPropertyIncome.setQuestionMarkListener(View.OnClickListener {
            showMessageDialog("该结算方式产生的支付金额计入收入")
        })
        //货币类型 选择器
        viewModel.foreignConcurrency.observe(this, Observer { foreignConcurrencyTO: ForeignConcurrencyTO? ->
            val fragment = startPage(SelectFilterFragment::class.java, null)
            val dataSource: CommandCallback<CurrencyItem> = viewModel.getCurrencyOptions()
            fragment.setItemsAndTitle(dataSource, "外币类型")
            fragment.setListener(object : ConnectionController2 {
                override fun close() {
                    // Reads the selection from the same dataSource given to the picker, then
                    // rebuilds the unit as unit(code), e.g. "美元(USD)"; a null part prints as
                    // "null".
                    viewModel.fillPaymentFromItem(viewModel.findSelectedItem(dataSource))
                    binding.ngForeignConcurrencyRate.setUnit(viewModel.payDetail.value?.payment?.monetaryUnit + "(" + viewModel.payDetail.value?.payment?.monetaryCode + ")")
                    // Rebinds so the layout shows the newly filled currency fields.
                    binding.setPayDetailTO(viewModel.payDetail.value)
                }
            })
        })

        binding.ngForeignConcurrencyName.setOnClickListener(View.OnClickListener {
            viewModel.loadForeignConcurrency()
        })

        //汇率
        binding.ngForeignConcurrencyRate.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        //限制输入
        val priceUtils = NgPriceUtils.DecimalInputFilter()
        // Allows up to six decimals, e.g. 7.123456.
        priceUtils.setDecimalDigits(6)  //设置输入框保留的小数点位数
        binding.ngForeignConcurrencyRate.setFilters(priceUtils)
        binding.ngForeignConcurrencyRate.addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // Empty or partial text such as "." throws and is only logged; a value like
                    // 100000.5 is replaced by "99999", and the resulting second call passes
                    // because 99999 is not above maxRate.
                    val rate: Double = charSequence.toString().toDouble()
                    if (rate > maxRate) {
                        binding.ngForeignConcurrencyRate.setText(maxRate.toString())
                    }
                } catch (e: Exception) {
                    Log.e("ForeignCurrency", "parse rate error $e")
                }
            }

        })
        //版本判断
        if (!VersionManager.getInstance().isSupported(VersionEnum.FOREIGN_CONCURRENCY)) {
            // Shown only when the installed version lacks foreign-currency support, with its
            // version tag.
            setTopTipsVisibility(true)
            setTopTips(getString(R.string.ng_pay_method_version_prompt_5_4_10, VersionManager.getInstance().getVersionTag()))
        }
    }

    private fun showMessageDialog(message: String) {
        // One-button dialog whose confirm just dismisses it.
        DialogBuilder.newBuilder().setMessage(message).setConfirmText(ResourceUtils.getString(R.string.ng_pay_mention_text))
            .setConfirmListener(
                DismissDialogListener).build(context)
            .show()
    }

    /**
     * 绑定详情数据
     */
    private fun bindPayDetailView(payDetailTO: PayDetailTO) {
        //保存操作
        binding.ngSave.setOnClickListener { view: View? ->
            if (!validateInputs()) return@setOnClickListener
            // Inputs are written into payDetail.value in place, so the submit or save call below
            // sends the edited object.
            collectInputs()
            if (StringUtils2.equals(arguments?.getString("ADD"), "ADD")) {
                viewModel.submitPayment()
            } else {
                // Edit saves always mark the payment as foreign currency and set dcHelperDisplay
                // to 2.
                viewModel.payDetail.value?.payment?.foreignCurrencyFlag = 1
                viewModel.payDetail.value?.payment?.dcHelperDisplay = 2
                viewModel.savePayMethodAndRefresh(poiId, payMethodId ?: 0, viewModel.payDetail.value)
            }
        }
        // Add mode keeps the fields empty and editable; everything below applies only when
        // editing.
        if (StringUtils2.equals(arguments?.getString("ADD"), "ADD")) return
        // The currency cannot be changed once the method exists.
        binding.ngForeignConcurrencyName.setClickable(false)
        binding.ngForeignConcurrencyName.setEditAble(false)
        // Switches use 1 as on; any other value, including null, leaves them off.
        binding.ngForeignPosDisplay.setChecked(payDetailTO.payment?.posDisplay == 1)
        //canRisePoints :1：是     2：否
        binding.ngPayMethodPropertyCanRisePoints.setChecked(payDetailTO.payment?.canRisePoints == 1)
        binding.ngPayMethodPropertyCanInvoice.setChecked(payDetailTO.payment?.incomeRules?.incomeCanInvoiceFlag == 1)
        //汇率
        binding.ngForeignConcurrencyRate.setText(NgPriceUtils.formatFenAsYuan(payDetailTO.payment?.exchangeRate ?: 0))
        binding.ngForeignConcurrencyRate.setUnit(payDetailTO.payment?.monetaryUnit + "(" + payDetailTO.payment?.monetaryCode + ")")
    }
    private fun collectInputs() {
        viewModel.payDetail.value?.payment?.exchangeRate = NgPriceUtils.parseYuanStringToFen(binding.ngForeignConcurrencyRate.getText())
        //POS显示 1：可用 2:不可用
        viewModel.payDetail.value?.payment?.posDisplay = if (binding.ngForeignPosDisplay.isSwitchOn()) 1 else 2
        //是否参与集客积分
        viewModel.payDetail.value?.payment?.canRisePoints = if (binding.ngPayMethodPropertyCanRisePoints.isSwitchOn()) 1 else 2
        val incomeRule = viewModel.payDetail.value?.payment?.incomeRule
        // Creates an empty rule so the invoice flag assignment below is not skipped by the safe
        // call.
        if (incomeRule == null) {
            viewModel.payDetail.value?.payment?.incomeRule = IncomeRule(null,null,null,null,null,null,null,null,null,null)
        }
        //是否可开发票 1 可  2 不可
        viewModel.payDetail.value?.payment?.incomeRule?.incomeCanInvoiceFlag = if (binding.ngPayMethodPropertyCanInvoice.isSwitchOn()) 1 else 2
    }
    private fun validateInputs(): Boolean {
        // Checks run in order: empty rate, empty currency, unparsable or zero rate, rate above
        // 99999; e.g. "0.000000" parses to zero and is rejected.
        if (StringUtils2.isEmpty(binding.ngForeignConcurrencyRate.getText())) {
            showToast("请输入汇率")
            return false
        }
        if (StringUtils2.isEmpty(binding.ngForeignConcurrencyName.getText())) {
            showToast("请选择货币类型")
            return false
        }
        //汇率不能为0
        val rate = binding.ngForeignConcurrencyRate.getText().toString().toBigDecimalOrNull()
        if (rate == null || rate.toDouble() == 0.00) {
            showToast("汇率需要大于0")
            return false
        }
        // Second guard behind the text watcher's clamp.
        if (rate.toDouble() > maxRate) {
            showToast("汇率超过上限")
            return false
        }
        return true
    }
    fun isAddMode(): Boolean {
        return StringUtils2.equals(arguments?.getString("ADD"), "ADD")
    }
    fun isVersionDisabled(versionEnum: VersionEnum): Boolean {
        return !VersionManager.getInstance().isSupported(versionEnum)
    }
    /**
     * Only shows the version prompt; it does not check support itself, and a null enum shows
     * nothing.
     */
    fun requestVersionCheck(versionEnum: VersionEnum?) {
        if (versionEnum == null) {
            return
        }
        showToast(getString(R.string.ng_pay_method_version_prompt_5_4_10, VersionManager.getInstance().getVersionTag()))
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Stateless singleton shared by every message dialog.
     */
    private object DismissDialogListener : DialogClickListener {
        override fun onDialogClick(dialog: Dialog) {
            dialog.dismiss()
        }

    }

    companion object
}
