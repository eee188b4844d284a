/*
 * Loads departments, tax rates and a switch status through DepartmentTaxRateRepository and
 * publishes each result in its own o holder. Each fetch method hands the repository a nested
 * callback that keeps a reference to this view model and writes into it on success or on failure.
 * A failure writes an empty list or false, so observers get a value either way. The three fetches
 * do not depend on each other and may be called in any order.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.batch.model.DepartmentTaxRateRepository
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTOList
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg
import com.sankuai.ngboss.mainfeature.dish.viewmodel.OdSwitchViewModel
import com.sankuai.ngboss.mainfeature.rate.model.SwitchState
import com.sankuai.ngboss.mainfeature.rate.model.SwitchStatus
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO

/**
 * 部门和税率配置 viewModel
 */
open class DepartmentTaxRateViewModel : OdSwitchViewModel() {
    private val repository: DepartmentTaxRateRepository = DepartmentTaxRateRepository()

    /**
     * Receives the repository's department list, or an empty list when the response has none or
     * the request fails.
     */
    val departments = o<MutableList<DepartmentTO>>()
    // 开关是否为开启状态
    val switchStatus2 = o<Boolean>()

    private val loading = o<Boolean>()
    private val taxRates = o<List<TaxRateTO>>()
    private val submitting = o<Boolean>()

    val dishDetail = o<DishDetailMsg>()


    fun fetchTaxRates() {
        repository.fetchTaxRates(TaxRateConfigCallback(this))
    }

    fun fetchSwitchStatus(){
        repository.fetchSwitchStatus(SwitchStatusCallback(this))
    }

    fun fetchDepartments() {
        repository.fetchDepartments(DepartmentConfigCallback(this))
    }

    private fun updateDepartments(data: MutableList<DepartmentTO>) {
        // Assigning value is allowed by LiveData only on the main thread, so these callbacks must
        // be delivered there.
        departments.value = data
    }

    private fun updateTaxRates(data: List<TaxRateTO>) {
        taxRates.value = data
    }

    /**
     * The class is nested rather than inner, so it reaches the view model through the passed
     * model, yet it may still call the private update methods.
     */
    class DepartmentConfigCallback(private val model: DepartmentTaxRateViewModel) :
            NgBossCallback<DepartmentTOList>(model) {
        override fun onSuccess(result: DepartmentTOList?) {
            ELog.debug(TAG, "method = 【fetchDepartmentConfigList】,data = $result ")
            val departments: MutableList<DepartmentTO> = result?.departments ?: mutableListOf()
            model.updateDepartments(departments)
        }

        override fun onFailure(code: Int, msg: String?) {
            model.updateDepartments(ArrayList())
            ELog.debug(TAG, "method = 【fetchDepartmentConfigList】,code = $code,msg = $msg ")
        }
    }

    class TaxRateConfigCallback(private val model: DepartmentTaxRateViewModel) :
            NgBossCallback<List<TaxRateTO>>(model) {
        override fun onSuccess(result: List<TaxRateTO>?) {
            ELog.debug(TAG, "method = 【fetchTaxRateConfigList】,data = $result ")
            // toMutableList copies the response into a new list before it is stored.
            model.updateTaxRates(result?.toMutableList() ?: ArrayList())
        }

        override fun onFailure(code: Int, msg: String?) {
            ELog.debug(TAG, "method = 【fetchTaxRateConfigList】,code = $code,msg = $msg ")
            model.updateTaxRates(ArrayList())
        }
    }

    class SwitchStatusCallback(private val model: DepartmentTaxRateViewModel): NgBossCallback<SwitchStatus>(model){
        override fun onSuccess(result: SwitchStatus?) {
            // True only when bizStatus equals SwitchState.OPEN.value; any other status is
            // published as false.
            model.switchStatus2.value = result?.bizStatus == SwitchState.OPEN.value
        }

        override fun onFailure(code: Int, msg: String?) {
            model.switchStatus2.value = false
        }

    }

    companion object {
        /**
         * The nested callbacks share this as their ELog tag.
         */
        private const val TAG = "DepartmentTaxRateViewModel"
    }
}
