/*
 * Shows a page for reordering account-book categories. The direction from the arguments picks the
 * list: 2 means expense, and any other value means income. When the fragment is added, the view
 * model loads the rules, and the observer fills the sort view with the chosen list in pages. The
 * button flattens the reordered data into an AccountRuleTO with only that side filled and saves
 * it. The save-result observer then shows a toast and closes the page. The binding must be
 * inflated in onInitBusinessView before any getBinding call.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountRuleTO;
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookSortViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountSortFragment extends BaseStateFragment<AccountBookSortViewModel> {
    /**
     * Stays 1 when there are no arguments, which selects the income branch everywhere below.
     */
    private int direction = 1;
    public AccountBookSubItemSortBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 also falls into the income branch.
            direction = getArguments().getInt("DIRECTION");
        }
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = AccountBookSubItemSortBinding.inflate(inflater, container, false);
        // Observing with this fragment as the lifecycle owner ties the callback to the fragment. A
        // null rule is ignored so that an empty load leaves the current list in place.
        getViewModel().getAccountRuleLiveData().observe(this, rule -> {
            if (rule == null) {
                return;
            }
            if (direction == 2) {
                getBinding().sortView.setData(getViewModel().buildPagedRules(rule.getExpense()), 4, 2);
            } else {
                getBinding().sortView.setData(getViewModel().buildPagedRules(rule.getIncome()), 4, 2);
            }
        });
        setTitle("大类排序");
        getBinding().button.setOnClickListener(v -> {
            AccountRuleTO rule;
            if (direction == 2) {
                // For direction 2 the flattened order goes into the first constructor slot and the
                // second is null. The else branch swaps the slots, so only the edited side is
                // sent.
                rule = new AccountRuleTO(getViewModel().flattenRules(getBinding().sortView.getData()), null);
            } else {
                rule = new AccountRuleTO(null, getViewModel().flattenRules(getBinding().sortView.getData()));
            }
            getViewModel().saveAccountRule(rule);
        });
        // Any emitted response, whatever its content, is treated as success and finishes the page.
        getViewModel().getSaveResultLiveData().observe(this, response -> {
            showToast("排序成功");
            postFinishPage();
        });
        return getBinding().getRoot();
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().loadAccountRule(direction, 1);
    }

    @NotNull
    @Override
    protected AccountBookSortViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(AccountBookSortViewModel.class);
    }

    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_n490jpxx";
    }

    @NotNull
    public final AccountBookSubItemSortBinding getBinding() {
        // Guards against use before onInitBusinessView has assigned binding. The thrown message
        // names "mBinding".
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        return this.binding;
    }

    public final void setBinding(@NotNull AccountBookSubItemSortBinding binding) {
        this.binding = binding;
    }
}
