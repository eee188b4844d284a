/*
 * Edits an existing tax rate that arrives as a JSON string, is kept in the inherited taxRate
 * LiveData, and is then either saved or deleted through the repository. Both paths report through
 * postMessage and call postFinish only on success, so a failure leaves the page open with the
 * server message shown.
 */
package com.sankuai.ngboss.mainfeature.rate.viewmodel;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils3;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateService;

public class TaxRateEditViewModel extends TaxRateViewModel {

    @NotNull
    public static final Companion Companion7 = new Companion(null);

    /**
     * A null string yields a blank default record rather than leaving the LiveData empty, so
     * getCurrentTaxRate later returns the same object the form shows.
     */
    public final void loadTaxRate(@Nullable String str) {
        if (str != null) {
            getTaxRate().setValue(JsonUtils3.fromJson(str, TaxRateTO.class));
        } else {
            getTaxRate().setValue(new TaxRateTO(null, null, null, null, null, null, 0, null, null, null, 1022, null));
        }
    }

    public final void deleteTaxRate() {
        TaxRateService repository = getRepository();
        Long id = getCurrentTaxRate().getId();
        // A record without an id is sent with id 0.
        repository.deleteTaxRate(id != null ? id.longValue() : 0, new NgBossCallback<Boolean>(this) {
            public void handleSuccess(boolean t) {
                TaxRateEditViewModel.this.postMessage(ResourceUtils.getString(StringRes3.ng_delete_success));
                TaxRateEditViewModel.this.postFinish();
            }

            @Override
            public void onFailure(int errCode, @NotNull String msg) {
                // A null msg makes this check throw before any message is posted.
                Intrinsics.checkNotNullParameter(msg, "msg");
                TaxRateEditViewModel.this.postMessage(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                handleSuccess(data);
            }
        });
    }

    public final void updateTaxRate() {
        // Uses the same saveTaxRate call as adding a record; the record sent carries whatever id
        // came from the loaded JSON.
        getRepository().saveTaxRate(getCurrentTaxRate(), new NgBossCallback<Boolean>(this) {
            public void handleSuccess(boolean t) {
                TaxRateEditViewModel.this.postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                TaxRateEditViewModel.this.postFinish();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                TaxRateEditViewModel.this.postMessage(msg);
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
