/*
 * Holds the income and expense category lists for a category-management screen as MutableLiveData,
 * and fills each list from its own request through AccountBookRepository. loadIncomeCategories and
 * loadExpenseCategories are independent and can be called in any order. Each reads only its own
 * field of the shared response type. On failure, each shows the server message as a toast.
 */
package com.sankuai.ngboss.mainfeature.accountbook.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryResponseTO
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryTO

class AccountBookCategoryManageViewModel: StateViewModel() {
    /**
     * Filled only by loadIncomeCategories; expenseCategories is filled only by
     * loadExpenseCategories.
     */
    val incomeCategories = o<List<IncomeExpenseCategoryTO>>()
    val expenseCategories = o<List<IncomeExpenseCategoryTO>>()
    val loadingState = o<Boolean>()
    val selectedTab = o<Int>()
    
    // 创建API实例
    private val accountBookApi = AccountBookRepository()
    fun loadIncomeCategories() {
        // Passes 1 as the first argument where loadExpenseCategories passes 2; both pass 1 as the
        // second. A null response leaves incomeCategories untouched and reports nothing.
        accountBookApi.queryIncomeExpenseCategories(1,1, object :
            NgBossCallback<IncomeExpenseCategoryResponseTO>(this@AccountBookCategoryManageViewModel) {
            override fun onSuccess3(to: IncomeExpenseCategoryResponseTO?) {
                if (to != null) {
                    incomeCategories.b(to.income)
                }
            }
            override fun onError3(code: Int, message: String) {
                showToast(message)
            }
        })
    }

    /**
     * Mirrors loadIncomeCategories, reading to.expense instead of to.income from the same response
     * type.
     */
    fun loadExpenseCategories() {
        accountBookApi.queryIncomeExpenseCategories(2,1, object :
            NgBossCallback<IncomeExpenseCategoryResponseTO>(this@AccountBookCategoryManageViewModel) {
            override fun onSuccess3(to: IncomeExpenseCategoryResponseTO?) {
                if (to != null) {
                    expenseCategories.b(to.expense)
                }
            }
            override fun onError3(code: Int, message: String) {
                showToast(message)
            }
        })
    }
}
