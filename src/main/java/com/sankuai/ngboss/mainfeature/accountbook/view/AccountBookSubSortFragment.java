/*
 * Shows the subcategory rules under one category in a sort view and saves their new order.
 * onCreate reads DIRECTION and CATEGORY_ID from the arguments. onFragmentAdd requests the sub
 * rules for that single category id. The subRuleData observer fills the sort view and installs a
 * SubSortListener that holds the same list. When the sort view confirms, that listener saves
 * through the view model using this fragment's direction. The sortResult observer then shows a
 * toast and closes the page. There is no save button here; saving depends on the sort view's
 * confirm callback.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookSortViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountBookSubSortBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBookSubSortFragment extends BaseStateFragment<AccountBookSortViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Defaults to 1 when there are no arguments; SubSortListener reads it through getDirection
     * when it saves.
     */
    private int direction = 1;
    /**
     * Defaults to 1 without arguments; if arguments exist but lack CATEGORY_ID, Bundle.getLong
     * returns 0.
     */
    private long categoryId = 1;
    public AccountBookSubSortBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * A new listener is made on each emission and captures that emission's list, so a confirm
     * saves the most recently loaded data.
     */
    private static final void onSubRulesLoaded(final AccountBookSubSortFragment accountBookSubSortFragment, final List list) {
        accountBookSubSortFragment.getBinding().sortView.setData(list);
        accountBookSubSortFragment.getBinding().sortView.setOnSortListener(new SubSortListener(list, accountBookSubSortFragment));
    }

    /**
     * Gives SubSortListener, a separate class, access to this fragment's view model.
     */
    public static final AccountBookSortViewModel viewModelOf(AccountBookSubSortFragment accountBookSubSortFragment) {
        return accountBookSubSortFragment.getViewModel();
    }

    private static final void onSortSaved(AccountBookSubSortFragment accountBookSubSortFragment, BooleanApiResponse booleanApiResponse) {
        // Any emitted response, whatever it contains, shows the toast and finishes the page.
        accountBookSubSortFragment.showToast("排序成功");
        accountBookSubSortFragment.postFinishPage();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // If arguments are absent, both fields keep their defaults of 1.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            this.direction = arguments.getInt("DIRECTION");
            Bundle arguments2 = getArguments();
            Intrinsics.checkNotNull(arguments2);
            this.categoryId = arguments2.getLong("CATEGORY_ID");
        }
    }

    @Override
    public void onFragmentAdd() {
        // loadSubRules takes a list of ids, but this screen always sends exactly one element, the
        // categoryId.
        ArrayList arrayList = new ArrayList();
        arrayList.add(Long.valueOf(this.categoryId));
        getViewModel().loadSubRules(arrayList);
    }

    @Override
    protected @NotNull View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setBinding(AccountBookSubSortBinding.inflate(inflater, viewGroup, false));
        // Lets the data-binding layout observe LiveData under this fragment's lifecycle.
        getBinding().setLifecycleOwner(this);
        setTitle("子类排序");
        final AccountBookSubSortFragment accountBookSubSortFragment = this;
        // The sub rules arrive here after the loadSubRules request in onFragmentAdd.
        getViewModel().getSubRuleData().observe(this, list -> onSubRulesLoaded(accountBookSubSortFragment, list));
        getViewModel().getSortResult().observe(this, booleanApiResponse -> onSortSaved(accountBookSubSortFragment, booleanApiResponse));
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    protected @NotNull String getPageCid() {
        return "c_eco_fxvcilbm";
    }

    /**
     * SubSortListener.onSortConfirm uses this value to choose the direction the sub rules are
     * saved under.
     */
    public final int getDirection() {
        return this.direction;
    }

    public final @NotNull AccountBookSubSortBinding getBinding() {
        AccountBookSubSortBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        // This call throws, naming the property "mBinding", so the return null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    @Override
    protected @NotNull AccountBookSortViewModel obtainViewModel() {
        // This is the same view model class as the top-level sort screen, with a separate instance
        // scoped to this fragment.
        ViewModel viewModel = ViewModelProviders.of(this).get(AccountBookSortViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (AccountBookSortViewModel) viewModel;
    }

    public final void setBinding(@NotNull AccountBookSubSortBinding newBinding) {
        Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
        this.binding = newBinding;
    }
}
