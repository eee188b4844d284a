/*
 * Edits an existing tax rate. initContent sets the title, turns the title bar's right text into a
 * delete action, hides the plain save button and repurposes the save-and-continue button as save.
 * It then asks the view model to load the rate named by the "taxRate" argument. Saving runs only
 * after checkTaxInput passes, and deleting goes through a confirmation dialog gated by a feature
 * switch. Both actions report a click event before acting.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateEditViewModel;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

public final class TaxRateEditFragment extends TaxRateBaseFragment<TaxRateEditViewModel> {
    
    public final void showDeleteDialog() {
        // The click is reported even when the feature switch is off and no dialog appears.
        Analytics3.reportClick("b_eco_t65tn2by_mc", getPageCid());
        
        if (!FeatureSwitch.getInstance().isEnabled(10160)) {
            return;
        }

        ConfirmDialog2.builder()
                .setCancelText(getString(R.string.ng_cancel_text))
                .setConfirmText(getString(R.string.ng_confirm_text))
                .setMessage(new SpannableStringBuilder(getString(R.string.ng_tax_rate_delete_msg)))
                .setCancelListener((dialog) -> {
                    dialog.dismiss();
                })
                .setConfirmListener((dialog) -> {
                    // Confirm dismisses the dialog first and then asks the view model to delete;
                    // cancel only dismisses.
                    dialog.dismiss();
                    getViewModel().deleteTaxRate();
                })
                .build(getActivity())
                .show();
    }
    
    public final void onSaveClicked() {
        Analytics3.reportClick("b_eco_92ei2f48_mc", getPageCid());
        if (checkTaxInput()) {
            getViewModel().updateTaxRate();
        }
    }
    
    @Override
    public void initContent() {
        setTitle(getString(R.string.ng_tax_rate_update_title));
        setRightText(getString(R.string.ng_delete));
        setRightClickListener((view) -> {
            showDeleteDialog();
        });
        getBinding().saveButton.setVisibility(View.GONE);
        getBinding().saveAddContinueButton.setText(getString(R.string.ng_save));
        getBinding().saveAddContinueButton.setOnClickListener((view) -> {
            onSaveClicked();
        });

        TaxRateEditViewModel taxEditViewModel = getViewModel();
        Bundle arguments = getArguments();
        // A missing arguments bundle and a missing "taxRate" key both fall back to an empty id, so
        // loadTaxRate always receives a non-null string.
        String taxRateId = "";
        if (arguments != null) {
            taxRateId = arguments.getString("taxRate");
            if (taxRateId == null) {
                taxRateId = "";
            }
        }

        taxEditViewModel.loadTaxRate(taxRateId);
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_4xnq2qko";
    }

    @Override
    @NotNull
    protected TaxRateEditViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(TaxRateEditViewModel.class);
        return (TaxRateEditViewModel) viewModel;
    }
}
