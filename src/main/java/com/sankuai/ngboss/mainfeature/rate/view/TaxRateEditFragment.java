/*
 * Edit page for one existing tax rate, reusing the shared form. setupPage turns the title's right
 * action into delete, hides the left button and relabels the right one as save. It also feeds the
 * view model the "taxRate" JSON argument that the manager list puts in the bundle. Save validates
 * and then updates; delete asks for confirmation first.
 */
package com.sankuai.ngboss.mainfeature.rate.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateEditViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.DialogBuilder;
import unnamed.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
public final class TaxRateEditFragment extends BaseTaxRateEditFragment<TaxRateEditViewModel> {
    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_4xnq2qko";
    }

    @NotNull
    @Override
    protected TaxRateEditViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(TaxRateEditViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (TaxRateEditViewModel) viewModel;
    }


    public final void showDeleteDialog() {
        EventTracker.trackClick("b_eco_t65tn2by_mc", getPageCid());
        // When the permission check fails, the method returns without building the dialog; the
        // click has already been tracked above.
        if (!PermissionManager.getInstance().hasPermission(10160)) return;
        DialogBuilder.create()
                .setCancelText(getString(R.string.ng_cancel_text))
                .setConfirmText(getString(R.string.ng_confirm_text))
                .setMessage(getString(R.string.ng_tax_rate_delete_msg))
                .setCancelListener(dialog -> dialog.dismiss())
                .setConfirmListener(dialog -> {
                    // The dialog is dismissed before the delete request is issued.
                    dialog.dismiss();
                    getViewModel().deleteTaxRate();
                }).build(this.getActivity()).show();
    }

    public final void onSaveClick() {
        EventTracker.trackClick("b_eco_92ei2f48_mc", getPageCid());
        // Invalid input stops here; validateInput has already shown its toast.
        if (!validateInput()) {
            return;
        }
        getViewModel().updateTaxRate();
    }

    @Override
    public void setupPage() {
        setTitle(getString(R.string.ng_tax_rate_update_title));
        setRightText(getString(R.string.ng_delete));
        setRightClickListener(view -> showDeleteDialog());
        getBinding().leftButton.setVisibility(View.GONE);
        getBinding().rightButton.setText(getString(R.string.ng_save));
        getBinding().rightButton.setOnClickListener(view -> onSaveClick());
        TaxRateEditViewModel viewModel = getViewModel();
        // Missing arguments and a missing "taxRate" key both fall back to an empty string, so
        // parseTaxRate never receives null.
        Bundle arguments = getArguments();
        String taxRate = arguments != null ? arguments.getString("taxRate") : null;
        viewModel.parseTaxRate(taxRate != null ? taxRate : "");
    }
}
