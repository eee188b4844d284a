/*
 * Clears and saves a new tax rate draft held in the inherited taxRate LiveData. The current record
 * goes to the repository, and the result is reported through a message plus either the saveDone
 * flag or closing the page.
 */
package com.sankuai.ngboss.mainfeature.rate.viewmodel;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;

public class TaxRateAddViewModel extends TaxRateViewModel {

    @NotNull
    public static final Companion Companion6 = new Companion(null);

    public final void clearTaxRate() {
        // Replaces the draft with a freshly built default record so any observer of getTaxRate
        // redraws an empty form.
        getTaxRate().setValue(new TaxRateTO(null, null, null, null, null, null, 0, null, null, null, 1022, null));
    }

    /**
     * When signalDone is true, success sets saveDone to true and leaves the page open; when false,
     * success closes the page instead.
     */
    public final void saveTaxRate(final boolean signalDone) {
        getRepository().saveTaxRate(getCurrentTaxRate(), new BaseCallback<Boolean>(this) {
            public void handleSuccess(boolean t) {
                TaxRateAddViewModel.this.showMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                if (signalDone) {
                    TaxRateAddViewModel.this.getSaveDone().setValue(Boolean.valueOf(true));
                } else {
                    TaxRateAddViewModel.this.finishPage();
                }
            }

            @Override
            public void showError(int errCode, String msg) {
                TaxRateAddViewModel.this.showMessage(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                handleSuccess(data);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
