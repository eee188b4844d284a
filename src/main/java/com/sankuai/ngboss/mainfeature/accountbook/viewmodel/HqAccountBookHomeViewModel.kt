/*
 * Loads headquarters income and expense data with one repository call and turns it into a flat
 * list for display. The callback stores the response and then builds the list for prepayments.
 * buildDisplayItems can be called again to switch between prepayment and payable details, and it
 * does nothing while incomeExpense is empty.
 */
package com.sankuai.ngboss.mainfeature.accountbook.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository
import com.sankuai.ngboss.mainfeature.accountbook.model.HqIncomeExpenseTO

/**
 * 总部记账簿首页 ViewModel。
 *
 * 负责加载总部收支数据，并整理列表展示数据。
 */
class HqAccountBookHomeViewModel : StateViewModel() {
    private val repository = AccountBookRepository()

    /** 总部收支数据，含门店预付和应付明细。 */
    val incomeExpense = o<HqIncomeExpenseTO>()
    /** 列表展示数据：首项为汇总数据，其后为门店明细，明细非空时以空字符串结尾。 */
    val displayItems = o<List<Any>>()

    fun loadIncomeExpense() {
        repository.queryHqIncomeExpense(HqIncomeExpenseCallback(this))
    }

    /**
     * 整理列表展示数据，isPayment 为 true 时展示预付明细，否则展示应付明细。
     */
    fun buildDisplayItems(isPayment: Boolean) {
        // Example: with three prepayments and isPayment true, the list is data, p1, p2, p3 and an
        // empty string, five items in all. With null or empty details it holds only data.
        incomeExpense.value?.let { data ->
            displayItems.value = (mutableListOf<Any>(data).apply {
                if (isPayment) data.poiPrePayments?.takeIf { it.isNotEmpty() }?.let { addAll(it); add("") }
                else data.poiPayables?.takeIf { it.isNotEmpty() }?.let { addAll(it); add("") }
            })
        }
    }

    class HqIncomeExpenseCallback(private val vm: HqAccountBookHomeViewModel) : NgBossCallback<HqIncomeExpenseTO>(vm) {
        /**
         * A null response is ignored, so the earlier data and list stay in place.
         */
        override fun onSuccess(data: HqIncomeExpenseTO?) {
            data?.let {
                vm.incomeExpense.value = it
                vm.buildDisplayItems(isPayment = true)
            }
        }

        override fun onFailure(code: Int, message: String?) {
            vm.postMessage(message)
        }
    }
}
