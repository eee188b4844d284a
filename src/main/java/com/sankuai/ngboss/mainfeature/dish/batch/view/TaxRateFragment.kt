/*
 * Lets the user set one tax rate for several selected dishes at once, then sends that choice to
 * the view model to be saved. All edits go into a single batchTaxRate object. The type wheel sets
 * whether the rate is inherited, and the rate wheel sets the tax rate uuid and value. After each
 * edit, updateTaxRateViews redraws the labels from that object. On confirm the object is checked
 * and passed to saveBatchTaxRate. When the save-success LiveData later emits true, the fragment
 * pops back past DishMenuFragment.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ng.commonutils.CollectionUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.Logger
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.fragment.HostView
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.NgTaxRateBinding
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnumDisplay
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchTaxRateTO
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.TaxRateTO
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuFragment
import com.sankuai.ngboss.ui.wheel.dialog.WheelDialog
import com.sankuai.ngboss.ui.wheel.dialog.WheelDialogListener

class TaxRateFragment : BaseStateFragment() {
    /**
     * Casts the base fragment's view model on every read, so getBaseViewModel must return the
     * instance built by createViewModel.
     */
    private val viewModel: DepartmentTaxRateViewModel
        get() = getBaseViewModel() as DepartmentTaxRateViewModel
    private var selectedDishIds: MutableList<Long> = ArrayList()
    private lateinit var binding: NgTaxRateBinding
    /**
     * Holds the pending batch edit; the dialogs mutate it and the confirm button submits this same
     * instance.
     */
    private val batchTaxRate = BatchTaxRateTO()

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding must be inflated first, because initViews and updateTaxRateViews dereference
        // the lateinit binding.
        binding = NgTaxRateBinding.inflate(inflater, container, false)
        initViews()
        // Runs after initViews, so the first updateTaxRateViews call sees the object before the
        // selected dish ids are attached.
        observeViewModel()
        return binding.root
    }

    override fun createViewModel(): DepartmentTaxRateViewModel {
        return ViewModelProviders.of(this).get(DepartmentTaxRateViewModel::class.java)
    }

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun refresh() {
        super.refresh()
        // Re-fetches the tax rate list that showTaxRateDialog reads from getTaxRateList.
        viewModel.loadTaxRates()
    }

    private fun initViews() {
        setTitle("批量设置税率")
        updateTaxRateViews()
        binding.ngBaseTaxRateItem.ngTaxRate.setOnClickListener { showTaxRateTypeDialog() }
        binding.ngBaseTaxRateItem.ngTaxRateCustom.setOnClickListener { showTaxRateDialog() }
        // Nothing is sent while validation fails; validateTaxRate shows its own toast in that
        // case.
        binding.ngConfirmButton.setOnClickListener {
            if (validateTaxRate(batchTaxRate)) {
                viewModel.saveBatchTaxRate(batchTaxRate)
            }
        }
    }

    private fun validateTaxRate(to: BatchTaxRateTO): Boolean {
        // A uuid is required only in the non-inherit case. For example, inherit =
        // NO_INHERIT_BASE.type with an empty or null uuid shows the tip and returns false. Every
        // other inherit value passes even without a uuid.
        return if (to.taxRateInherit == InheritEnum.NO_INHERIT_BASE.type && TextUtils.isEmpty(to.taxRateUuid)) {
            showToast(ResourceUtils.getString(R.string.ng_input_tax_rate_tip))
            false
        } else {
            true
        }
    }

    private fun showTaxRateTypeDialog() {
        val dialog = WheelDialog<InheritEnum>(requireContext())
        dialog.setTitle(ResourceUtils.getString(R.string.ng_tax_rate_dialog_title))
        val adapter = InheritWheelAdapter(InheritEnumDisplay.getInheritList())
        dialog.setAdapter(adapter, false, 0)
        // Preselects the wheel row that matches the current inherit type, mapped to an index by
        // InheritEnum.getIndexByType.
        dialog.setSelected(intArrayOf(InheritEnum.getIndexByType(batchTaxRate.taxRateInherit)))
        dialog.setListener(object : WheelDialogListener<InheritEnum> {
            override fun onCancel() {
                Logger.i(TAG, "method = 【showTaxRateTypeDialog】,onClick cancel")
            }

            override fun onConfirm(datas: ArrayList<InheritEnum>, dialog: Dialog) {
                // Only a single selection is applied; an empty or multi-item result just closes
                // the dialog and leaves batchTaxRate unchanged.
                if (CollectionUtils.isEmpty(datas) || datas.size != 1) {
                    dialog.dismiss()
                    return
                }
                batchTaxRate.taxRateInherit = datas[0].type
                updateTaxRateViews()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun showTaxRateDialog() {
        val dialog = WheelDialog<TaxRateTO>(requireContext())
        val taxRateList = viewModel.getTaxRateList().value
        // With no cached rates, the call requests a load and returns without opening a dialog, so
        // the user has to tap again once the data arrives.
        if (CollectionUtils.isEmpty(taxRateList)) {
            viewModel.loadTaxRates()
            return
        }
        // Defaults to the first row when no entry matches the current uuid; if several entries
        // share the uuid, the last one wins.
        var selectedIndex = 0
        taxRateList?.forEachIndexed { index, taxRateTO ->
            if (taxRateTO.taxRateUuid == batchTaxRate.taxRateUuid) {
                selectedIndex = index
            }
        }
        val adapter = TaxRateWheelAdapter(taxRateList ?: ArrayList())
        dialog.setTitle(ResourceUtils.getString(R.string.ng_tax_rate_dialog_title))
        dialog.setAdapter(adapter, false, 0)
        dialog.setSelected(intArrayOf(selectedIndex))
        dialog.setListener(object : WheelDialogListener<TaxRateTO> {
            override fun onCancel() {
                Logger.i(TAG, "method = 【showTaxRateDialog】,onClick cancel")
            }

            override fun onConfirm(datas: ArrayList<TaxRateTO>, dialog: Dialog) {
                if (CollectionUtils.isEmpty(datas) || datas.size != 1) {
                    dialog.dismiss()
                    return
                }
                batchTaxRate.taxRateUuid = datas[0].taxRateUuid
                // Stores the displayed value next to the uuid, so the custom-rate label can be
                // redrawn without another lookup.
                batchTaxRate.taxRateValue = datas[0].latestTaxRate
                updateTaxRateViews()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun updateTaxRateViews() {
        // Is true only when the inherit type is set and equals NO_INHERIT_BASE.type; a null type
        // counts as inherited.
        val isSelfInherit =
            batchTaxRate.taxRateInherit != null && batchTaxRate.taxRateInherit == InheritEnum.NO_INHERIT_BASE.type
        binding.ngBaseTaxRateItem.setIsSelfInherit(isSelfInherit)
        // A null inherit type is passed to NumberUtils with 0 as the fallback argument before the
        // display name is looked up.
        val inherit = NumberUtils.getIntValue(batchTaxRate.taxRateInherit, 0)
        binding.ngBaseTaxRateItem.ngTaxRate.setText(InheritEnumDisplay.getInheritName(inherit))
        binding.ngBaseTaxRateItem.ngTaxRateCustom.setText(TaxRateTO.formatTaxRate(batchTaxRate.taxRateValue))
    }

    private fun observeViewModel() {
        // Reads the dish ids from the "selectedDishes" long array argument; missing arguments or a
        // missing key give an empty list.
        selectedDishIds = arguments?.getLongArray("selectedDishes")?.toMutableList()
            ?: ArrayList()
        batchTaxRate.setItems(selectedDishIds)
        // The observer is bound to the fragment's lifecycle, and a null or false value is ignored.
        viewModel.getSaveSuccess().observe(this, Observer { success ->
            if (success == true) {
                showToast(ResourceUtils.getString(R.string.ng_dish_batch_success))
                (activity as HostView).hostFragmentManager.popBackStackImmediate(
                    DishMenuFragment::class.java.name,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        })
    }

    companion object {
        private const val TAG = "TaxRateFragment"
    }
}
