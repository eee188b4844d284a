/*
 * Lets the user set one tax-rate choice on a batch of dishes, whose ids arrive as a long-array
 * argument, and sends it through the view model. A single BatchTaxRateTO is the shared state. The
 * inherit-type wheel dialog sets its type and wipes any chosen rate, the rate picker page fills in
 * the rate's uuid and value, and bindTaxRate redraws both labels from that state. Confirm checks
 * that a rate exists when the type is non-inheriting, then calls batchUpdate. A true batch result
 * shows a toast and returns to DishLibraryFragment. Tax rates are fetched when the fragment is
 * added.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.taxrate

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import unnamed.BaseView
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel
import unnamed.DishLibraryFragment
import com.sankuai.ngboss.mainfeature.rate.model.BatchTaxRateTO
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO
import unnamed.TaxRateSelectFragment
import unnamed.InheritOptionAdapter
import com.sankuai.ngboss.mainfeature.dish.batch.model.DishTaxRateInheritOptions
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritOption
import unnamed.ItemSelectListener
import unnamed.WheelBottomDialog
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.TaxRateBatchBinding

class TaxRateFragment : BaseStateFragment<DepartmentTaxRateViewModel>() {
    private lateinit var binding: TaxRateBatchBinding
    /**
     * Dish ids from the arguments; this stays an empty list when the argument is absent.
     */
    private var selectedDishIds: List<Long> = ArrayList()
    /**
     * Holds every user choice until confirm; its items are set to the dish ids in initData.
     */
    private val batchTaxRate = BatchTaxRateTO()

    private fun initData() {
        // A missing bundle or key gives an empty list, and items is then empty too.
        selectedDishIds = arguments?.getLongArray("selectedDishes")?.toList() ?: ArrayList()
        batchTaxRate.items = selectedDishIds
        // On success this pops every entry above DishLibraryFragment; flag 0 keeps DishLibraryFragment
        // itself on the stack.
        viewModel.batchResult().observe(this) {
            if (it == true) {
                showToast(ResourceUtils.getString(R.string.ng_dish_batch_success))
                (activity as BaseView).hostFragmentManager.popBackStackImmediate(DishLibraryFragment::class.java.name, 0)
            }
        }
    }

    private fun initView() {
        setTitle("批量设置税目")

        // Draws both labels from the untouched state before any choice; the rate label is
        // formatted from nulls.
        bindTaxRate(null)
        // 设置税率类型
        binding.layoutTaxRate.tvInheritType.setOnClickListener {
            showTaxRateTypeDialog()
        }
        // 选择税率
        binding.layoutTaxRate.tvTaxRate.setOnClickListener {
            showTaxRateSelect()
        }

        binding.btnConfirm.setOnClickListener {
            // Submits only when validation passes; a failed validation shows its own toast and
            // sends nothing.
            if (validateTaxRate(batchTaxRate)) {
                viewModel.batchUpdate(batchTaxRate)
            }
        }
    }

    private fun validateTaxRate(batchTaxRate: BatchTaxRateTO): Boolean {
        val inheritValue = batchTaxRate.taxRateInherit
        // Any inherit value other than the NO_INHERIT_BASE type passes without needing a rate.
        if (inheritValue != InheritEnum.NO_INHERIT_BASE.type) {
            // 继承，无需税率
            return true
        } else {
            // 非继承，需要税率
            val uuid = batchTaxRate.taxRateUuid
            // isEmpty treats a null uuid and an empty one alike, so either one blocks submission.
            return if (TextUtils.isEmpty(uuid)) {
                showToast(ResourceUtils.getString(R.string.ng_input_tax_rate_tip))
                false
            } else {
                true
            }
        }
    }

    private fun bindTaxRate(to: TaxRateTO?) {
        binding.layoutTaxRate.setNoInherit(batchTaxRate.taxRateInherit == InheritEnum.NO_INHERIT_BASE.type)
        // The stored inherit value goes through NumberUtils.toInt with 0 as the fallback before
        // the label lookup.
        binding.layoutTaxRate.tvInheritType.text = DishTaxRateInheritOptions.labelFor(NumberUtils.toInt(batchTaxRate.taxRateInherit, 0))
        // A null TaxRateTO passes nulls to the formatter. After an inherit type change this
        // redraws the rate text with no rate, and the stored rate is cleared to match.
        binding.layoutTaxRate.tvTaxRate.text = TaxRateTO.Companion.formatLabel(to?.taxFree, to?.latestTaxRate, to?.taxCategoryName)
    }

    private fun showTaxRateTypeDialog() {
        val options = DishTaxRateInheritOptions.wheelOptions()
        val builder = WheelBottomDialog<InheritOption>(requireContext())
        builder.setTitle(ResourceUtils.getString(R.string.ng_tax_rate_dialog_title))

        builder.setDataSource(InheritOptionAdapter(options), false, 0)
        // indexOfFirst gives -1 when the current type matches no option; max clamps that to 0, so
        // the wheel starts on the first option.
        builder.setSelectedIndex(Math.max(0, options.indexOfFirst { it.type == batchTaxRate.taxRateInherit }))
        builder.setListener(object : ItemSelectListener<InheritOption> {
            override fun onSelected(datas: ArrayList<InheritOption>, dialog: Dialog) {
                // Anything but exactly one selected item closes the dialog and leaves the state
                // unchanged.
                if (ListUtils.isEmpty(datas) || datas.size != 1) {
                    dialog.dismiss()
                    return
                }
                val latest: InheritOption = datas[0]
                batchTaxRate.taxRateInherit = latest.type
                // Clearing uuid and value on every type change means a non-inheriting type fails
                // validation until a rate is picked again.
                batchTaxRate.taxRateUuid = null
                batchTaxRate.taxRateValue = null
                bindTaxRate(null)
                dialog.dismiss()
            }

            // Cancelling only logs; the batch state is not touched.
            override fun onCancel() {
                ELog.debug("TaxRateFragment", "method = 【showTaxRateTypeDialog】,onClick cancel")
            }

        })
        builder.show()
    }

    private fun showTaxRateSelect() {
        // The callback set on the opened page stores the picked rate's uuid and latest value, then
        // redraws the labels with that rate.
        var pageFragment = startPage(TaxRateSelectFragment::class.java, null) as TaxRateSelectFragment
        pageFragment.setOnItemSelectedListener { taxRateTO: TaxRateTO ->
            batchTaxRate.taxRateUuid = taxRateTO.taxRateUuid
            batchTaxRate.taxRateValue = taxRateTO.latestTaxRate
            bindTaxRate(taxRateTO)
        }
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // Tax rates are requested on add, separately from view creation.
        viewModel.fetchTaxRates()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = TaxRateBatchBinding.inflate(inflater, container, false)
        // initView runs first and calls bindTaxRate, which needs the inflated binding; initData
        // then reads the arguments and registers the result observer.
        initView()
        initData()
        return binding.root
    }

    override fun obtainViewModel(): DepartmentTaxRateViewModel {
        return ViewModelProviders.of(this).get(DepartmentTaxRateViewModel::class.java)
    }

    companion object

}
