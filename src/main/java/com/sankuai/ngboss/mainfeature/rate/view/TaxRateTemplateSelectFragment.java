/*
 * Lets the user pick a tax rate template from a searchable NGSelectView fed by TaxRateViewModel's
 * template LiveData. Search input calls loadTemplates, and each emission either shows titleView
 * (null or empty result) or puts the options into selectState and refreshes the select view.
 * selectState is shared with the view: it supplies the options, and onItemSelected reads the
 * chosen item back from it. Choosing an item passes that template to the optional listener and
 * then finishes the page.
 */
package com.sankuai.ngboss.mainfeature.rate.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTemplate;
import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import unnamed.CommandCallback;
import unnamed.RateTemplateSelectFragmentBinding;

public final class TaxRateTemplateSelectFragment extends BaseStateFragment<TaxRateViewModel> implements NGSelectView.ItemClickListener {
    /**
     * Public field behind getMBinding and setMBinding; it is assigned in onInitBusinessView before
     * initView or initData runs.
     */
    public RateTemplateSelectFragmentBinding mBinding;

    @Nullable
    private Function1<? super TaxRateTemplate, Unit> onSelectListener;

    /**
     * Shared selection model: the fragment writes the options, the select view records the user's
     * choice, and onItemSelected reads it back.
     */
    @NotNull
    private final CommandCallback<TaxRateTemplate> selectState = new CommandCallback<>();

    /**
     * On a null or empty list only the visibility changes: titleView appears and selectView is
     * hidden, while selectState keeps its earlier options. A non-empty list replaces the options
     * and refreshes the view.
     */
    private static final void onTemplatesChanged(TaxRateTemplateSelectFragment fragment, List list) {
        boolean isEmpty = true;
        if (list != null && !list.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            fragment.getMBinding().titleView.setVisibility(View.VISIBLE);
            fragment.getMBinding().selectView.setVisibility(View.GONE);
        } else {
            fragment.getMBinding().titleView.setVisibility(View.GONE);
            fragment.getMBinding().selectView.setVisibility(View.VISIBLE);
            fragment.selectState.setOptions(list);
            fragment.getMBinding().selectView.setSelectState(fragment.selectState);
            fragment.getMBinding().selectView.refreshData();
        }
    }

    /**
     * Reloads templates with an empty keyword, whatever is typed in the search box.
     */
    private static final void onNoticeClick(TaxRateTemplateSelectFragment fragment, View view) {
        fragment.getViewModel().loadTemplates("");
    }

    public final void initView() {
        setTitle(getString(R.string.ng_tax_rate_select_template));
        TaxRateTemplateSelectFragment fragment = this;
        setNoticeButtonListener(view -> onNoticeClick(fragment, view));
        // Submitting and typing both search with the text, with null mapped to "". Emptying the
        // input clears the options locally without a request, and keeps selectView visible instead
        // of showing titleView.
        getMBinding().searchEditBox.setOnActionCallback(new DishSearchEditBox.ActionCallback() {
            @Override
            public void onSubmit(@Nullable String str) {
                TaxRateTemplateSelectFragment.access$getViewModel(TaxRateTemplateSelectFragment.this).loadTemplates(str == null ? "" : str);
            }

            @Override
            public void onTextEntered(@Nullable String str) {
                TaxRateTemplateSelectFragment.access$getViewModel(TaxRateTemplateSelectFragment.this).loadTemplates(str == null ? "" : str);
            }

            @Override
            public void onEmptyInput() {
                TaxRateTemplateSelectFragment.this.getMBinding().titleView.setVisibility(View.GONE);
                TaxRateTemplateSelectFragment.this.getMBinding().selectView.setVisibility(View.VISIBLE);
                TaxRateTemplateSelectFragment.access$getSelectState(TaxRateTemplateSelectFragment.this).setOptions(new ArrayList<>());
                TaxRateTemplateSelectFragment.this.getMBinding().selectView
                        .setSelectState(TaxRateTemplateSelectFragment.access$getSelectState(TaxRateTemplateSelectFragment.this));
                TaxRateTemplateSelectFragment.this.getMBinding().selectView.refreshData();
            }
        });
        // Item clicks are routed back to this fragment's onItemSelected.
        getMBinding().selectView.setOnItemClickListener(this);
    }

    public static final CommandCallback access$getSelectState(TaxRateTemplateSelectFragment fragment) {
        return fragment.selectState;
    }

    public static final TaxRateViewModel access$getViewModel(TaxRateTemplateSelectFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Inflates and stores the binding first, because initView and initData both reach it through
     * getMBinding.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setMBinding(RateTemplateSelectFragmentBinding.inflate(inflater, container, false));
        getMBinding().setLifecycleOwner(this);
        initView();
        initData();
        View root = getMBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Ignores the index and uses selectState's selected item. A warning is logged when nothing is
     * selected or when no listener is set. The page finishes in every case.
     */
    @Override
    public void onItemSelected(int i) {
        TaxRateTemplate selectedItem;
        if (this.selectState.getSelected() != null) {
            Function1<? super TaxRateTemplate, Unit> listener = this.onSelectListener;
            if (listener == null) {
                selectedItem = null;
            } else {
                selectedItem = this.selectState.getSelected();
                Intrinsics.checkNotNullExpressionValue(selectedItem, "getSelectedItem(...)");
                ((Function1) listener).invoke(selectedItem);
            }
            if (selectedItem == null) {
                ELog.warn(getTag(), "没有选中数据");
            }
        } else {
            ELog.warn(getTag(), "没有选中数据");
        }
        finishPage();
    }

    @Override
    public void onItemDisabledClick(int i) {
    }

    @Override
    public boolean isInterceptEnabled() {
        return false;
    }

    /**
     * Observes with this fragment as lifecycle owner, so onTemplatesChanged runs only while it is
     * active.
     */
    public final void initData() {
        TaxRateTemplateSelectFragment fragment = this;
        ((TaxRateViewModel) getViewModel()).getTaxRateTemplates().observe(this, list -> onTemplatesChanged(fragment, list));
    }

    @Override
    public void onItemBlocked(int i) {
    }

    /**
     * Throws the uninitialized-property exception if called before the binding is set.
     */
    @NotNull
    public final RateTemplateSelectFragmentBinding getMBinding() {
        RateTemplateSelectFragmentBinding binding = this.mBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    @Override
    @NotNull
    protected TaxRateViewModel obtainViewModel() {
        // Scoped to this fragment, so templates loaded earlier survive configuration changes.
        ViewModel model = ViewModelProviders.of(this).get(TaxRateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "get(...)");
        return (TaxRateViewModel) model;
    }

    public final void setMBinding(@NotNull RateTemplateSelectFragmentBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.mBinding = binding;
    }

    public final void setOnSelectListener(@Nullable Function1<? super TaxRateTemplate, Unit> listener) {
        this.onSelectListener = listener;
    }
}
