/*
 * Configures the add-tax-rate screen on the shared tax-rate base fragment: it sets the title and
 * wires both buttons to save through the ViewModel. The save button passes false to saveTaxRate
 * and the save-and-continue button passes true, each after logging a click and only when
 * checkTaxInput accepts the input. The ViewModel's finish event resets the form, as it was reset
 * when the content was set up.
 */
package unnamed;

import android.view.View;

import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateAddViewModel;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class TaxRateAddFragment extends TaxRateBaseFragment<TaxRateAddViewModel> {

    @Override
    public void initContent() {
        setTitle(getString(StringRes3.ng_tax_rate_add_title));
        getBinding().saveButton.setOnClickListener(view -> onDisableClicked(this, view));
        getBinding().saveAddContinueButton.setOnClickListener(view -> onEnableClicked(this, view));
        // Every finish event clears the entered rate, so the form is ready for another entry.
        getViewModel().getFinishEvent().observe(this, it -> onRateUpdated(this, it));
        getViewModel().resetTaxRate();
    }

    private static final void onEnableClicked(TaxRateAddFragment fragment, View view) {
        Analytics3.logClick("b_eco_sbsx7cte_mc", fragment.getPageCid());
        fragment.setRateEnabled(true);
    }

    private static final void onDisableClicked(TaxRateAddFragment fragment, View view) {
        Analytics3.logClick("b_eco_03qfssjh_mc", fragment.getPageCid());
        fragment.setRateEnabled(false);
    }

    private final void setRateEnabled(boolean enable) {
        // Failed input validation stops the save, and no ViewModel call is made.
        if (!checkTaxInput()) return;
        getViewModel().saveTaxRate(enable);
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_toesloyw";
    }

    @Override
    @NotNull
    protected TaxRateAddViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(TaxRateAddViewModel.class);
        // Fails at once with a message if the provider returns null, before the cast.
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (TaxRateAddViewModel) viewModel;
    }

    private static final void onRateUpdated(TaxRateAddFragment fragment, Boolean it) {
        fragment.getViewModel().resetTaxRate();
    }


}
