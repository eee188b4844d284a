/*
 * Fetches income and expense category lists through the repository and publishes them as LiveData
 * for a category-management screen. Each load method sends its own request with a new callback. On
 * success it writes only its own list, and on failure it posts the server message through the base
 * view model. The loads return nothing, so observers read results through the getters.
 */
package com.sankuai.ngboss.mainfeature.accountbook.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryResponseTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import android.arch.lifecycle.MutableLiveData;

public final class AccountBookCategoryManageViewModel extends StateViewModel {
    @NotNull
    private AccountBookRepository repository = new AccountBookRepository();

    @NotNull
    private MutableLiveData<List<IncomeExpenseCategoryTO>> incomeCategories = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<List<IncomeExpenseCategoryTO>> expenseCategories = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<Integer> pageIndex = new MutableLiveData<>();

    public final void loadExpenseCategories() {
        // This differs from the income load only in the first argument (2 here, 1 there) and in
        // reading the expense half of the same response type; the second argument is 1 in both.
        this.repository.queryIncomeExpenseCategories(2, 1, new NgBossCallback<IncomeExpenseCategoryResponseTO>(this) {
            @Override
            public void onSuccess(IncomeExpenseCategoryResponseTO data) {
                // A null response leaves the earlier expense list in place rather than clearing
                // it.
                if (data != null) {
                    AccountBookCategoryManageViewModel.this.getExpenseCategories().setValue(data.getExpense());
                }

            }

            @Override
            public void onFailure(int code, String message) {
                // A failure only shows the message, and any list already published stays as it is.
                AccountBookCategoryManageViewModel.this.postMessage(message);
            }
        });
    }

    public final void loadIncomeCategories() {
        this.repository.queryIncomeExpenseCategories(1, 1, new NgBossCallback<IncomeExpenseCategoryResponseTO>(this) {
            @Override
            public void onSuccess(IncomeExpenseCategoryResponseTO data) {
                if (data != null) {
                    // Only the income half of the reply is stored; an expense list in the same
                    // reply is ignored here.
                    AccountBookCategoryManageViewModel.this.getIncomeCategories().setValue(data.getIncome());
                }

            }

            @Override
            public void onFailure(int code, String message) {
                AccountBookCategoryManageViewModel.this.postMessage(message);
            }
        });
    }

    @NotNull
    public final MutableLiveData<Integer> getPageIndex() {
        return this.pageIndex;
    }

    @NotNull
    public final MutableLiveData<List<IncomeExpenseCategoryTO>> getIncomeCategories() {
        return this.incomeCategories;
    }

    @NotNull
    public final MutableLiveData<List<IncomeExpenseCategoryTO>> getExpenseCategories() {
        return this.expenseCategories;
    }

    @NotNull
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }
}
