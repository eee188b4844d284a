/*
 * Batch-sets the production department for dishes picked earlier, whose ids arrive as the
 * "selectedDishes" long array. A single BatchDepartmentTO is the screen's state. The inherit-type
 * wheel dialog sets its inherit type, the department page sets its org id and name, and
 * updateViews redraws from it after each change. Confirm validates the object and passes it to the
 * view model. When batchResult becomes true, a toast appears and the back stack pops to
 * DishLibraryFragment.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.department

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchDepartmentTO
import unnamed.DepartmentTaxRateFragment
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel
import unnamed.DishLibraryFragment
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.mainfeature.dish.batch.model.DishInheritOptions
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritOption
import unnamed.InheritOptionAdapter
import unnamed.ItemSelectListener
import unnamed.WheelBottomDialog
import unnamed.FragmentDepartmentBinding
import unnamed.BaseView
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils

class DepartmentFragment : BaseStateFragment<DepartmentTaxRateViewModel>() {

    companion object

    private lateinit var binding: FragmentDepartmentBinding

    /**
     * Starts empty and is replaced from the arguments in initData.
     */
    private var selectedDishIds: List<Long> = ArrayList()

    /**
     * One instance lives as long as the fragment, and every edit changes it in place rather than
     * replacing it.
     */
    private val department = BatchDepartmentTO()

    private fun openDepartmentSelect() {
        val bundle = Bundle().apply {
            // A department not yet chosen (null id) is passed to the picker as 0.
            this.putLong("department_id", department.departmentOrgId ?: 0)
        }
        // The listener is attached after the page starts. The cast expects startPage to return the
        // created DepartmentTaxRateFragment.
        val fragment = startPage(DepartmentTaxRateFragment::class.java, bundle) as DepartmentTaxRateFragment
        fragment.setOnDepartmentSelectedListener {
            // A null selection clears both the org id and the name.
            department.departmentOrgId = it?.orgId
            department.departmentName = it?.departName
            updateViews()
        }
    }

    private fun initData() {
        // With no arguments or no such key, the list is empty. department.items then refers to
        // this same list.
        selectedDishIds = arguments?.getLongArray("selectedDishes")?.toList() ?: ArrayList()
        department.items = selectedDishIds
        viewModel.batchResult.observe(this) {
            // Comparing with true ignores both null and false, so a failed save leaves the screen
            // as it is.
            if (it == true) {
                showToast(ResourceUtils.getString(R.string.ng_dish_batch_success))
                val hostView = activity as BaseView
                // This throws if the host activity is not a HostView. Flag 0 pops every entry
                // above DishLibraryFragment and keeps that fragment itself.
                hostView.hostFragmentManager.popBackStackImmediate(DishLibraryFragment::class.java.name, 0)
            }
        }
    }

    private fun initView() {
        setTitle("批量设置出品部门")
        updateViews()
        binding.departmentLayout.departmentTypeText.setOnClickListener {
            showDepartmentTypeDialog()
        }
        binding.departmentLayout.departmentNameText.setOnClickListener {
            openDepartmentSelect()
        }
        binding.confirmButton.setOnClickListener {
            if (validateDepartment(department)) {
                viewModel.saveBatchDepartment(department)
            }
        }
    }

    private fun validateDepartment(department: BatchDepartmentTO): Boolean {
        // Example: with a null org id the fallback is -1, so NO_INHERIT_BASE blocks the save. Any
        // other inherit type lets a null id through, and an id of 0 passes.
        if ((department.departmentOrgId ?: -1) < 0 && department.departmentInherit == InheritEnum.NO_INHERIT_BASE.type) {
            showToast(ResourceUtils.getString(R.string.ng_input_department_tip))
            return false
        }
        return true
    }

    private fun updateViews() {
        // The department name row is shown only for NO_INHERIT_BASE. A null inherit type is
        // labelled as type 0.
        binding.departmentLayout.setShowDepartmentSelect(department.departmentInherit == InheritEnum.NO_INHERIT_BASE.type)
        binding.departmentLayout.departmentTypeText.text =
            DishInheritOptions.labelFor(NumberUtils.valueOrDefault(department.departmentInherit, 0))
        binding.departmentLayout.departmentNameText.text = department.departmentName
    }

    private fun showDepartmentTypeDialog() {
        val options = DishInheritOptions.wheelOptions()
        val builder = WheelBottomDialog<InheritOption>(requireContext())
        builder.setTitle(ResourceUtils.getString(R.string.ng_department_dialog_title))
        builder.setDataSource(InheritOptionAdapter(options), false, 0)
        // indexOfFirst gives -1 when no option matches, for example a null inherit type. The max
        // then clamps this to the first option.
        builder.setSelectedIndex(Math.max(0, options.indexOfFirst { it.type == department.departmentInherit }))
        builder.setListener(object : ItemSelectListener<InheritOption> {
            override fun onSelected(datas: ArrayList<InheritOption>, dialog: Dialog) {
                // Only a result with exactly one item is applied. Anything else just closes the
                // dialog.
                if (CollectionUtils.isEmpty(datas) || datas.size != 1) {
                    dialog.dismiss()
                    return
                }
                department.departmentInherit = datas[0].type
                updateViews()
                dialog.dismiss()
            }

            override fun onCancel() {
                // Cancelling only logs, and the department is left unchanged.
                ELog.info("DepartmentFragment", "method = 【showDepartmentTypeDialog】, onClick onCancel")
            }
        })
        builder.show()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDepartmentBinding.inflate(inflater, container, false)
        // initView runs first, so the first updateViews draws the default object before initData
        // fills in items.
        initView()
        initData()
        return binding.root
    }

    override fun obtainViewModel(): DepartmentTaxRateViewModel {
        return ViewModelProviders.of(this).get(DepartmentTaxRateViewModel::class.java)
    }
}
