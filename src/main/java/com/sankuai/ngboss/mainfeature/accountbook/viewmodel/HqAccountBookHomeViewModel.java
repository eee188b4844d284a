/*
 * Loads an income/expense record through the repository, keeps it in a LiveData and derives a flat
 * item list from it for observers. The list starts with the record itself, followed by either its
 * pre-payment entries or its payable entries, plus one empty-string entry when that group is
 * non-empty. buildAccountItems reads the stored record, so it produces nothing until a fetch has
 * succeeded. After each successful fetch the list is rebuilt in pre-payment mode, and request
 * errors are passed on as an error message.
 */
package com.sankuai.ngboss.mainfeature.accountbook.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.accountbook.model.HqIncomeExpenseTO;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookRepository;
import unnamed.BaseCallback;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import android.arch.lifecycle.MutableLiveData;

public final class HqAccountBookHomeViewModel extends StateViewModel {

    @NotNull
    private AccountBookRepository repository = new AccountBookRepository();

    @NotNull
    private MutableLiveData<HqIncomeExpenseTO> incomeExpenseData = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<List<Object>> accountItems = new MutableLiveData<>();

    /**
     * Does nothing while no record is stored, so accountItems keeps its old value. Example: a
     * record with two pre-payments and isPreAccount true gives [record, p1, p2, ""]. With a null
     * or empty group the list is just [record].
     */
    public final void buildAccountItems(boolean isPreAccount) {
        HqIncomeExpenseTO hqIncomeExpenseTO = this.incomeExpenseData.getValue();
        if (hqIncomeExpenseTO != null) {
            List items = CollectionUtils.mutableListOf(hqIncomeExpenseTO);
            if (isPreAccount) {
                Collection prePayments = hqIncomeExpenseTO.getPoiPrePayments();
                if (prePayments != null && !prePayments.isEmpty()) {
                    items.addAll(prePayments);
                    // The empty string is its own list entry and is appended only after a
                    // non-empty group.
                    items.add("");
                }
            } else {
                Collection payables = hqIncomeExpenseTO.getPoiPayables();
                if (payables != null && !payables.isEmpty()) {
                    items.addAll(payables);
                    items.add("");
                }
            }

            this.accountItems.setValue(items);
        }
    }

    public final void fetchIncomeExpense() {
        this.repository.requestIncomeExpense(new BaseCallback<HqIncomeExpenseTO>(this) {
            @Override
            public void onSuccess(HqIncomeExpenseTO data) {
                // A null success payload is ignored, so both LiveData keep their previous values.
                if (data != null) {
                    HqAccountBookHomeViewModel model = HqAccountBookHomeViewModel.this;
                    model.getIncomeExpenseData().setValue(data);
                    // Runs after setValue because buildAccountItems reads the record that was just
                    // stored.
                    model.buildAccountItems(true);
                }
            }

            @Override
            public void showError(int code, String msg) {
                HqAccountBookHomeViewModel.this.postErrorMessage(msg);
            }
        });
    }

    @NotNull
    public final MutableLiveData<HqIncomeExpenseTO> getIncomeExpenseData() {
        return this.incomeExpenseData;
    }

    @NotNull
    public final MutableLiveData<List<Object>> getAccountItems() {
        return this.accountItems;
    }
}
