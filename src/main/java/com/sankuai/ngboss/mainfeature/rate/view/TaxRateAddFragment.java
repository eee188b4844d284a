/*
 * Add page that validates the shared form and then asks the view model to save, with false as the
 * apply flag from the left button and true from the right. Each save event reloads the default
 * rate, so the form resets for another entry.
 */
package com.sankuai.ngboss.mainfeature.rate.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateAddViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.EventTracker;
import kotlin.jvm.internal.Intrinsics;

public final class TaxRateAddFragment extends BaseTaxRateEditFragment<TaxRateAddViewModel> {

    /**
     * The click is tracked before validation, so it is counted even when the form is rejected.
     */
    private void onLeftButtonClick(View view) {
        EventTracker.trackClick("b_eco_03qfssjh_mc", getPageCid());
        submit(false);
    }

    private void onRightButtonClick(View view) {
        EventTracker.trackClick("b_eco_sbsx7cte_mc", getPageCid());
        submit(true);
    }

    private void submit(boolean apply) {
        if (!validateInput()) {
            return;
        }
        getViewModel().saveTaxRate(apply);
    }

    @Override
    public void setupPage() {
        setTitle(getString(R.string.ng_tax_rate_add_title));
        getBinding().leftButton.setOnClickListener(TaxRateAddFragment.this::onLeftButtonClick);
        getBinding().rightButton.setOnClickListener(TaxRateAddFragment.this::onRightButtonClick);
        // Registered before the first load below; the observer ignores the emitted value and only
        // reloads the defaults.
        getViewModel().getSaveEvent().observe(this, saved -> getViewModel().loadDefaultTaxRate());
        getViewModel().loadDefaultTaxRate();
    }

    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_toesloyw";
    }

    @NotNull
    @Override
    protected TaxRateAddViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(TaxRateAddViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (TaxRateAddViewModel) viewModel;
    }
}
