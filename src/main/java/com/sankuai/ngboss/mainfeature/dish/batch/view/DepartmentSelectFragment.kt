/*
 * Lets the user pick one production department from a list loaded by DepartmentTaxRateViewModel
 * and reports the choice. onFragmentAdd starts the fetch, and the departments LiveData observed
 * from onInitBusinessView feeds onDepartmentsLoaded. That method fills the single-select model
 * radioState and preselects the entry matching departmentId from the arguments. A tap on an item
 * goes to the Kotlin callback, is published as JSON through JsResultPublisher, and then closes the
 * page.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.common.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.databinding.FragmentDepartmentSelectBinding
import com.sankuai.ngboss.knb.JsHandler
import com.sankuai.ngboss.knb.JsResultPublisher
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel
import com.sankuai.ngboss.ui.select.SingleSelectModel
import org.json.JSONObject

class DepartmentSelectFragment : BaseStateFragment() {

    companion object {
    }

    private lateinit var binding: FragmentDepartmentSelectBinding
    private lateinit var radioState: SingleSelectModel<DepartmentTO>
    /**
     * Optional callback set by setOnDepartmentSelected; it runs before the JSON result is
     * published and the page closes.
     */
    private var onDepartmentSelected: ((DepartmentTO) -> Unit)? = null
    val viewCache: MutableMap<Int?, View> = mutableMapOf()
    /**
     * Id used to preselect an item; -1 means none was given or it could not be read.
     */
    private var departmentId = -1L

    override fun obtainViewModel(): BaseViewModel = createViewModel()

    fun setOnDepartmentSelected(listener: ((DepartmentTO) -> Unit)?) {
        this.onDepartmentSelected = listener
    }

    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentDepartmentSelectBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        setupViews()
        observeDepartments()
        return binding.root
    }

    private fun setupViews() {
        // Bundle.getLong yields the -1 default both when the key is absent and when it holds a
        // non-long value, which sends a string id into the text fallback below.
        departmentId = arguments?.getLong("department_id", -1L) ?: -1L
        if (departmentId < 0L) {
            // the id may also be passed as text
            val idText = arguments?.getString("department_id")
            if (idText != null) {
                departmentId = NumberUtils.parseLong(idText, -1L)
            }
        }
        setTitle("选择出品部门")
        setNoticeButtonListener { onNoticeButtonClick(it) }
        radioState = SingleSelectModel()
        binding.selectView.setSelectState(radioState as SingleSelectModel<DepartmentTO>?)
        // Clicks report only a position; onDepartmentItemClick resolves it against
        // radioState.items.
        binding.selectView.setOnItemClickListener { position -> onDepartmentItemClick(position) }
    }

    private fun onNoticeButtonClick(view: View?) {
        // The list is refetched from the notice button only when status equals 2; any other status
        // ignores the tap.
        if (status == 2) {
            (viewModel as DepartmentTaxRateViewModel).fetchDepartments()
        }
    }

    private fun onDepartmentItemClick(position: Int) {
        // A position at or past the end of the loaded items shows an error toast instead of
        // selecting.
        if (position < radioState.items.size) {
            val departmentVO = radioState.items[position]
            onDepartmentSelected?.invoke(departmentVO)
            // The payload carries departId, departName and orgId of the tapped item; it is
            // published under ACTION_DEPARTMENT_SELECT before finishPage closes this page.
            val json = JSONObject().apply {
                put("departId", departmentVO.departId)
                put("departName", departmentVO.departName)
                put("orgId", departmentVO.orgId)
            }
            JsResultPublisher.publish(com.sankuai.ngboss.knb.JsHandler.PublishForResult().apply {
                setAction("ACTION_DEPARTMENT_SELECT")
                setData(json)
            })
            finishPage()
        } else {
            showToast("出品部门选择异常！")
        }
    }


    private fun observeDepartments() {
        (viewModel as DepartmentTaxRateViewModel).departments.observe(this, Observer { data ->
            onDepartmentsLoaded(data)
        })
    }

    private fun onDepartmentsLoaded(data: List<DepartmentTO>?) {
        // Null or empty data switches to status 3 with a notice text and leaves radioState
        // untouched.
        if (CollectionUtils.isEmpty(data)) {
            showStatus(3)
            setNoticeText("暂无出品部门")
        } else {
            radioState.setItems(data)
            // Preselection compares each item's orgId with departmentId and takes the first match;
            // for departmentId 7 and items with orgId 3 and 7 the second is toggled, and with no
            // match null is passed.
            val selectedItem = data?.find { it.orgId == departmentId }
            radioState.toggleItem(selectedItem)
            binding.selectView.refresh()
        }
    }

    override fun onFragmentAdd() {
        // Each add of the fragment requests the department list; results arrive through the
        // observer registered in observeDepartments.
        super.onFragmentAdd()
        (viewModel as DepartmentTaxRateViewModel).fetchDepartments()
    }

    protected fun createViewModel(): DepartmentTaxRateViewModel =
        ViewModelProviders.of(this).get(DepartmentTaxRateViewModel::class.java)

    fun clearViewCache() {
        // Emptied from onDestroyView, so no cached views stay referenced after the view hierarchy
        // is torn down.
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViewCache()
    }
}
