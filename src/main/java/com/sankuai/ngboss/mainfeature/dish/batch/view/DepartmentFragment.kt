/*
 * Sets the production department on several selected dishes at once. The dish ids from the
 * "selectedDishes" argument go into one BatchDepartmentTO, which the inherit dialog and the
 * department selector page change and which refreshViews redraws after each change. On submit the
 * form is checked and sent through DepartmentTaxRateViewModel. A true success value shows a toast
 * and pops the back stack down past DishMenuFragment. The binding is inflated before initViews and
 * bindData, since both reach views through it.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.common.utils.CollectionUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.Logger
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.fragment.HostView
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.NgDepartmentBinding
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritDataSource
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchDepartmentTO
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuFragment
import com.sankuai.ngboss.ui.wheel.dialog.WheelDialog
import com.sankuai.ngboss.ui.wheel.dialog.WheelDialogListener
import java.util.ArrayList

class DepartmentFragment:BaseStateFragment(){
    /**
     * Set in onCreateContentView; every view access here must come after that assignment.
     */
    private lateinit var binding: NgDepartmentBinding
    private var selectedDishIds:List<Long> = ArrayList()
    /**
     * The single form state read and written by both choosers, refreshViews and submit.
     */
    private val batchDepartment = BatchDepartmentTO()

    companion object
    /**
     * ViewModelProviders scoped to this fragment returns the same instance on each call, so the
     * casts elsewhere reach one shared view model.
     */
    override fun getBaseViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = NgDepartmentBinding.inflate(inflater,container,false)
        // initViews calls refreshViews, so the form first shows the default state of
        // batchDepartment; bindData then fills in the dish ids.
        initViews()
        bindData()
        return binding.root
    }

    private fun initViews(){
        setTitle("批量设置出品部门")
        refreshViews()
        binding.ngBaseDepartment.ngDepartment.setOnClickListener {
            showDepartmentTypeDialog()
        }
        binding.ngBaseDepartment.ngDepartmentCustom.setOnClickListener {
            showDepartmentSelector()
        }
        binding.ngSubmit.setOnClickListener {
            if (validateDepartment(batchDepartment)){
                (getViewModel() as DepartmentTaxRateViewModel).batchUpdateDepartment(batchDepartment)
            }
        }
    }

    private fun bindData(){
        // A missing argument gives an empty id list rather than null.
        selectedDishIds = arguments?.getLongArray("selectedDishes")?.toList()?: ArrayList<Long>()
        batchDepartment.setItems(selectedDishIds)

        (getViewModel() as DepartmentTaxRateViewModel).getBatchSuccess()
            .observe(this, Observer<Boolean> {
                // A null value from the LiveData counts as failure, so nothing happens.
                val isSuccess = it?: false
                if (isSuccess){
                    showToast(ResourceUtils.getString(R.string.ng_dish_batch_success))
                    (activity as HostView).getHostFragmentManager()
                        .popBackStackImmediate(DishMenuFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            })

    }

    /**
     * 校验出品部门：不继承总部时必须选择出品部门。
     *
     * return true:通过校验，false: 校验未通过。
     */
    private fun validateDepartment(departmentTO: BatchDepartmentTO):Boolean{
        // A null org id becomes -1. With NO_INHERIT_BASE and nothing picked, -1 < 0 shows the tip
        // and returns false; when inheriting, any id passes.
        val departmentId = departmentTO.getDepartmentOrgId()?:-1L
        val isNeedCompare = departmentTO.getDepartmentInherit() == InheritEnum.NO_INHERIT_BASE.type
        if (isNeedCompare && departmentId < 0){
            showToast(ResourceUtils.getString(R.string.ng_input_department_tip))
            return false
        }
        return true
    }


    protected fun createViewModel(): DepartmentTaxRateViewModel {
        return ViewModelProviders.of(this).get(DepartmentTaxRateViewModel::class.java)
    }
    /**
     * 弹出选择【出品部门】的对话框
     */
    private fun showDepartmentTypeDialog() {
        val dialog = WheelDialog<InheritEnum>(requireContext()).apply {
            setTitle(ResourceUtils.getString(R.string.ng_department_dialog_title))
            setWheelViewAdapter(InheritEnumAdapter(InheritDataSource.getInheritList()),
                false,0)
            // Preselects the wheel row matching the current inherit type.
            setDefaultSelectedItems(intArrayOf(InheritEnum.indexOfType(batchDepartment.getDepartmentInherit())))
            setDialogListener(object : WheelDialogListener<InheritEnum> {
                override fun onCancel() {
                    Logger.info("DepartmentFragment", "method = 【showDepartmentTypeDialog】, onClick onCancel")
                }

                override fun onConfirm(datas: ArrayList<InheritEnum>, dialog: Dialog) {
                    // Only a selection of exactly one item changes the state; otherwise the dialog
                    // closes and the form is left as it was.
                    if (!CollectionUtils.isEmpty(datas) && datas.size == 1) {
                        batchDepartment.setDepartmentInherit(datas[0].type)
                        refreshViews()
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                    }
                }
            })
        }
        dialog.show()
    }

    /**
     * 弹出部门选择
     */
    private fun showDepartmentSelector() {
        val departmentId = Bundle().apply {
            // The current org id goes to the selector page, 0 when none is chosen yet.
            putLong("DEPARTMENT_ID",batchDepartment.getDepartmentOrgId()?:0L)
        }
        val fragment = startPage(DepartmentSelectFragment::class.java, departmentId) as DepartmentSelectFragment
        // A null selection writes null into both the id and the name.
        fragment.setOnDepartmentSelected {
            batchDepartment.setDepartmentOrgId(it?.getOrgId())
            batchDepartment.setDepartmentName(it?.getDepartName())
            refreshViews()
        }
    }

    private fun refreshViews(){
        binding.ngBaseDepartment.let {
            // The custom department row is shown only when not inheriting from base.
            it.setShowCustomDepartment(batchDepartment.getDepartmentInherit() == InheritEnum.NO_INHERIT_BASE.type)
            // A null inherit type is read as 0 for the description lookup.
            it.ngDepartment.setText(InheritDataSource.getInheritDesc(NumberUtils.intValue(batchDepartment.getDepartmentInherit(),0)))
            it.ngDepartmentCustom.setText(batchDepartment.getDepartmentName())
        }

    }
}
