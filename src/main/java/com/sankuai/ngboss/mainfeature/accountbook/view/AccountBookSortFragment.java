/*
 * Shows one direction's top-level account categories in a sort view and saves their new order.
 * onCreate reads DIRECTION from the arguments. onFragmentAdd asks the view model to load rules for
 * that direction, and the ruleData observer feeds them to bindRule. The save button sends the
 * reordered list through saveRules, and the sortResult observer then shows a toast and closes the
 * page. The direction field is shared state: it picks the list both when binding and when saving.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountRuleTO;
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookSortViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountBookSortBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBookSortFragment extends BaseStateFragment<AccountBookSortViewModel> {
    /**
     * Only the value 2 selects the expense list; any other value, such as the default 1 or 0,
     * selects the income list.
     */
    private int direction = 1;
    /**
     * Assigned once in onInitBusinessView through setBinding; getBinding throws if it is read
     * before then.
     */
    public AccountBookSortBinding binding;
    private static final void bindRule(AccountBookSortFragment accountBookSortFragment, AccountRuleTO accountRuleTO) {
        // Null rule data is ignored, so the sort view keeps whatever items it already shows.
        if (accountRuleTO != null) {
            // Uses the same direction test as onSaveClicked, so the list that is shown is the list
            // that gets written back.
            if (accountBookSortFragment.direction == 2) {
                accountBookSortFragment.getBinding().sortView.setData(accountBookSortFragment.getViewModel().toSortItems(accountRuleTO.getExpense()), 4, 2);
            } else {
                accountBookSortFragment.getBinding().sortView.setData(accountBookSortFragment.getViewModel().toSortItems(accountRuleTO.getIncome()), 4, 2);
            }
        }
    }

    private static final void onSaveClicked(AccountBookSortFragment accountBookSortFragment, View view) {
        AccountRuleTO accountRuleTO;
        // Mirrors the branch in bindRule, so each save carries exactly one category list and
        // leaves the other constructor argument null.
        if (accountBookSortFragment.direction == 2) {
            // toRuleList turns the sort view's current order back into rule objects.
            accountRuleTO = new AccountRuleTO(accountBookSortFragment.getViewModel().toRuleList(accountBookSortFragment.getBinding().sortView.getData()), null);
        } else {
            accountRuleTO = new AccountRuleTO(null, accountBookSortFragment.getViewModel().toRuleList(accountBookSortFragment.getBinding().sortView.getData()));
        }
        // No result is returned here; the outcome arrives through getSortResult, which is observed
        // in onInitBusinessView.
        accountBookSortFragment.getViewModel().saveRules(accountRuleTO);
    }

    private static final void onSortSaved(AccountBookSortFragment accountBookSortFragment, BooleanApiResponse booleanApiResponse) {
        // The response content is never inspected, so any emitted value shows the success toast
        // and finishes the page.
        accountBookSortFragment.showToast("排序成功");
        accountBookSortFragment.postFinishPage();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments, direction stays 1. If arguments exist but lack DIRECTION,
        // Bundle.getInt returns 0, which takes the income branch.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            this.direction = arguments.getInt("DIRECTION");
        }
    }

    @Override
    protected @NotNull View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This must run before anything below, because the observers and the click listener all
        // reach the views through getBinding.
        setBinding(AccountBookSortBinding.inflate(inflater, container, false));
        final AccountBookSortFragment accountBookSortFragment = this;
        // The observer is bound to this fragment's lifecycle, so rule updates stop when the
        // fragment is destroyed.
        getViewModel().getRuleData().observe(this, accountRuleTO -> bindRule(accountBookSortFragment, accountRuleTO));
        setTitle("大类排序");
        getBinding().saveButton.setOnClickListener(view -> onSaveClicked(accountBookSortFragment, view));
        getViewModel().getSortResult().observe(this, booleanApiResponse -> onSortSaved(accountBookSortFragment, booleanApiResponse));
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    protected @NotNull String getPageCid() {
        return "c_eco_n490jpxx";
    }

    public final @NotNull AccountBookSortBinding getBinding() {
        AccountBookSortBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        // This call throws, naming the property "mBinding", so the return after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    @Override
    public void onFragmentAdd() {
        // Loads rules for the current direction; the results come back through getRuleData to
        // bindRule.
        getViewModel().loadRules(this.direction, 1);
    }

    @Override
    protected @NotNull AccountBookSortViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(AccountBookSortViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (AccountBookSortViewModel) viewModel;
    }

    public final void setBinding(@NotNull AccountBookSortBinding newBinding) {
        Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
        this.binding = newBinding;
    }
}
